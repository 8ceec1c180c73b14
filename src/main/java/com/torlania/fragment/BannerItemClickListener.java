/*
 * Handles a single tap on a banner page by logging its position and asking the home fragment's
 * banner adapter to open that item.
 */
package com.torlania.fragment;

import android.util.Log;

import com.torlania.ui.custom.banner.BannerClickListener;

class BannerItemClickListener
  implements BannerClickListener
{
  final HomeFragment fragment;

  BannerItemClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onBannerClick(int position)
  {
    Log.i("", "" + position);
    this.fragment.bannerAdapter.openItem(this.fragment.context, position);
  }
}
