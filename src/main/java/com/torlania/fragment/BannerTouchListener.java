/*
 * Pauses banner auto-scroll on any touch and resumes it on release or cancel. Returning false
 * leaves the event to the pager's own swipe handling.
 */
package com.torlania.fragment;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener
  implements View.OnTouchListener
{
  final HomeFragment fragment;

  BannerTouchListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    this.fragment.bannerAdapter.setAutoScroll(false);
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
      this.fragment.bannerAdapter.setAutoScroll(true);
    return false;
  }
}
