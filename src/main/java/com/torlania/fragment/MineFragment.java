/*
 * Builds the account page: bindViews finds the rows and wires them all to one click switch, and
 * when a user id is stored, the member info is posted to the server with MineHandler as receiver,
 * whose result fills points, card balance, coupon count, level and a progress bar. The login
 * button's label doubles as the login state; it is set from the stored user at start, by onResult
 * after a login, and by LogoutConfirmListener. Dialog and popup clicks go to small listener
 * classes that reach back into package fields here, such as phoneNumber, loginButton, context and
 * sharePopup.
 */
package com.torlania.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.torlania.result.ActivityResultListener;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.MainApplication;
import com.torlania.activity.CouponActivity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.MyPetsActivity;
import com.torlania.activity.MyPonitsActivity;
import com.torlania.activity.PaySettingActivity;
import com.torlania.model.MemberInfo;
import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;
import com.torlania.net.MemberStatsCallBack;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.share.ShareHelper;
import com.torlania.ui.custom.popup.ShareDismissListener;
import com.torlania.ui.custom.popup.SharePopup;
import com.torlania.ui.custom.dialog.DialogBuilder;
import com.torlania.ui.custom.seekbar.CustomeSeekBar;
import com.woyaoliuba.app.R;

public class MineFragment extends BaseFragment implements View.OnClickListener, ActivityResultListener,ShareDismissListener {

    /**
     * Set to the host activity in onCreate and used for dialogs, intents and UserStore, so it is
     * null until then.
     */
    Context context;

    private View rootView;

    private RelativeLayout loginLayout;
    private RelativeLayout mypetsLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout contractsLayout;
    
    private RelativeLayout ratingLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout callLayout;
    private RelativeLayout settingLayout;
    
    private LinearLayout liukaLayout;
    private LinearLayout couponLayout;
    private LinearLayout myCountLayout;
    private TextView liukaMoney;
    private TextView couponMoney;
    private TextView countText;
    private RelativeLayout paySettingLayout;
    
    private TextView classText;
    
    /**
     * Rebuilt each time a call or logout confirmation is shown; only the latest dialog is kept.
     */
    private DialogBuilder confirmDialog;
    
    private CustomeSeekBar timeline;
    
    /**
     * Read by CallConfirmListener to build the tel: URI.
     */
    String phoneNumber = "02555501234";
    /**
     * Shown by loadMyInfo and dismissed by MineHandler when any result message arrives.
     */
    Dialog loadingDialog = null;
    /**
     * Its text is the login state: onClick checks whether it contains the login text to choose
     * between requestLogin and the logout confirmation.
     */
    Button loginButton;
    
    /**
     * Changes the alpha of the whole activity window; showSharePopup dims it to 0.5 and onDismiss
     * restores 1.
     */
    private void setWindowAlpha(Activity context,float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();  
        params.alpha=alpha;  
        context.getWindow().setAttributes(params);
    }
    
    
    /**
     * Called by MineHandler with the MemberInfo carried in the message. getProgress is parsed as a
     * fraction and scaled to percent, e.g. "0.5" gives 50 after the int cast; a non-numeric string
     * throws NumberFormatException.
     */
    void updateUserInfo(Object obj){
        MemberInfo member=(MemberInfo)obj;
        countText.setText(member.getPoints());
        liukaMoney.setText(  member.getCardMoney() + "元");
        couponMoney.setText(member.getCouponCount() + "张");
        classText.setText(member.getLevel() + member.getPoints()+"积分");
        Log.i("GFH","进度条===="+ (int)(Float.parseFloat(member.getProgress())*100));
        timeline.setProgress((int)(Float.parseFloat(member.getProgress())*100));
    }
    
    
    /**
     * Receives the member-info result; created with the fragment so it exists before loadMyInfo
     * passes it on.
     */
    private Handler handler = new MineHandler(this); 
    /**
     * Shared by every SharePopup this fragment creates; it reads sharePopup back to dismiss it.
     */
    private View.OnClickListener shareClickListener=new ShareClickListener(this);
    /**
     * Replaced on each showSharePopup call; ShareClickListener dismisses whichever popup is
     * current.
     */
    SharePopup sharePopup;
    /**
     * Starts the given activity class from the stored context through an explicit intent.
     */
    private void openActivity(Class clzz) {
        Intent intent = new Intent();
        intent.setClass(context, clzz);
        startActivity(intent);
    }
    
    /**
     * Builds a fresh confirmation titled with the app name; only the confirm button gets a
     * listener, which places the call, and cancel gets none.
     */
    private void showCallConfirm(String msg){
        confirmDialog = new DialogBuilder(context);
        confirmDialog.setTitle(R.string.app_name);
        confirmDialog.setMessage(msg);
        confirmDialog.setPositiveButton(R.string.confirm,  new CallConfirmListener(this));
        confirmDialog.setNegativeButton(R.string.cancel, null);
        confirmDialog.create().show();
    }
    
    
    /**
     * Same explicit-intent launch as openActivity; onClick uses this one for points, pets and pay
     * settings.
     */
    private void openActivityTo(Class clzz) {
        Intent intent = new Intent();
        intent.setClass(context, clzz);
        startActivity(intent);
        
    }
    
    

    /**
     * Same dialog shape as showCallConfirm, but confirming runs LogoutConfirmListener, which
     * clears the stored user and resets the button label.
     */
    private void showLogoutConfirm(String msg){
        confirmDialog = new DialogBuilder(context);
        confirmDialog.setTitle(R.string.app_name);
        confirmDialog.setMessage(msg);
        confirmDialog.setPositiveButton(R.string.confirm,  new LogoutConfirmListener(this));
        confirmDialog.setNegativeButton(R.string.cancel, null);
        confirmDialog.create().show();
    }
    
    
    /**
     * The popup is anchored to shareLayout at the bottom center; passing this as the dismiss
     * listener lets onDismiss undo the dimming when it closes.
     */
    private void showSharePopup(){
        sharePopup=new SharePopup(getActivity(), shareClickListener,this);
        sharePopup.showAtLocation(shareLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // dim the window while the popup is shown
        setWindowAlpha(getActivity(),0.5f);
    }
    
    
    /**
     * Shares through the ShareHelper singleton and reports the outcome to shareHandler, which
     * shows a toast; it differs from shareAppWechatFriend only in the first flag, true here, and
     * in the two title texts.
     */
    final void shareAppWechat() {
        String content = "遛吧app";
        if (!TextUtils.isEmpty(content)) {
          ShareHelper.getInstance().share(true, shareHandler,
                  context, 4, "遛吧", "遛吧app", "",
                  "http://www.petwalk.example");
        	
        }
    }

    final void shareAppWechatFriend() {
        String content = "遛吧app";
        if (!TextUtils.isEmpty(content)) {
            ShareHelper.getInstance().share(false, shareHandler,
                    context, 4, "遛吧app", "遛吧分享", "",
                    "http://www.petwalk.example");
        }
    }
    
    
    /**
     * Callback of the ShareDismissListener registered in showSharePopup; it restores full window
     * opacity.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(getActivity(),1f);
    }

    
    /**
     * Receives share outcomes from ShareHelper and turns them into toasts.
     */
    Handler shareHandler=new ShareResultHandler(this);
    /**
     * Needs rootView already inflated; onCreateView calls it before the first loadMyInfo, since
     * updateUserInfo writes into the views found here.
     */
    private void bindViews() {
    	
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
        mypetsLayout = (RelativeLayout) rootView.findViewById(R.id.mypets_layout);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.myaddress_layout);
        contractsLayout = (RelativeLayout) rootView.findViewById(R.id.contracts_us_layout);
        liukaLayout = (LinearLayout) rootView.findViewById(R.id.liuka_layout);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.youhuiquan_layout);
        
        liukaMoney = (TextView) rootView.findViewById(R.id.liuka_money);
        couponMoney = (TextView) rootView.findViewById(R.id.youhui_money);
        countText=(TextView)rootView.findViewById(R.id.count);
        classText=(TextView)rootView.findViewById(R.id.now_class);
        myCountLayout   = (LinearLayout) rootView.findViewById(R.id.my_count);
        
        ratingLayout=(RelativeLayout)rootView.findViewById(R.id.rating_layout);
        shareLayout=(RelativeLayout)rootView.findViewById(R.id.share_layout);
        callLayout=(RelativeLayout)rootView.findViewById(R.id.call_layout);
        settingLayout=(RelativeLayout)rootView.findViewById(R.id.setting_layout);
        paySettingLayout=(RelativeLayout)rootView.findViewById(R.id.pay_setting_layout);
        loginButton=(Button)rootView.findViewById(R.id.login_btn);
        
        timeline=(CustomeSeekBar)rootView.findViewById(R.id.timeline);
        
        liukaLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        myCountLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        mypetsLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        contractsLayout.setOnClickListener(this);
        ratingLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        paySettingLayout.setOnClickListener(this);
        
        // Index 0 of the stored user info sets the first label; a non-empty value (logout stores
        // empty fields) switches the button to the logout text.
        if(!"".equals(UserStore.getUserInfo(context).get(0))){
        	loginButton.setText("注销");
        }
    }
    
    
    /**
     * 获取用户信息
     */
    private void loadMyInfo(){
        // The dialog is shown before posting and closed by MineHandler when the result message
        // arrives.
        loadingDialog = LoadingDialogs.create(context, R.string.loading_txt);
        loadingDialog.show();
        
        RequestParams params=new RequestParams();
        // The user id is index 2 of the stored user info, the same entry onCreateView checks
        // before calling here.
        params.addBodyParameter("userid", UserStore.getUserInfo(context).get(2));
        MemberStatsCallBack callBack=new MemberStatsCallBack(context,handler);
        String url="http://203.0.113.10:8080/PetWalk/MyInfoAction";
        // MemberStatsCallBack and HttpUtil both get handler, so the answer comes back as a
        // MineHandler message.
        HttpUtil.post(handler, params,callBack,context,url);
    }
    
    
    
    /**
     * Any result that reaches this ValueHolder overload reloads the member info, whatever the
     * request and result codes are.
     */
    @Override
    public void onResult(ValueHolder valueHolder, int requestCode, int resultCode,Intent data) {
        loadMyInfo();
    }
    
    
    /**
     * A non-null ShippingInfo is taken as a finished login: the button switches to logout and
     * member info is reloaded; null resets the label to login.
     */
    @Override
    public void onResult(ShippingInfo shippingInfo, int requestCode, int resultCode, Intent data) {
        if(shippingInfo!=null){
            loginButton.setText("注销");
            loadMyInfo();
        }else{
            loginButton.setText("登录");
        }
    }
    
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liuka_layout:
                // HomeActivity.instance is a static reference that can be null; in that case the
                // tap only logs.
                if (HomeActivity.instance != null) {
                    Log.i("GFH","asdasd");
                    HomeActivity.instance.showLiukaTab();
                    HomeActivity.instance.switchFragment("com.torlania.fragments.VipFragment", "");
                }else{
                    Log.i("GFH","zzzz");
                }
                break;
            case R.id.youhuiquan_layout:
                MainApplication.activeCount = 1;
                openActivity(CouponActivity.class);
                break;
            case R.id.my_count:
                openActivityTo(MyPonitsActivity.class);
                break;
            case R.id.login_layout:
                openActivity(PayDemoActivity.class);
                break;
            case R.id.mypets_layout:
                openActivityTo(MyPetsActivity.class);
                break;
            case R.id.share_layout:
                showSharePopup();
                break;
            // The call row and the contact-us row both lead to the same call confirmation.
            case R.id.call_layout:
            case R.id.contracts_us_layout:
                showCallConfirm("是否拨打电话");
                break;
            case R.id.pay_setting_layout:
                openActivityTo(PaySettingActivity.class);
                break;
            case R.id.login_btn:
                // The button label, not the stored user, picks the action: if it contains the
                // login text, login is requested; any other text asks to confirm logout.
                if(loginButton.getText().toString().trim().contains("登录")){
                    requestLogin();
                }else{
                    showLogoutConfirm("是否注销");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is captured here because onCreateView and the listeners depend on it; ShareSDK
        // is initialised before any share can start.
        context = getActivity();
        ShareSDK.initSDK(context);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the fragment_mine root are not
        // resolved against container.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        bindViews();
        // Member info is requested only when index 2 of the stored user info is non-empty.
        if(!"".equals(UserStore.getUserInfo(getActivity()).get(2)))
            loadMyInfo();
        return rootView;
    }

}
