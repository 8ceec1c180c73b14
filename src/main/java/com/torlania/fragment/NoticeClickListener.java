/*
 * Opens the web page of the notice currently shown in the flipper. The url and title are looked up
 * by the fragment's noticeIndex at click time, not when the listener was created.
 */
package com.torlania.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlania.ui.custom.webview.WebViewAcitivty;

class NoticeClickListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  NoticeClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("url", (String)fragment.urls.get(fragment.noticeIndex));
    bundle.putString("title", (String)fragment.titles.get(fragment.noticeIndex));
    Intent intent = new Intent(fragment.context, WebViewAcitivty.class);
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }
}
