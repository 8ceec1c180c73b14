package com.torlania.activity;

import android.app.AlertDialog;
import android.os.Handler;

import com.woyaoliuba.app.R;

import java.util.Map;

/**
 * Pays an order that already exists (opened from the orders tab with its ordernumber and
 * payPage): the check-out screen of CheckPayAcvitity, with the VIP password taken by
 * VipDialogCallback and every reply handled by VipResultHandler, which leads back to the orders.
 */
public class OrderCheckActivity extends CheckPayAcvitity {
	/**
	 * The same VipResultHandler is also put in the inherited orderHandler, so replies to the
	 * parent's requests reach it too.
	 */
	Handler resultHandler = orderHandler = new VipResultHandler(this);
	Map resultMap;

	{
		// Set in an instance initializer, so the VIP callback replaces the parent's before any
		// lifecycle method runs.
		vipListener = new VipDialogCallback(this);
	}

	void showVipPayDialog() {
		showVipChargeDialog();
	}

	void initWechat() {
		initPayRequest();
	}

	void requestVipPay(String orderNumber) {
		createVipOrder(orderNumber);
	}

	String buildPrepayXml() {
		return buildWechatOrderXml();
	}

	Map parseXml(String xml) {
		return parseXmlToMap(xml);
	}

	void buildPayReq() {
		// Order matters: prepayResult takes resultMap before prepareWechatPay runs.
		prepayResult = resultMap;
		prepareWechatPay();
	}

	// shows a reply; its button closes the screen
	void showDialog(Object result) {
		new AlertDialog.Builder(this).setMessage(String.valueOf(result))
				.setPositiveButton(R.string.confirm, new AlertOkListener(this)).show();
	}
}
