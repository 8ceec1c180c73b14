/*
 * Loads the stores of the user's cards into a spinner, keeps the chosen amount in the payMoney
 * text, and on the charge button checks both, picks the channel from the WeChat radio and posts a
 * charge record under a fresh chargeNumber. The package-private payment steps (pay for Alipay;
 * showPayPopup, initWxApi, buildPrepayXml, parseXmlResult and sendPayRequest for WeChat) delegate
 * to CheckPayAcvitity's static helpers and read chargeNumber and the shown amount, so they belong
 * after a charge record exists. messageHandler and payHandler are built at field init with this
 * activity.
 */
package com.torlania.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlania.adapter.ChargeAmountAdapter;
import com.torlania.adapter.CustomGridView;
import com.torlania.adapter.OnChargeSelectListener;
import com.torlania.model.LoginInfo;
import com.torlania.net.VipChargeCallback;
import com.torlania.net.StoreListCallback;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.AnimationUtil;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.util.ValidateUtil;
import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tops up the user's VIP card at one of the stores where it is held (StoreListCallback, 4096):
 * an amount from the grid or typed in, a charge record created on the server
 * (VipChargeCallback, 4098 / 4099), then paid by Alipay (payType 0) or WeChat (1) with
 * CheckPayAcvitity's order and sign code. Login is required to open it.
 */
public class VipChargeActivity extends BaseActivity implements
		View.OnClickListener, OnChargeSelectListener {
	/**
	 * 0 means Alipay and 1 WeChat; reassigned from the radio on every charge click.
	 */
	int payType = 0;
	Spinner storeSpinner;
	TextView payMoney;
	EditText customAmountInput;
	private RadioButton wechatButton;
	private Button chargeButton;
	/**
	 * Texts of the amount grid in resource order; onSelect treats the last index as the custom
	 * amount.
	 */
	private List<CharSequence> amounts;
	/**
	 * Starts empty, so onClick refuses to charge until onStoresLoaded has filled it.
	 */
	private List<LoginInfo> stores = new ArrayList<LoginInfo>();
	/**
	 * Empty until the first charge click; pay and buildPrepayXml reuse whatever number was last
	 * sent.
	 */
	private String chargeNumber = "";
	Dialog loadingDialog = null;
	PopupWindow popupWindow;
	Map prepayResult;
	StringBuffer signLog;
	private final IWXAPI payApi = WXAPIFactory.createWXAPI(this, null);
	Handler messageHandler = new VipChargeMessageHandler(this);
	Handler payHandler = new VipChargePayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If login is missing, onLoginResult later finishes on an empty user name or reloads the
		// stores.
		checkLogin(true);
		setContentView(R.layout.activity_vip_charge);
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("遛卡充值");
		titleWidget.setOnTitleFinish(new VipChargeBackListener(this));
		storeSpinner = (Spinner) findViewById(R.id.store_spinner);
		payMoney = (TextView) findViewById(R.id.pay_money);
		wechatButton = (RadioButton) findViewById(R.id.wechat_pay);
		chargeButton = (Button) findViewById(R.id.charge_button);
		chargeButton.setOnClickListener(this);
		// the last amount is "other": it asks for the amount
		amounts = Arrays.asList(getResources().getTextArray(R.array.charge_amounts));
		CustomGridView amountGrid = (CustomGridView) findViewById(R.id.charge_grid);
		amountGrid.setAdapter(new ChargeAmountAdapter(this, amounts, amountGrid, this));
		// the grid shows item 1 selected at first
		payMoney.setText(amounts.get(1));
		queryStores();
	}

	@Override
	protected void onLoginResult(String userName) {
		super.onLoginResult(userName);
		if ("".equals(userName)) {
			finish();
		} else {
			queryStores();
		}
	}

	private void queryStores() {
		// Nothing is requested when element 2 of the stored user info is empty; stores then stays
		// empty and charging is refused.
		if (!"".equals(UserStore.getUserInfo(this).get(2))) {
			loadingDialog = LoadingDialogs.createLoadingDialog(this,
					R.string.loading_txt);
			loadingDialog.show();
			HttpUtil.postUserRequest(messageHandler, new RequestParams(),
					new StoreListCallback(this, messageHandler), this,
					"http://203.0.113.10:8080/app/QueryVipStoreAction");
		}
	}

	// the stores of the user's cards: token is the storeid, userId the store name
	void onStoresLoaded(Object obj) {
		// Spinner names are added in list order, so a spinner position indexes the same store in
		// onClick.
		stores = (List<LoginInfo>) obj;
		List<String> names = new ArrayList<String>();
		for (LoginInfo store : stores) {
			names.add(store.getUserId());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		storeSpinner.setAdapter(adapter);
	}

	@Override
	public void onSelect(int position) {
		// For example with five amounts, position 4 opens the input dialog and positions 0 to 3
		// copy their text into payMoney.
		if (position == amounts.size() - 1) {
			customAmountInput = new EditText(this);
			customAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			new AlertDialog.Builder(this).setTitle("请输入充值金额")
					.setView(customAmountInput)
					.setPositiveButton(R.string.confirm, new VipChargeAmountDialogListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		} else {
			payMoney.setText(amounts.get(position));
		}
	}

	private String chargeMoney() {
		// Strips the yen sign and spaces, so ￥50 becomes 50; this is both the sent chargemoney and
		// the paid amount.
		return payMoney.getText().toString().replace("￥", "").trim();
	}

	// creates the charge record; the reply (4098) starts the payment
	@Override
	public void onClick(View v) {
		String money = chargeMoney();
		if (stores.isEmpty()) {
			Toast.makeText(this, "没有可充值的遛卡", Toast.LENGTH_SHORT).show();
			return;
		}
		// The || chain stops at the first failure, so parseFloat runs only on text that is
		// non-empty and numeric; 0 is still refused.
		if (ValidateUtil.isEmpty(money) || !AnimationUtil.isNumeric(money)
				|| Float.parseFloat(money) == 0) {
			Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		payType = wechatButton.isChecked() ? 1 : 0;
		// Millisecond time followed by a random number from 100000 to 999999, always six digits,
		// so two charges in the same millisecond rarely share a number.
		chargeNumber = System.currentTimeMillis() + ""
				+ (100000 + new Random().nextInt(900000));
		RequestParams params = new RequestParams();
		params.addBodyParameter("storeid",
				stores.get(storeSpinner.getSelectedItemPosition()).getToken());
		params.addBodyParameter("chargemoney", money);
		params.addBodyParameter("channel", String.valueOf(payType));
		params.addBodyParameter("ordernumber", chargeNumber);
		loadingDialog = LoadingDialogs.createLoadingDialog(this,
				R.string.loading_txt);
		loadingDialog.show();
		HttpUtil.postUserRequest(messageHandler, params,
				new VipChargeCallback(this, messageHandler), this,
				"http://203.0.113.10:8080/app/VipChargeAction");
	}

	public void pay(View v) {
		// Stops before building the order when the Alipay settings are missing, passing
		// VipChargeCloseDialogListener along to the check.
		if (CheckPayAcvitity.alipayConfigMissing(this,
				new VipChargeCloseDialogListener(this))) {
			return;
		}
		String orderInfo = CheckPayAcvitity.buildAlipayParams(chargeNumber,
				"遛卡充值", "遛卡充值", AnimationUtil.formatPrice(chargeMoney()),
				HttpUtil.toServer(this, "http://203.0.113.10:8080/app/OrderPayByAli"));
		// The order is signed on the calling thread; only the runnable holding the signed string
		// runs on the new thread.
		new Thread(new VipChargeAlipayRunnable(this,
				CheckPayAcvitity.signAlipayOrder(orderInfo))).start();
	}

	void showPayPopup(String tips) {
		popupWindow = CheckPayAcvitity.showPayingPopup(this, chargeButton, tips);
	}

	void initWxApi() {
		signLog = new StringBuffer();
		payApi.registerApp("");
		// A fresh signLog per attempt, then the prepay task runs asynchronously through execute.
		new VipChargePrepayTask(this).execute();
	}

	String buildPrepayXml() {
		return CheckPayAcvitity.buildWechatOrderXml(chargeNumber, chargeMoney());
	}

	Map parseXmlResult(String xml) {
		return CheckPayAcvitity.parseXmlToMap(xml);
	}

	void sendPayRequest() {
		CheckPayAcvitity.sendWechatPay(new PayReq(), prepayResult, signLog, payApi);
	}
}
