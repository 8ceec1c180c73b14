/*
 * Collects a username and password, prefilled from UserStore's saved login, and on the login
 * button sends them through HttpUtil.requestLogin with a UserInfoCallBack. Both the request and
 * the callback share loginHandler, a LoginHandler bound to this activity. Other buttons clear a
 * field, return a result with an empty name, or open registration or password reset and close this
 * screen.
 */
package com.torlania.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.net.UserInfoCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.woyaoliuba.app.R;

public class LoginActivity extends Activity implements OnClickListener{

	private Button loginButton;
	EditText usernameInput;
	EditText passwordInput;
	private ImageView backButton;
	ImageView clearUsernameButton;
	ImageView clearPasswordButton;
	private TextView registerText;
	private TextView forgetPassText;
	Dialog loadingDialog = null;
	
	/**
	 * Built at construction and handed to both requestLogin and the UserInfoCallBack, so a single
	 * handler on this activity receives the outcome.
	 */
	private Handler loginHandler = new LoginHandler(LoginActivity.this);

	/**
	 * A fresh RequestParams is built on each call, and the inputs are trimmed, so surrounding
	 * spaces are never sent. onClick calls this only after its empty check and after the loading
	 * dialog is shown.
	 */
	private void performLogin(){
		RequestParams params = new RequestParams();
		UserInfoCallBack callback = new UserInfoCallBack(
		LoginActivity.this, loginHandler);
		HttpUtil
				.requestLogin(loginHandler,
						params,
						callback,
						LoginActivity.this,
						"http://203.0.113.10:8080/api/applogin",
						usernameInput.getText().toString().trim(), 
						passwordInput.getText().toString().trim()
						
				);
	}
	private void reserved() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		reserved();
	}
	private void initViews() {
		loginButton = (Button) findViewById(R.id.login);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.mpassword);

		backButton = (ImageView) findViewById(R.id.back_button);
		clearPasswordButton = (ImageView) findViewById(R.id.delete_pass);
		clearUsernameButton = (ImageView) findViewById(R.id.delete);
		
		registerText = (TextView) findViewById(R.id.register);
		forgetPassText = (TextView) findViewById(R.id.forget_pass);
		
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearUsernameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		forgetPassText.setOnClickListener(this);
		registerText.setOnClickListener(this);

		// Index 0 fills the username and index 1 the password; getSavedLogin is called once per
		// field, so its list must hold at least two entries.
		usernameInput.setText(UserStore.getSavedLogin(getApplicationContext()).get(0));
		passwordInput.setText(UserStore.getSavedLogin(getApplicationContext()).get(1));
		
		// Each watcher gets this activity so it can reach the input fields and clear buttons.
		usernameInput.addTextChangedListener(new UsernameWatcher(this));
		passwordInput.addTextChangedListener(new PasswordWatcher(this));
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			// Checks the trimmed text, so a field of only spaces counts as empty and triggers the
			// toast without a request.
			if(("").equals(usernameInput.getText().toString().trim()) ||
					("").equals(passwordInput.getText().toString().trim())){
				Toast.makeText(getApplicationContext(), "信息不全", 1000).show();
			}else{
				// Kept in loadingDialog and shown before performLogin, so it is visible while the
				// request is pending.
				loadingDialog = LoadingDialogs.createLoadingDialog(LoginActivity.this,
						R.string.loading_txt);
				loadingDialog.show();
				performLogin();
			}
			break;
		case R.id.back_button:
			// Returns result code 4369 with an empty "name" extra, so a caller that started this
			// screen for a result sees that code on back.
			Intent intent = new Intent();
			intent.putExtra("name", "");
			setResult(4369, intent);
			finish();
			break;
		case R.id.delete:
			usernameInput.setText("");
			break;
		case R.id.delete_pass:
			passwordInput.setText("");
			break;
		case R.id.register:
			// Starting the next screen and then finishing this one keeps the login screen off the
			// back stack.
			intent = new Intent();       
			intent.setClass(getApplicationContext(), RegisterActivity.class);
			startActivity(intent);
			LoginActivity.this.finish();
			break;
		case R.id.forget_pass:
			intent = new Intent();       
			intent.setClass(getApplicationContext(), PetsUserResetLoginPassActivity.class);
			startActivity(intent);
			LoginActivity.this.finish();
			break;
		}
	}
}
