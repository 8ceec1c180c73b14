/*
 * Main-thread handler through which network callbacks and the notice timer reach the home
 * fragment.
 */
package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler
{
  final HomeFragment fragment;

  HomeHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  // 0 advances the notice flipper, 4096/4097 end the home data request, 1048577 carries an update
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      fragment.nextNotice();
      Message next = Message.obtain(fragment.mainHandler);
      next.what = 0;
      // Re-posts message 0 every 3000 ms, so one initial message keeps the notices rotating.
      fragment.mainHandler.sendMessageDelayed(next, 3000L);
      return;
    case 1048577:
      fragment.showConfirmDialog(message.obj);
      return;
    case 4097:
      if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing()))
        fragment.loadingDialog.dismiss();
      return;
    // Case 4096 falls through past the switch: the banner data is stored before the loading dialog
    // is dismissed.
    case 4096:
    }
    fragment.setBannerData(message.obj);
    if ((fragment.loadingDialog != null) && (fragment.loadingDialog.isShowing()))
    {
      fragment.loadingDialog.dismiss();
      return;
    }
  }
}
