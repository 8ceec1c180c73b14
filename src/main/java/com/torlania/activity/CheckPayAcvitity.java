/*
 * Runs a checkout screen where the user enters an amount that takes the store discount and an
 * amount that does not, picks a coupon and one of three payment channels, then pays. Each edit,
 * coupon result or channel tap recomputes the amount due into needPayView, and that view's text is
 * what the order, VIP, Alipay and WeChat requests later send. Paying reuses an order number from
 * the launching intent when one is present; otherwise it generates a number and posts createOrder
 * first. Alipay signs an order string and runs it on a new thread, WeChat builds a signed
 * unified-order body and later a signed PayReq, and VIP opens VipPayDialog. A ToggleState event
 * from the registered client closes the paying popup and, when its count is one, opens the success
 * screen.
 */
package com.torlania.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.SignUtils;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.MainApplication;
import com.torlania.client.ClientHolder;
import com.torlania.model.ProfileInfo;
import com.torlania.model.ToggleState;
import com.torlania.net.CreateOrderCallback;
import com.torlania.net.VipDiscountCallback;
import com.torlania.net.VipPayCallback;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.ui.custom.vippay.VipPayDialog;
import com.torlania.ui.custom.vippay.VipPayListener;
import com.torlania.util.AnimationUtil;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.util.ValidateUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.woyaoliuba.app.R;

import net.sourceforge.simcpux.Md5Util;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class CheckPayAcvitity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Starts as the intent's userid and is replaced by entry 2 of UserStore's user info after a
	 * login result or when a VIP payment is posted.
	 */
	private String userId;
	private String storeId;
	/**
	 * Selected channel: 0 Alipay, 1 VIP, anything else WeChat in the pay-button branch. It starts
	 * at 1, so VIP pricing applies until a row is tapped, and it is also posted as the order's
	 * channel.
	 */
	int payType = 1;
	private TextView orderMoneyView;
	private TextView couponView;
	TextView couponMoneyView;
	TextView lessMoneyView;
	TextView needPayView;
	Button payButton;
	Dialog loadingDialog = null;
	private LinearLayout alipayLayout;
	private LinearLayout couponLayout;
	private RelativeLayout vipChargeLayout;
	EditText totalMoneyEdit;
	EditText noDiscountEdit;
	/**
	 * Prepay reply as a map; prepareWechatPay reads its prepay_id, so it must be filled before
	 * that call.
	 */
	Map prepayResult;
	private VipPayDialog vipDialog;
	VipPayListener vipListener;
	/**
	 * Order numbers per channel: each is set in onClick just before the pay or createOrder call
	 * that uses it.
	 */
	String vipOrderNumber = "";
	/**
	 * Number last posted by createOrder; onEvent hands it to PaySuccessActivity and it stays empty
	 * when the order number came from the intent.
	 */
	String createdOrderNumber = "";
	String payPassword = "";
	/**
	 * Discount rate as a decimal string, with "1" meaning full price; calcNeedPayWithDiscount and
	 * refreshPriceFromInputs multiply only the discountable amount by it.
	 */
	String discount = "1";
	/**
	 * Amount sent as fact_price by createVipOrder; showVipChargeDialog resets it to the current
	 * amount due.
	 */
	private String factPrice = "";
	private String price;
	private String packageId;
	private String unusedText = "";
	String payPage = "";
	private String alipayOrderNumber;
	private String wechatOrderNumber;
	private RelativeLayout aliPayParent;
	private RelativeLayout wechatPayParent;
	/**
	 * Order number from the launching intent; when it is non-null and non-empty, pay_button skips
	 * createOrder and pays against it directly.
	 */
	private String orderNumber = "";
	/**
	 * WeChat API handle built at field initialization with this activity as its context, so it
	 * exists before onCreate.
	 */
	final IWXAPI payApi = WXAPIFactory.createWXAPI(this, null);
	PayReq payRequest;
	private ImageView aliPayRightImg;
	private ImageView vipPayRightImg;
	private ImageView wechatPayRightImg;
	private String couponsId = "";
	PopupWindow popupWindow;
	/**
	 * Order total after the store discount but before any coupon; posted as discount_after by
	 * createOrder.
	 */
	float discountAfter = 0.0f;
	/**
	 * Receives the discount query reply posted by queryDiscount, while orderHandler receives the
	 * create-order and VIP-pay replies.
	 */
	private Handler discountHandler = new CheckPayHandler(this);
	Handler orderHandler = new CheckPayOrderHandler(this);
	/**
	 * Recreated by initPayRequest and appended to by sendWechatPay with each signed string and its
	 * signature.
	 */
	StringBuffer signLog;

	/**
	 * Wraps each pair as <name>value</name> inside one <xml> root in list order, with values
	 * appended as they are; for appid=a and body=weixin it yields
	 * <xml><appid>a</appid><body>weixin</body></xml>.
	 */
	private static String buildXmlBody(List params) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			stringBuilder.append("<" + ((NameValuePair) params.get(i)).getName()
					+ ">");

			stringBuilder.append(((NameValuePair) params.get(i)).getValue());
			stringBuilder.append("</" + ((NameValuePair) params.get(i)).getName()
					+ ">");
		}
		stringBuilder.append("</xml>");
		Log.e("orion", stringBuilder.toString());
		return stringBuilder.toString();
	}

	/**
	 * Takes the rate from the result's getHometown value and falls back to "1" when it is empty,
	 * then reveals the VIP row so that channel can be chosen.
	 */
	void handleDiscountResult(Object data) {
		ProfileInfo info = (ProfileInfo) data;
		discount = info.getHometown();
		if (ValidateUtil.isEmpty(discount)) {
			discount = "1";
		}
		vipChargeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Joins the pairs as name=value& in the list's own order, appends the key= suffix, and returns
	 * the uppercased MD5 digest. Callers add their pairs in the order the signature expects, and
	 * they add sign only after this call so it is not part of the signed text.
	 */
	private static String signParams(List params) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			stringBuilder.append(((NameValuePair) params.get(i)).getName());
			stringBuilder.append('=');
			stringBuilder.append(((NameValuePair) params.get(i)).getValue());
			stringBuilder.append('&');
		}
		stringBuilder.append("key=").append("");
		String sign = Md5Util.digest(stringBuilder.toString().getBytes())
				.toUpperCase();
		Log.e("orion", sign);
		return sign;
	}

	/**
	 * Same signing as signParams, but also records the exact signed string in signLog so it can be
	 * inspected next to the signature.
	 */
	private static String signParamsLogged(List params, StringBuffer signLog) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			stringBuilder.append(((NameValuePair) params.get(i)).getName());
			stringBuilder.append('=');
			stringBuilder.append(((NameValuePair) params.get(i)).getValue());
			stringBuilder.append('&');
		}
		stringBuilder.append("key=").append("");
		signLog.append("sign str\n" + stringBuilder.toString() + "\n\n");
		String sign = Md5Util.digest(stringBuilder.toString().getBytes())
				.toUpperCase();
		Log.e("orion", sign);
		return sign;
	}

	/**
	 * Creates a fresh PayReq and signLog before starting CheckPayPrepayTask; prepareWechatPay
	 * fills and signs that same payRequest, so this must run first.
	 */
	final void initPayRequest() {
		payRequest = new PayReq();
		signLog = new StringBuffer();
		payApi.registerApp("");
		CheckPayPrepayTask getWechatPrepayIdTask = new CheckPayPrepayTask(this);
		getWechatPrepayIdTask.execute();
	}

	/**
	 * Uses the chosen WeChat order number and the amount due currently shown on screen.
	 */
	final String buildWechatOrderXml() {
		return buildWechatOrderXml(wechatOrderNumber, needPayView.getText().toString());
	}

	// the WeChat unified-order body for an order number and the money to pay
	static String buildWechatOrderXml(String wechatOrderNumber, String money) {

		// A fresh nonce per call means two bodies for the same order never carry the same
		// signature.
		StringBuffer sb = new StringBuffer();
		String xml = null;
		try {

			String nonceStr = randomNonce();
			sb.append("</xml>");
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", ""));
			String body = "weixin";
			packageParams.add(new BasicNameValuePair("body", body));
			packageParams.add(new BasicNameValuePair("", ""));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("notify_url",
					"http://203.0.113.10:8080/app/OrderPayByWechat"));
			Log.i("", "微信生成订单：" + wechatOrderNumber);
			packageParams.add(new BasicNameValuePair("out_trade_no",
					wechatOrderNumber));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", ""));
			// The amount goes through AnimationUtil.formatPrice before conversion, so a displayed
			// "12.5" that formats to "12.50" becomes 1250 once movePointRight(2) is applied.
			String we_chat_money = money
					.replace("", "").trim();
			we_chat_money = AnimationUtil.formatPrice(we_chat_money);
			Log.i("", "we_chat_money="
					+ new BigDecimal(AnimationUtil
							.formatPrice(we_chat_money)).movePointRight(2).intValue());
			// total_fee is sent in cents
			packageParams.add(new BasicNameValuePair("total_fee", ""
					+ new BigDecimal(we_chat_money).movePointRight(2).intValue() + ""));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));
			// Signing happens after every other field is added and before sign itself is appended,
			// matching the order signParams expects.
			String sign = signParams(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			xml = buildXmlBody(packageParams);

		} catch (Exception e) {
		}
		// Any exception, such as a non-numeric amount in BigDecimal, is swallowed, and the method
		// then returns null.
		return xml;
	}

	/**
	 * Anchors the popup on the Alipay row and keeps it in popupWindow so onEvent and
	 * onWindowFocusChanged can dismiss it later.
	 */
	final void showPayingPopup(String tips) {
		popupWindow = showPayingPopup(this, findViewById(R.id.ali_pay_parent), tips);
	}

	/**
	 * Inflates popupwindow_alpha full screen and focusable, sets its tip text, and centers it over
	 * the anchor.
	 */
	static PopupWindow showPayingPopup(Activity activity, View anchor, String tips) {

		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popupwindow_alpha, null,
				true);
		PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView view = (TextView) layout.findViewById(R.id.tip);
		view.setText(tips);
		popupWindow.showAtLocation(anchor,Gravity.CENTER, 0, 0);
		popupWindow.update();
		return popupWindow;
	}

	/**
	 * Registers the app again just before sending, then hands the filled request to the WeChat
	 * client.
	 */
	private static void sendWechatPayRequest(PayReq payRequest, IWXAPI payApi) {

		Log.i("", "req===" + payRequest.toString());
		payApi.registerApp("");
		payApi.sendReq(payRequest);
	}

	/**
	 * Shows a loading dialog and posts the VIP payment: user id from UserStore entry 2, the order
	 * number, factPrice, the trimmed password and the daijinquan view's text as youhuiprice,
	 * defaulting to "0". The reply goes to orderHandler through VipPayCallback.
	 */
	final void createVipOrder(String orderNumber) {
		loadingDialog = LoadingDialogs.createLoadingDialog(this,
				R.string.loading_txt);
		loadingDialog.show();
		List<String> userInfo = UserStore.getUserInfo(this);
		userId = userInfo.get(2);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", userId);
		Log.i("", "userid=" + userId);
		params.addBodyParameter("ordernumber", orderNumber);
		Log.i("",
				""
						+ orderNumber
						+ ""
						+ needPayView.getText().toString().replace("", "")
								.trim() + ";storeid=" + storeId);
		params.addBodyParameter("fact_price", factPrice);
		params.addBodyParameter("payPassword", payPassword.trim());
		String couponMoney = couponView.getText().toString()
				.replace("", "").trim();
		couponMoney = "".equals(couponMoney) ? "0" : couponMoney;
		params.addBodyParameter("youhuiprice", couponMoney);
		VipPayCallback callback = new VipPayCallback(this, orderHandler);
		HttpUtil.postUserRequest(orderHandler, params, callback, this,
				"http://203.0.113.10:8080/app/VipPayByappAction");

	}

	/**
	 * MD5 digest of a random int in the range 0 to 9999, written in decimal.
	 */
	private static String randomNonce() {
		return Md5Util.digest(String.valueOf(
				new Random().nextInt(10000)).getBytes());

	}

	/**
	 * Posts a new order with the amount due, both raw input amounts, the coupon amount (defaulting
	 * to "0"), the coupon id, discountAfter and payType as channel. It also records the number in
	 * createdOrderNumber for the success screen, and the reply goes to orderHandler through
	 * CreateOrderCallback.
	 */
	private void createOrder(String orderNumber) {
		loadingDialog = LoadingDialogs.createLoadingDialog(this,
				R.string.loading_txt);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		Log.i("", "userid=" + UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("ordernumber", orderNumber);
		Log.i("", "" + orderNumber);
		createdOrderNumber = orderNumber;
		params.addBodyParameter("price", needPayView.getText().toString()
				.replace("", "").trim());
		params.addBodyParameter("consumption_price", totalMoneyEdit.getText().toString());
		params.addBodyParameter("not_discount_price", noDiscountEdit.getText().toString());
		String couponMoney = couponMoneyView.getText().toString()
				.replace("", "").trim();
		couponMoney = "".equals(couponMoney) ? "0" : couponMoney;
		params.addBodyParameter("youhuiprice", couponMoney);
		params.addBodyParameter("couponsid", couponsId);
		params.addBodyParameter("discount_after", String.valueOf(discountAfter));
		params.addBodyParameter("channel", String.valueOf(payType));
		CreateOrderCallback callback = new CreateOrderCallback(this, orderHandler);
		HttpUtil.postUserRequest(orderHandler, params, callback,
				this, "http://203.0.113.10:8080/app/AppCreateOrderAction");
	}

	/**
	 * Unix time in whole seconds, the unit the pay request's timeStamp carries.
	 */
	private static long currentTimestamp() {
		return System.currentTimeMillis() / 1000L;
	}

	final void prepareWechatPay() {
		sendWechatPay(payRequest, prepayResult, signLog, payApi);
	}

	// fills and signs the WeChat pay request from the prepay reply, then sends it
	static void sendWechatPay(PayReq payRequest, Map prepayResult,
			StringBuffer signLog, IWXAPI payApi) {
		payRequest.appId = "";
		payRequest.partnerId = "";
		payRequest.prepayId = (String) prepayResult.get("prepay_id");
		payRequest.packageValue = "Sign=WXPay";
		payRequest.nonceStr = randomNonce();
		payRequest.timeStamp = String.valueOf(currentTimestamp());
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payRequest.appId));
		signParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
		signParams.add(new BasicNameValuePair("package", payRequest.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));

		payRequest.sign = signParamsLogged(signParams, signLog);
		signLog.append("sign\n" + payRequest.sign + "\n\n");
		Log.e("orion", signParams.toString());
		sendWechatPayRequest(payRequest, payApi);
	}

	/**
	 * The dialog is built with factPrice, which is refreshed from the amount due before the dialog
	 * is shown. The listener is created once and reused across openings.
	 */
	final void showVipChargeDialog() {

		if ("".equals(discount) || "0".equals(discount)) {
			factPrice = needPayView.getText().toString().trim();
		}
		vipDialog = new VipPayDialog(CheckPayAcvitity.this, R.style.mystyle,
				R.layout.vip_custom_dialog, factPrice, "0");
		if (vipListener == null) vipListener = new CheckPayInputListener(this);

		factPrice = needPayView.getText().toString().trim();
		vipDialog.setPayListener(vipListener);
		vipDialog.show();
		// Called after show so the dialog displays the amount due as it was just re-read.
		vipDialog.setPrice(factPrice, "0");

	}

	/**
	 * Runs only when stored user info entry 2 is non-empty, posting storeid; without it discount
	 * keeps its default of "1".
	 */
	private void queryDiscount() {
		List<String> userInfo = UserStore.getUserInfo(this);
		if (!"".equals(userInfo.get(2))) {
			loadingDialog = LoadingDialogs.createLoadingDialog(this,
					R.string.loading_txt);
			loadingDialog.show();
			RequestParams params = new RequestParams();
			params.addBodyParameter("storeid", storeId);
			Log.i("",
					"storeid==================" + storeId + ";userid="
							+ UserStore.getUserInfo(this).get(2));
			VipDiscountCallback callback = new VipDiscountCallback(this,
					discountHandler);
			HttpUtil.postUserRequest(discountHandler, params, callback, this,
					"http://203.0.113.10:8080/app/QueryDiscountAction");
		}
	}

	/**
	 * Recomputes the amounts without a coupon: due = non-discounted + discount × discountable.
	 * With 20 non-discounted, 100 discountable and a rate of 0.8, due is 100.0, saved is 20 + 100
	 * − 100 = 20.0 and discountAfter is 100.0. The fields are updated only when both inputs pass
	 * AnimationUtil.isNumeric.
	 */
	final void refreshPriceFromInputs() {
		String noDiscountValue = noDiscountEdit.getText().toString().trim();
		if (ValidateUtil.isEmpty(noDiscountValue)) {
			noDiscountValue = "";
		}
		String discountValue = totalMoneyEdit.getText().toString().trim();
		if (ValidateUtil.isEmpty(discountValue)) {
			discountValue = "0";
		}
		if (AnimationUtil.isNumeric(noDiscountValue)
				&& AnimationUtil.isNumeric(totalMoneyEdit.getText().toString())) {
			needPayView
					.setText(""
							+ (Float.parseFloat(noDiscountValue) + Float
									.parseFloat(discount)
									* Float.parseFloat(discountValue)));
			lessMoneyView
					.setText(""
							+ (Float.parseFloat(noDiscountValue)
									+ Float.parseFloat(discountValue) - Float
										.parseFloat(needPayView.getText()
												.toString())) + "");
			discountAfter = Float.parseFloat(noDiscountValue)
					+ Float.parseFloat(discountValue)
					* Float.parseFloat(discount);
		}
		// The coupon is always cleared because the new amounts invalidate it, so the user must
		// pick one again after any edit.
		couponMoneyView.setText("");
		couponsId = "";
	}

	/**
	 * Must run after initViews because it writes into the money views.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		storeId = intent.getStringExtra("storeid");
		packageId = intent.getStringExtra("packageid");
		price = intent.getStringExtra("price");
		orderNumber = intent.getStringExtra("ordernumber");
		payPage = intent.getStringExtra("payPage");
		orderMoneyView.setText(price + "");
		needPayView.setText(price + "");
		// price + "" would show "null", so both views are blanked instead.
		if (price == null) {
			orderMoneyView.setText("");
			needPayView.setText("");
		}
	}

	/**
	 * Binds the views, then routes every row, the pay button and the coupon row to onClick; the
	 * two watchers react to edits of the amount fields.
	 */
	private void initViews() {
		payButton = (Button) findViewById(R.id.pay_button);
		vipPayRightImg = (ImageView) findViewById(R.id.vip_pay_right_img);
		needPayView = (TextView) findViewById(R.id.need_pay);

		couponView = (TextView) findViewById(R.id.daijinquan);
		couponMoneyView = (TextView) findViewById(R.id.djq);
		lessMoneyView = (TextView) findViewById(R.id.lessMoney);

		orderMoneyView = (TextView) findViewById(R.id.order_money);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
		alipayLayout = (LinearLayout) findViewById(R.id.alipay_layout);
		vipChargeLayout = (RelativeLayout) findViewById(R.id.vip_charge_layout);
		aliPayParent = (RelativeLayout) findViewById(R.id.ali_pay_parent);
		wechatPayParent = (RelativeLayout) findViewById(R.id.wechat_pay_parent);
		aliPayRightImg = (ImageView) findViewById(R.id.ali_pay_right_img);
		wechatPayRightImg = (ImageView) findViewById(R.id.wechat_pay_right_img);
		totalMoneyEdit = (EditText) findViewById(R.id.total_money);
		noDiscountEdit = (EditText) findViewById(R.id.no_discount_money);
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("");
		titleWidget.setOnTitleFinish(new CheckPayBackListener(this));

		alipayLayout.setOnClickListener(this);
		vipChargeLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		aliPayParent.setOnClickListener(this);
		wechatPayParent.setOnClickListener(this);
		noDiscountEdit.addTextChangedListener(new CheckPayTotalWatcher(this));
		totalMoneyEdit.addTextChangedListener(new CheckPayAmountWatcher(this));
	}

	/**
	 * Pricing for Alipay and WeChat, with no store discount: due = non-discounted + discountable −
	 * coupon. With 20, 100 and a 10 coupon, due is 110.0, saved shows 10 and discountAfter is
	 * 120.0, which excludes the coupon.
	 */
	private void calcNeedPayWithoutDiscount() {
		String noDiscountValue = noDiscountEdit.getText().toString();
		if (ValidateUtil.isEmpty(noDiscountValue)) {
			noDiscountValue = "";
		}
		String discountValue = totalMoneyEdit.getText().toString();
		if (ValidateUtil.isEmpty(discountValue)) {
			discountValue = "0";
		}
		String money = couponMoneyView.getText().toString().replace("", "");
		if (ValidateUtil.isEmpty(money)) {
			money = "0";
		}
		Float payValue = -Float.parseFloat(money)
				+ Float.parseFloat(noDiscountValue)
				+ Float.parseFloat(discountValue);
		needPayView.setText(payValue + "");
		lessMoneyView.setText("" + money + "");
		discountAfter = Float.parseFloat(noDiscountValue)
				+ Float.parseFloat(discountValue);
	}

	/**
	 * Pricing for VIP: due = non-discounted + discount × discountable − coupon. With 20, 100, a
	 * rate of 0.8 and a 10 coupon, due is 90.0, saved is (1 − 0.8) × 100 + 10 = 30.0 and
	 * discountAfter is 100.0.
	 */
	private void calcNeedPayWithDiscount() {
		String money = couponMoneyView.getText().toString().replace("", "");
		if (ValidateUtil.isEmpty(money)) {
			money = "";
		}
		String noDiscountValue = noDiscountEdit.getText().toString();
		if (ValidateUtil.isEmpty(noDiscountValue)) {
			noDiscountValue = "0";
		}
		String discountValue = totalMoneyEdit.getText().toString();
		if (ValidateUtil.isEmpty(discountValue)) {
			discountValue = "0";
		}
		String payValue = -Float.parseFloat(money)
				+ Float.parseFloat(noDiscountValue)
				+ Float.parseFloat(discount) * Float.parseFloat(discountValue)
				+ "";
		needPayView.setText(payValue);
		String needPayMoney = needPayView.getText().toString();
		if (ValidateUtil.isEmpty(needPayMoney)) {
			needPayMoney = "0";
		}
		Log.i("", "no_discount_money_tv=" + noDiscountValue + ";discount="
				+ discount + ";total_money_tv=" + discountValue
				+ ";need_pay_tv==" + needPayMoney);
		lessMoneyView.setText(""
				+ ((1 - Float.parseFloat(discount))
						* Float.parseFloat(discountValue) + Float
							.parseFloat(money)) + "");
		Log.i("", "" + money + ";;discount===" + discount
				+ ";;total_money_tv===" + discountValue);
		discountAfter = Float.parseFloat(noDiscountValue)
				+ Float.parseFloat(discount) * Float.parseFloat(discountValue);
	}

	// formatted date followed by a random int, cut to 19 characters
	public String generateOrderNumber() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("",
				Locale.getDefault());
		String format = simpleDateFormat.format(new Date());
		Random rand = new Random();
		// nextInt covers the full int range, so the appended part may start with a minus sign.
		int randNum = rand.nextInt();
		String number = format + randNum;
		return number.substring(0, 19);
	}

	/**
	 * Takes the order number from alipayOrderNumber and the total from the formatted amount due,
	 * and resolves the notification address through HttpUtil.toServer.
	 */
	public String buildAlipayParams(String subject, String subtitle,
			String price) {
		Log.i("",
				""
						+ needPayView.getText().toString().replace("", "")
								.trim());
		return buildAlipayParams(alipayOrderNumber, subject, subtitle,
				AnimationUtil.formatPrice(needPayView.getText().toString()
						.replace("", "").trim()),
				HttpUtil.toServer(this, "http://203.0.113.10:8080/app/OrderPayByAli"));
	}

	// the Alipay order string for an order number, amount and notification address
	static String buildAlipayParams(String orderNumber, String subject,
			String subtitle, String totalFee, String notifyUrl) {
		// Each value is wrapped in double quotes and appended without escaping, and pairs are
		// joined with &; the signature is added later by signAlipayOrder.
		String orderInfo = "partner=" + "\"" + "PARTNER_ID_PLACEHOLDER"
				+ "\"";

		orderInfo += "&out_trade_no=";
		orderInfo += "\"" + orderNumber + "\"";

		orderInfo += "&subject=" + "\"" + subject + "\"";

		orderInfo += "&body=" + "\"" + subtitle + "\"";

		orderInfo += "&total_fee=\"" + totalFee + "\"";

		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"1d\"";

		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * A non-empty result refreshes userId from the store; an empty one closes the screen.
	 */
	@Override
	protected void onLoginResult(String result) {
		super.onLoginResult(result);
		if (!"".equals(result)) {
			userId = UserStore.getUserInfo(this).get(2);
		} else {
			finish();
		}
	}

	/**
	 * Suffix appended after the signature so the order string states its signing type.
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	// flattens the child elements of the <xml> root into a map; null on parse errors
	public static Map parseXmlToMap(String xml) {
		// A child that holds nested elements makes nextText throw, which lands in the catch and
		// returns null. A repeated element name keeps its last value, and
		// "<xml><prepay_id>p</prepay_id></xml>" yields {prepay_id=p}.
		Map<String, String> xmlDocument = null;
		try {
			xmlDocument = new HashMap<String, String>();
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				String nodeName = pullParser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)) {
						xmlDocument.put(nodeName, pullParser.nextText());
					}
					break;
				}
				event = pullParser.next();
			}

		} catch (Exception e) {
			Log.e("orion", e.toString());
			return null;
		}
		return xmlDocument;

	}

	/**
	 * Delegates to SignUtils.sign; signAlipayOrder then URL-encodes the result.
	 */
	public static String alipaySign(String text) {
		return SignUtils.sign(text,
				"");
	}

	/**
	 * Result code 256 equals the 0x100 request code used for the coupon screen and carries money
	 * and couponsid extras. Any other non-zero code is treated as a login return and is checked
	 * through its name extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("", "resultCode===============" + resultCode);
		if (resultCode == 256) {
			String money = data.getStringExtra("money");
			couponsId = data.getStringExtra("couponsid");
			couponMoneyView.setText(money + "");
			if (!ValidateUtil.isEmpty(money)) {
				String discountValue = totalMoneyEdit.getText().toString();
				if (ValidateUtil.isEmpty(discountValue)) {
					discountValue = "0";
				}
				// The discount rate applies to the saving only for VIP; other channels use "1", so
				// their saving is just the coupon.
				String discountRate = discount;
				if (!("" + payType).equals("1")) {
					discountRate = "1";
				}
				float couponMoney = Float.parseFloat(money);
				float needPay = Float.parseFloat(needPayView.getText()
						.toString().replace("", "").trim());
				// Subtracts the coupon from the amount already shown rather than recomputing it,
				// so 100.0 with a 10 coupon becomes 90.0.
				needPayView.setText((needPay - couponMoney) + "");
				String lessMoney = lessMoneyView.getText().toString().trim()
						.replace("", "").replace("", "");
				if (ValidateUtil.isEmpty(lessMoney)) {
					Float.parseFloat("0");
				} else {
					Float.parseFloat(lessMoney);
				}
				// For VIP with a rate of 0.8, 100 discountable and a 10 coupon, this gives 30.0;
				// for other channels it gives 10.0.
				lessMoneyView
						.setText(""
								+ ((1 - Float.parseFloat(discountRate))
										* Float.parseFloat(discountValue) + Float
											.parseFloat(money)) + "");
			}
			Log.i("", "money========="+money+";couponsid="+couponsId);

		} else if (resultCode != 0) {
			// A non-empty name means the login succeeded, so the user id is refreshed and the
			// discount is queried again; otherwise the screen closes.
			if (data.hasExtra("name")) {
				if (!"".equals(data.getStringExtra("name"))) {
					userId = UserStore.getUserInfo(this).get(2);
					queryDiscount();
				} else {
					finish();
				}
			} else {
				finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A coupon needs at least one amount filled in, since the coupon result is applied against
		// the amount due.
		case R.id.coupon_layout:
			
			String discountMoney = totalMoneyEdit.getText().toString()
					.trim();
			String noDiscountMoney=noDiscountEdit.getText().toString().trim();
			if (ValidateUtil.isEmpty(discountMoney)&&ValidateUtil.isEmpty(noDiscountMoney)) {
				Toast.makeText(getApplicationContext(), "请先填写有优惠金额和不参与优惠金额", 1000).show();
			} else {
				MainApplication.activeCount = 0;
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), CouponActivity.class);
				// The 0x100 request code comes back as resultCode 256 in onActivityResult.
				startActivityForResult(intent, 0x100);
			}
			break;
		// Each channel row recomputes the amount due with that channel's pricing, sets payType,
		// and shows the check mark only on its own row.
		case R.id.vip_charge_layout:
			calcNeedPayWithDiscount();
			payType = 1;
			aliPayRightImg.setVisibility(View.GONE);
			wechatPayRightImg.setVisibility(View.GONE);
			vipPayRightImg.setVisibility(View.VISIBLE);
			break;
		case R.id.ali_pay_parent:
			calcNeedPayWithoutDiscount();
			payType = 0;
			aliPayRightImg.setVisibility(View.VISIBLE);
			wechatPayRightImg.setVisibility(View.GONE);
			vipPayRightImg.setVisibility(View.GONE);
			break;
		case R.id.alipay_layout:
			calcNeedPayWithoutDiscount();
			payType = 0;
			aliPayRightImg.setVisibility(View.VISIBLE);
			wechatPayRightImg.setVisibility(View.GONE);
			vipPayRightImg.setVisibility(View.GONE);
			break;
		case R.id.wechat_pay_parent:
			calcNeedPayWithoutDiscount();
			payType = 2;
			aliPayRightImg.setVisibility(View.GONE);
			wechatPayRightImg.setVisibility(View.VISIBLE);
			vipPayRightImg.setVisibility(View.GONE);
			break;
		// With an intent order number the chosen channel pays straight away; otherwise a new
		// number is generated and createOrder runs first.
		case R.id.pay_button:
			Log.i("", "payType==" + payType + ";;orderNumberFrom==" + orderNumber);
			if (payType == 0) {
				if (!("").equals(orderNumber) && orderNumber != null) {
					alipayOrderNumber = orderNumber;
					pay(payButton);
				} else {
					alipayOrderNumber = generateOrderNumber();
					Log.i("", "" + alipayOrderNumber);
					createOrder(alipayOrderNumber);
				}
			} else if (payType == 1) {
				if (!("").equals(orderNumber) && orderNumber != null) {
					vipOrderNumber = orderNumber;
					showVipChargeDialog();
				} else {
					vipOrderNumber = generateOrderNumber();
					createOrder(vipOrderNumber);
				}
			} else {
				if (!("").equals(orderNumber) && orderNumber != null) {
					wechatOrderNumber = orderNumber;
					initPayRequest();
				} else {
					wechatOrderNumber = generateOrderNumber();
					createOrder(wechatOrderNumber);
				}
				Log.i("", "orderNumber_wechat???" + wechatOrderNumber);

			}
		}
	}

	/**
	 * Stops early when Alipay is not configured; otherwise it builds and signs the order string
	 * and passes it to CheckPayAlipayRunnable on a new thread instead of the UI thread.
	 */
	public void pay(View v) {

		if (alipayConfigMissing(this, new CheckPayCloseDialogListener(this))) {
			return;
		}
		String subject = "";
		String body = "";
		String price = AnimationUtil.formatPrice(needPayView.getText()
				.toString().replace("", "").trim());
		Log.i("", "" + price);
		String orderInfo = buildAlipayParams(subject, body, price);
		Log.e("", "" + orderInfo);
		CheckPayAlipayRunnable aliRunnable = new CheckPayAlipayRunnable(this,
				signAlipayOrder(orderInfo));
		
		Thread payThread = new Thread(aliRunnable);
		payThread.start();
	}

	// Alipay's configuration check: while it is missing, shows the alert (its button runs
	// closeListener) and answers true
	static boolean alipayConfigMissing(Activity activity,
			DialogInterface.OnClickListener closeListener) {
		// Returning true stops pay before any order string is built or signed.
		if (TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")) {

			new AlertDialog.Builder(activity)
					.setTitle("")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("",closeListener).show();
			return true;
		}
		return false;
	}

	// signs an Alipay order string and appends the signature and its type
	static String signAlipayOrder(String orderInfo) {
		String sign = alipaySign(orderInfo);
		try {
			Log.e("", "00=" + sign);
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
				+ getSignType();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The login check runs before super.onCreate and before any view exists.
		checkLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_pay);
		// Views are bound first because readIntentExtras and queryDiscount write to them.
		initViews();
		readIntentExtras();
		queryDiscount();
		// Registration lets the client deliver ToggleState to onEvent; onDestroy undoes it so a
		// closed screen stops receiving events.
		ClientHolder.getClient().register(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClientHolder.getClient().unregister(this);
	}

	/**
	 * An enabled state closes any paying popup. A count of exactly one opens PaySuccessActivity
	 * with the created order number and finishes this screen.
	 */
	public void onEvent(ToggleState state) {
		if (state.isEnabled()) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			if (state.getCount() == 1) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PaySuccessActivity.class);
				intent.putExtra("ordernumber", createdOrderNumber);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.i("", "hasFocus============" + hasFocus);
		// Regaining focus, for example when returning from an external pay screen, closes a paying
		// popup that would otherwise keep covering the screen.
		if (hasFocus) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	}
}
