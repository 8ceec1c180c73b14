/*
 * Handler passed to the banner adapter; it handles no message types itself and only defers to the
 * base Handler.
 */
package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler
{
  final HomeFragment fragment;

  BannerHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
  }
}
