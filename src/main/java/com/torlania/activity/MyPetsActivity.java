/*
 * Pet profile editor for the logged-in user. On create it marks the screen as needing login, wires
 * the views and posts a query for the pet's info; showPetsInfo fills the name, type, sex and age
 * fields from a UserInfo result. The pet type comes back from PetsChooseActivity through
 * onActivityResult, and the sex is picked in a popup that dims the window until onDismiss restores
 * it. validateAndUpdate sends nothing while any field is blank and otherwise calls updatePetsInfo.
 * Both requests share one MyPetsHandler and show a loading dialog.
 */
package com.torlania.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.model.UserInfo;
import com.torlania.net.PetInfoCallBack;
import com.torlania.net.SimpleResultCallback;
import com.torlania.pets.kinds.PetsChooseActivity;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import java.util.List;

public class MyPetsActivity extends com.torlania.activity.BaseActivity implements
		View.OnClickListener, PopupWindow.OnDismissListener {

	private LinearLayout typeLayout, sexLayout;
	private TextView sexText, petTypeText;
	private EditText nickEdit, ageEdit;
	private PopupWindow sexPopup;
	private Button maleButton, femaleButton;
	private TitleWidget titleWidget;
	private PetInfoCallBack queryCallback;// 请求当前宠物信息回调的对象
	private SimpleResultCallback updateCallback;// 修改当前宠物信息回调的对象
	Dialog loadingDialog = null;
	private Handler handler = new MyPetsHandler(this);

	/**
	 * The user id is element 2 of the stored user info list and is sent with optype "0". The
	 * loading dialog is shown after the post is issued.
	 */
	private void queryPetsInfo() {
		RequestParams params = new RequestParams();
		List userinfo = UserStore.readUserInfo(this);
		String userid = (String) userinfo.get(2);
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("optype", "0");
		queryCallback = new PetInfoCallBack(this, handler);
		HttpUtil.post(handler, params, queryCallback, this,
				"http://203.0.113.10:8080/app/QueryPetsInfoServlet");
		loadingDialog = LoadingDialogs.createLoadingDialog(this, R.string.loading_txt);
		loadingDialog.show();
	}

	/**
	 * Alpha 0.5 dims the screen while the sex popup is open, and 1 restores it.
	 */
	private void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	/**
	 * Casts the result to UserInfo and shows its pet fields as returned.
	 */
	void showPetsInfo(Object result) {
		UserInfo userInfo = (UserInfo) result;
		nickEdit.setText(userInfo.getPetName());
		petTypeText.setText(userInfo.getPetType());
		sexText.setText(userInfo.getPetSex());
		ageEdit.setText(userInfo.getPetAge());
	}

	/**
	 * 调用接口，修改宠物信息
	 */
	private void updatePetsInfo() {
		RequestParams params = new RequestParams();
		List userinfo = UserStore.readUserInfo(this);
		String userid = (String) userinfo.get(2);
		params.addBodyParameter("userid", userid);
		// Sends the trimmed text of each field exactly as it stands on screen.
		params.addBodyParameter("pet_type", petTypeText.getText().toString()
				.trim());
		params.addBodyParameter("pet_name", nickEdit.getText().toString().trim());
		params.addBodyParameter("pet_sex", sexText.getText().toString().trim());
		params.addBodyParameter("pet_age", ageEdit.getText().toString().trim());
		updateCallback = new SimpleResultCallback(this, handler);
		HttpUtil.post(handler, params, updateCallback, this,
				"http://203.0.113.10:8080/app/UpdatePetsInfoServlet");
		loadingDialog = LoadingDialogs.createLoadingDialog(this, R.string.loading_txt);
		loadingDialog.show();
	}

	/**
	 * Any field that is blank after trimming shows a toast and sends nothing; for example, an age
	 * of "  " counts as empty.
	 */
	final void validateAndUpdate() {
		if (nickEdit.getText().toString().trim().equals("")
				|| ageEdit.getText().toString().trim().equals("")
				|| petTypeText.getText().toString().trim().equals("")
				|| sexText.getText().toString().trim().equals("")) {
			Toast.makeText(getApplicationContext(), "请将信息填写完整", 1000).show();
		} else {
			updatePetsInfo();
		}
	}

	/**
	 * A new focusable popup is inflated each time it opens, and its width is forced to 350 pixels.
	 * The window is dimmed after the popup is shown, and the dismiss listener restores it.
	 */
	private void showSexPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.alert_choose,
				null);
		sexPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		maleButton = (Button) view.findViewById(R.id.gg);
		femaleButton = (Button) view.findViewById(R.id.MM);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		sexPopup.setWidth(350);
		ColorDrawable dw = new ColorDrawable(0x00000);
		sexPopup.setBackgroundDrawable(dw);
		sexPopup.showAtLocation(sexLayout, Gravity.CENTER, 0, 0);
		setWindowAlpha(this, 0.5f);
		sexPopup.setOnDismissListener(this);
	}

	@Override
	protected void handleReturn(String data) {
		// Only an empty string closes the screen; any other data is ignored here.
		if ("".equals(data)) {
			finish();
		}
	}

	private void initViews() {
		typeLayout = (LinearLayout) findViewById(R.id.type_layout);
		sexLayout = (LinearLayout) findViewById(R.id.sex_layout);
		petTypeText = (TextView) findViewById(R.id.dog_type);
		nickEdit = (EditText) findViewById(R.id.nick);
		ageEdit = (EditText) findViewById(R.id.dog_age);
		sexText = (TextView) findViewById(R.id.sex);
		sexLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("我的宠物");
		titleWidget.setOnTitleFinish(new MyPetsBackListener(this));
		titleWidget.setOnTitleRight(new MyPetsClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tests the result code 1, not the request code; the chosen type arrives in the "dog"
		// extra.
		if (resultCode == 1) {
			petTypeText.setText(data.getStringExtra("dog"));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.type_layout:
			intent = new Intent();
			intent.setClass(this, PetsChooseActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.sex_layout:
			showSexPopup();
			break;
		case R.id.gg:
			if (sexPopup != null && sexPopup.isShowing()) {
				sexPopup.dismiss();
			}
			// The literal shown here becomes the sex text that updatePetsInfo later sends as
			// pet_sex.
			sexText.setText("GG");
			break;
		case R.id.MM:
			if (sexPopup != null && sexPopup.isShowing()) {
				sexPopup.dismiss();
			}
			sexText.setText("MM");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		setNeedLogin(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pets);
		initViews();
		queryPetsInfo();
	}

	@Override
	public void onDismiss() {
		setWindowAlpha(this, 1f);
	}
}
