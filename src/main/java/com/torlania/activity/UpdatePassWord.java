/*
 * Sends the trimmed pay password to the server on the button click, showing a loading dialog while
 * the request runs; the same handler instance is passed both to HttpUtil.postUserRequest and to
 * VipResultCallback.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.net.VipResultCallback;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.woyaoliuba.app.R;

/**
 * Sets the pay password of the user's VIP card, the one VIP pay sends. The server's text is shown
 * on success (1048576), which closes this screen and the pay settings; an error (1048577) is
 * shown.
 */
public class UpdatePassWord extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-private and replaced on each click, so it refers to the dialog of the latest
	 * request.
	 */
	Dialog loadingDialog = null;
	private EditText passwordEdit;
	private Handler handler = new UpdatePassWordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pass_word);
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("设置支付密码");
		titleWidget.setOnTitleFinish(new UpdatePassWordFinishListener(this));
		passwordEdit = (EditText) findViewById(R.id.pay_password);
		findViewById(R.id.update_pay_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes input of only spaces count as empty, so it is rejected before any request
		// is made.
		String password = passwordEdit.getText().toString().trim();
		if ("".equals(password)) {
			Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("paypassword", password);
		// The dialog is shown before posting, so it is already up when the request starts.
		loadingDialog = LoadingDialogs.createLoadingDialog(this, R.string.loading_txt);
		loadingDialog.show();
		HttpUtil.postUserRequest(handler, params, new VipResultCallback(this, handler),
				this, "http://203.0.113.10:8080/app/UpdatePayPassAction");
	}
}
