package com.torlania.ui.custom.vippay;

/**
 * 支付界面实现的会员卡支付密码回调
 */
public interface VipPayCallback extends VipPayListener {
}
