/*
 * Collects a star rating and a written comment for an order and posts them to a comment service.
 * onCreate reads the order identifiers from the launching intent and binds the views, and a tap on
 * the send button calls submitComment. The server reply is handled by a callback built around
 * resultHandler.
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

import com.lidroid.xutils.http.RequestParams;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.net.PlainResultCallback;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.woyaoliuba.app.R;

public class CommentActivity extends Activity implements View.OnClickListener{

	
	private Button sendButton;
	private String storeId;
	private String packageId;
	private String orderNumber;
	private EditText contentEdit;
	private MyRatingBarLarge ratingBar;
	private String orderId;
	private void initViews(){
		contentEdit = (EditText)findViewById(R.id.comment_content);
		ratingBar = (MyRatingBarLarge)findViewById(R.id.my_ratingbar_large);
		sendButton = (Button)findViewById(R.id.send_btn);
		sendButton.setOnClickListener(this);
	}
	/**
	 * Any extra missing from the launching intent leaves its field null; of these four values,
	 * only orderId goes into the request.
	 */
	private void readIntentExtras(){
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeid");
		packageId = intent.getStringExtra("packageid");
		orderNumber = intent.getStringExtra("ordernumber");
		orderId = intent.getStringExtra("orderid");
	}
	/**
	 * Package-private, unlike the other fields, so other classes in this package can reach the
	 * dialog shown during a request.
	 */
	Dialog loadingDialog = null;
	private PlainResultCallback commentCallback = null;
	/**
	 * Each tap shows a new loading dialog, then sends four form body fields: the user id (element
	 * 2 of the stored user info), the order id, the rating and the trimmed comment text.
	 */
	private void submitComment(){
		loadingDialog = LoadingDialogs.create(this,R.string.loading_txt);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("orderid", orderId);
		// Appending an empty string turns the float rating into text, so a rating of 4.0 is sent
		// as "4.0".
		params.addBodyParameter("stars", ratingBar.getRating()+"");
		params.addBodyParameter("contents", contentEdit.getText().toString().trim());
		commentCallback = new PlainResultCallback(this,resultHandler);
		HttpUtil.post(resultHandler, params, commentCallback, CommentActivity.this, "http://203.0.113.10:8080/service/CommentAction");
	}
	/**
	 * Field initializers run before onCreate, so this handler exists before any click can reach
	 * submitComment.
	 */
	private  Handler resultHandler = new  CommentHandler(this);
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.send_btn:
			submitComment();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		readIntentExtras();
		initViews();
	}
	

}
