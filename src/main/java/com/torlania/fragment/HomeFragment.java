/*
 * Home screen fragment. It builds the layout, a 2:1 banner pager with page indicator dots, a
 * rotating notice strip and shortcut buttons, then requests home data and an update check. Network
 * replies and the notice timer arrive on HomeHandler, which calls back into setBannerData,
 * nextNotice and showConfirmDialog. Helper classes in this package read and write the
 * package-private fields directly. An available update is downloaded at once, and installApk
 * launches the installer only when the archive has this app's package name and signing
 * certificates; otherwise the file is deleted.
 */
package com.torlania.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.torlania.result.ActivityResultListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.activity.CheckPayAcvitity;
import com.torlania.activity.MerchantActivity;
import com.torlania.model.AppUpdate;
import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;
import com.torlania.net.AppUpdateCallback;
import com.torlania.net.BannerCallBack;
import com.torlania.ui.custom.CustomListView;
import com.torlania.ui.custom.banner.AdViewPager;
import com.torlania.ui.custom.banner.BannerAdapter;
import com.torlania.ui.custom.banner.BannerPageListener;
import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.torlania.util.AnimationUtil;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.woyaoliuba.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class HomeFragment extends BaseFragment
  implements View.OnClickListener, AdapterView.OnItemClickListener, ActivityResultListener, BannerPageListener
{
  /**
   * bottomLine and noticeItemText are overwritten by NoticeAdapter for each row it builds.
   */
  View bottomLine;
  /**
   * Host activity, set in onCreate and used for inflating views, showing toasts and starting
   * activities.
   */
  Context context;
  private View rootView;
  private AdViewPager bannerPager;
  private CustomListView noticeList;
  /**
   * Created in initBanner; the banner listeners and setBannerData depend on it existing.
   */
  BannerAdapter bannerAdapter;
  TextView noticeItemText;
  private LinearLayout takeShowerLayout;
  private LinearLayout cosmetologyLayout;
  private LinearLayout medicalCareLayout;
  private LinearLayout moreLayout;
  private LinearLayout activityLayout;
  private LinearLayout integralLayout;
  private LinearLayout hopeLayout;
  private ViewFlipper noticeFlipper;
  private Button payButton;
  /**
   * Entries for the notice list, filled by initNotices.
   */
  List notices = new ArrayList();
  private ArrayList items = new ArrayList();
  /**
   * urls and titles are parallel lists indexed by noticeIndex: titles supplies the flipper text
   * and urls the page opened on click.
   */
  ArrayList urls = new ArrayList();
  ArrayList titles = new ArrayList();
  private List bannerData = new ArrayList();
  /**
   * Shown while the home data request runs; HomeHandler dismisses it when the request ends.
   */
  Dialog loadingDialog = null;
  /**
   * Receives both request callbacks and the self-repeating notice message.
   */
  Handler mainHandler = new HomeHandler(this);
  private Handler messageHandler = new BannerHandler(this);
  private BaseAdapter noticeAdapter = new NoticeAdapter(this);
  /**
   * Index into titles and urls of the notice last added to the flipper.
   */
  int noticeIndex;
  /**
   * Assigned by showConfirmDialog and updated by DownloadCallback during the download.
   */
  ProgressBar progressBar;
  private TextView dialogMessage;

  /**
   * Appends one notice view for newIndex to the flipper after wrapping the index, and records the
   * wrapped value in noticeIndex.
   */
  private void showNotice(int oldIndex, int newIndex)
  {
    View itemView = LayoutInflater.from(this.context).inflate(R.layout.notice_itemview, null);
    TextView noticeText = (TextView)itemView.findViewById(R.id.notice_tv);
    // wrap the index around the ends of the title list
    if ((oldIndex < newIndex) && (newIndex > this.titles.size() - 1))
      newIndex = 0;
    else if ((oldIndex > newIndex) && (newIndex < 0))
      newIndex = this.titles.size() - 1;
    // With three titles, moving forward from 2 asks for 3, which wraps to 0. Moving back from 0
    // asks for -1, which wraps to 2.
    noticeText.setText((CharSequence)this.titles.get(newIndex));
    noticeText.setOnClickListener(new NoticeClickListener(this));
    // Removing the oldest child before appending the new one stops the flipper from growing once
    // it holds two views.
    if (this.noticeFlipper.getChildCount() > 1)
      this.noticeFlipper.removeViewAt(0);
    this.noticeFlipper.addView(itemView, this.noticeFlipper.getChildCount());
    this.noticeIndex = newIndex;
  }

  /**
   * Called by HomeHandler with the AppUpdate from the update check; the dialog text comes from
   * getIntro.
   */
  void showConfirmDialog(Object data)
  {
    AppUpdate appUpdate = (AppUpdate)data;
    AlertDialog dialog = new AlertDialog.Builder(this.context).create();
    // The dialog is shown before its window content is replaced, so that the custom layout is not
    // overwritten when the dialog builds its own content.
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.confirm_dialog);
    this.progressBar = ((ProgressBar)window.findViewById(R.id.pro_bar));
    this.dialogMessage = ((TextView)window.findViewById(R.id.tv_dialog_message));
    this.dialogMessage.setText("" + appUpdate.getIntro());
    // progressBar is assigned above, before the download starts, because DownloadCallback writes
    // to it.
    downloadApk(appUpdate.getUrl());
    Log.i("", "" + appUpdate.getUrl());
  }

  private void downloadApk(String url)
  {
    // Saves the file as torlania.apk in the root of external storage; DownloadCallback receives
    // the progress updates and the finished file.
    new HttpUtils().download(url, Environment.getExternalStorageDirectory().getPath() + File.separator + "torlania.apk", new DownloadCallback(this));
  }

  private void initBanner()
  {
    RelativeLayout bannerRoot = (RelativeLayout)this.rootView.findViewById(R.id.root_banner);
    int widthPixels = getResources().getDisplayMetrics().widthPixels;
    // The banner keeps a 720:360 ratio at full screen width. A 1080-pixel-wide screen gives 1080 /
    // 720 * 360 = 540 pixels of height.
    int height = Math.round(widthPixels * 1.0F / 720.0F * 360.0F);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)bannerRoot.getLayoutParams();
    layoutParams.width = widthPixels;
    layoutParams.height = height;
    bannerRoot.setLayoutParams(layoutParams);
    // The adapter gets the pager, this fragment as page listener and the banner handler.
    this.bannerAdapter = new BannerAdapter(this.bannerPager, this, this.messageHandler);
    this.bannerPager.setAdapter(this.bannerAdapter);
    // Opens page 1 without animation and selects the first indicator dot.
    this.bannerPager.setCurrentItem(1, false);
    updatePointers(0);
    this.bannerPager.setOnTouchListener(new BannerTouchListener(this));
    this.bannerPager.setOnSingleClickListener(new BannerItemClickListener(this));
  }

  void setBannerData(Object data)
  {
    // Replaces the stored list and hands it to the adapter; data must be a List, as HomeHandler
    // passes it from the home data reply.
    this.bannerData = ((List)data);
    this.bannerAdapter.setData(this.bannerData);
  }

  private void openWebPage(String url)
  {
    // Passes the address to the in-app web view activity under the url key.
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    Intent intent = new Intent(this.context, WebViewAcitivty.class);
    intent.putExtras(bundle);
    this.context.startActivity(intent);
  }

  private void loadHomeData()
  {
    RequestParams params = new RequestParams();
    BannerCallBack callBack = new BannerCallBack(this.context, this.mainHandler);
    // The loading dialog is shown right after the request is sent; HomeHandler closes it on
    // message 4096 or 4097.
    HttpUtil.sendRequest(this.mainHandler, params, callBack, this.context, "http://203.0.113.10:8080/server/AppHomeDataServlet");
    this.loadingDialog = LoadingDialogs.create(this.context, R.string.loading_txt);
    this.loadingDialog.show();
  }

  private void updatePointers(int position)
  {
    // Does nothing until initBanner has created the adapter.
    if (this.bannerAdapter != null)
    {
      LinearLayout pointerGroup = (LinearLayout)this.rootView.findViewById(R.id.root_banner).findViewById(R.id.banner_pointer_group);
      int childCount = pointerGroup.getChildCount();
      // Matches the dot count to the adapter. With 5 points and 3 dots the difference is 2, so two
      // dots are inflated; with 2 points and 3 dots, one dot is removed from the front.
      int difference = this.bannerAdapter.getPointCount() - childCount;
      if (difference > 0)
      {
        FragmentActivity activity = getActivity();
        // Dots are added only while the fragment is attached to an activity; a detached fragment
        // keeps its current dots.
        if (activity != null)
          for (int i = 0; i < difference; i++)
          {
            ImageView pointer = (ImageView)LayoutInflater.from(activity).inflate(R.layout.point, pointerGroup, false);
            pointerGroup.addView(pointer);
          }
      }
      else if (difference < 0)
        for (int i = 0; i < Math.abs(difference); i++)
          pointerGroup.removeViewAt(0);
      // Only the dot at position ends up selected; a position past the last dot leaves all of them
      // unselected.
      for (int i = 0; i < pointerGroup.getChildCount(); i++)
      {
        View pointer = pointerGroup.getChildAt(i);
        if (i == position)
          pointer.setSelected(true);
        else
          pointer.setSelected(false);
      }
    }
  }

  private void checkUpdate()
  {
    RequestParams params = new RequestParams();
    AppUpdateCallback updateCallback = new AppUpdateCallback(this.context, this.mainHandler);
    // The update reply goes to mainHandler, where an available update leads to showConfirmDialog.
    HttpUtil.sendRequest(this.mainHandler, params, updateCallback, this.context, "http://203.0.113.10:8080/server/AppUpdateAction");
  }

  private void initNotices()
  {
    // After three fixed entries are added, the home data request and its loading dialog follow.
    this.notices.add("");
    this.notices.add("众多补贴等你拿");
    this.notices.add("新用户立减15元");
    loadHomeData();
  }

  private void bindViews()
  {
    this.noticeList = ((CustomListView)this.rootView.findViewById(R.id.notice_list));
    this.takeShowerLayout = ((LinearLayout)this.rootView.findViewById(R.id.take_shower));
    this.cosmetologyLayout = ((LinearLayout)this.rootView.findViewById(R.id.cosmetology_layout));
    this.medicalCareLayout = ((LinearLayout)this.rootView.findViewById(R.id.medical_care_layout));
    this.moreLayout = ((LinearLayout)this.rootView.findViewById(R.id.more));
    this.activityLayout = ((LinearLayout)this.rootView.findViewById(R.id.activity_layout));
    this.payButton = ((Button)this.rootView.findViewById(R.id.pay_btn));
    this.integralLayout = ((LinearLayout)this.rootView.findViewById(R.id.integral_layout));
    this.hopeLayout = ((LinearLayout)this.rootView.findViewById(R.id.hope_layout));
    this.bannerPager = ((AdViewPager)this.rootView.findViewById(R.id.banner_pager));
    // The notice list has no divider and stays hidden. Clicks on it and on every shortcut are
    // routed to this fragment.
    this.noticeList.setDivider(null);
    this.noticeList.setAdapter(this.noticeAdapter);
    this.noticeList.setVisibility(View.GONE);
    this.noticeList.setOnItemClickListener(this);
    this.takeShowerLayout.setOnClickListener(this);
    this.cosmetologyLayout.setOnClickListener(this);
    this.medicalCareLayout.setOnClickListener(this);
    this.moreLayout.setOnClickListener(this);
    this.activityLayout.setOnClickListener(this);
    this.integralLayout.setOnClickListener(this);
    this.hopeLayout.setOnClickListener(this);
    this.payButton.setOnClickListener(this);
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onDestroyView()
  {
    super.onDestroyView();
  }

  void nextNotice()
  {
    showNotice(this.noticeIndex, this.noticeIndex + 1);
    // The animations are set before showNext so that they apply to this switch.
    this.noticeFlipper.setInAnimation(this.context, R.anim.in_bottomtop);
    this.noticeFlipper.setOutAnimation(this.context, R.anim.out_bottomtop);
    this.noticeFlipper.showNext();
  }

  public void onPageSelected(int position)
  {
    updatePointers(position);
  }

  /**
   * Returns true only if the archive at path parses, has signatures, carries this app's package
   * name, and its signature set equals that of the installed app. Because sets are compared, order
   * does not matter; if the app's own package is not found, NameNotFoundException is thrown.
   */
  private static boolean hasSameSigner(Context context, String path)
    throws PackageManager.NameNotFoundException
  {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo archive = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
    if ((archive == null) || (archive.signatures == null) || (archive.signatures.length == 0)
        || (!context.getPackageName().equals(archive.packageName)))
      return false;
    PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
    if (installed.signatures == null)
      return false;
    return new HashSet<Signature>(Arrays.asList(installed.signatures))
        .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
  }

  public void installApk(Context context, String path)
  {
    // An empty path or a null context does nothing.
    if ((TextUtils.isEmpty(path)) || (context == null))
      return;
    try
    {
      if (!hasSameSigner(context, path))
      {
        Log.i("", "apk signature mismatch:" + path);
        // An archive that fails the check is deleted instead of being offered for install.
        new File(path).delete();
        return;
      }
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // FLAG_ACTIVITY_NEW_TASK lets the installer be started from any Context, not only an
      // activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
      context.startActivity(intent);
      return;
    }
    catch (Exception e)
    {
      // Any failure, including a parse or lookup error, is printed and the install is skipped.
      e.printStackTrace();
    }
  }

  /**
   * These empty handlers satisfy the list click and ActivityResultListener interfaces.
   */
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
  }

  public void onResult(ValueHolder valueHolder, int requestCode, int resultCode, Intent intent)
  {
  }

  public void onResult(ShippingInfo shippingInfo, int requestCode, int resultCode, Intent intent)
  {
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Unknown ids return early. The pay button case falls through to the code after the switch,
    // which opens CheckPayAcvitity.
    default:
      return;
    case R.id.take_shower:
      AnimationUtil.startWithAnimation(this.context, MerchantActivity.class, "");
      return;
    case R.id.cosmetology_layout:
      AnimationUtil.startWithAnimation(this.context, MerchantActivity.class, "");
      return;
    case R.id.medical_care_layout:
      AnimationUtil.startWithAnimation(this.context, MerchantActivity.class, "");
      return;
    case R.id.activity_layout:
      // The activity and integral shortcuts open fixed server pages in the in-app web view.
      openWebPage("http://203.0.113.10:8080/server/choujiang/index.jsp");
      return;
    case R.id.integral_layout:
      openWebPage("http://203.0.113.10:8080/server/jifen/index.jsp");
      return;
    case R.id.hope_layout:
      Toast.makeText(this.context, "", 1000).show();
      return;
    case R.id.pay_btn:
    }
    Intent intent = new Intent();
    intent.setClass(getActivity(), CheckPayAcvitity.class);
    startActivity(intent);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // context is valid only after onCreate; onCreateView and all of the helpers rely on it.
    this.context = getActivity();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Order matters: views are bound before initBanner uses bannerPager, and the banner adapter
    // exists before the home data request whose reply calls setBannerData.
    this.rootView = inflater.inflate(R.layout.fragment_home, null);
    bindViews();
    initBanner();
    initNotices();
    checkUpdate();
    return this.rootView;
  }
}
