/*
 * Shows the screen after a payment. On creation it reads the order number from the launching
 * intent and posts it, with the user id, to fetch the points earned for that order. The user can
 * then rate and comment on the order, or tap through to the points page. Both network calls go
 * through HttpUtil with callbacks that report to the same handler. Each call shows a fresh loading
 * dialog stored in loadingDialog, and both send orderNumber, so it must be read before either
 * request.
 */
package com.torlania.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.net.PlainResultCallback;
import com.torlania.net.PayOkPointsCallback;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.torlania.util.AnimationUtil;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.util.ValidateUtil;
import com.woyaoliuba.app.R;

public class PaySuccessActivity extends Activity implements View.OnClickListener {

	private EditText commentInput;
	private Button commentButton;
	private MyRatingBarLarge ratingBar;
	TextView jumpText;
	TextView scoreText;
	private RelativeLayout jumpLayout;

	/**
	 * Package access, so other classes in this package can reach it; each request replaces it with
	 * a newly created dialog.
	 */
	Dialog loadingDialog = null;

	private PlainResultCallback commentCallback = null;
	private PayOkPointsCallback payOkCallback = null;

	/**
	 * Overwritten from the "ordernumber" extra; getStringExtra returns null when that extra is
	 * missing, so the empty default does not survive then.
	 */
	private String orderNumber = "";

	private Handler handler = new PaySuccessHandler(this);

	private void readOrderNumber() {
		Intent intent = getIntent();
		orderNumber = intent.getStringExtra("ordernumber");
	}

	private void initViews() {
		commentInput = (EditText) findViewById(R.id.content);
		commentButton = (Button) findViewById(R.id.comment_btn);
		ratingBar = (MyRatingBarLarge) findViewById(R.id.my_ratingbar_large);
		jumpText = (TextView) findViewById(R.id.jump);
		jumpLayout = (RelativeLayout) findViewById(R.id.jump_layout);
		scoreText = (TextView) findViewById(R.id.jifennum);
		commentButton.setOnClickListener(this);
		jumpLayout.setOnClickListener(this);
	}

	private void requestPayOkScore() {
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();

		RequestParams params = new RequestParams();
		// The third entry of the stored user info is sent as the user id.
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("ordernumber", orderNumber);
		payOkCallback = new PayOkPointsCallback(this, handler);
		HttpUtil.request(handler, params, payOkCallback, this,
				"http://203.0.113.10:8080/server/GetPayOkJfAction");
	}

	private void submitComment() {
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();

		RequestParams params = new RequestParams();
		params.addBodyParameter("ordernumber", orderNumber);
		// The rating float is sent as text, e.g. 4.0f becomes "4.0".
		params.addBodyParameter("stars", String.valueOf(ratingBar.getRating()));
		params.addBodyParameter("contents", commentInput.getText().toString()
				.trim());
		commentCallback = new PlainResultCallback(this, handler);
		HttpUtil.request(handler, params, commentCallback, this,
				"http://203.0.113.10:8080/server/CommentAction");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jump_layout:
			AnimationUtil.openPage("http://203.0.113.10:8080/server/jifen/index.jsp", this);
			break;
		case R.id.comment_btn:
			// An empty comment closes the screen without sending anything; any other text sends
			// the rating together with the trimmed comment.
			if(!ValidateUtil.isEmpty(commentInput.getText().toString())){
				submitComment();
			}else{
				finish();
			}
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		initViews();
		// Must run before requestPayOkScore, which sends orderNumber.
		readOrderNumber();
		requestPayOkScore();
	}
}
