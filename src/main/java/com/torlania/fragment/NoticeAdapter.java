/*
 * Feeds the fragment's notices list into the notice ListView, one text row per entry.
 */
package com.torlania.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.woyaoliuba.app.R;

class NoticeAdapter extends BaseAdapter
{
  final HomeFragment fragment;

  NoticeAdapter(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public int getCount()
  {
    return this.fragment.notices.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  /**
   * Inflates a fresh row on every call without reusing convertView. It stores the row's text and
   * divider views in the fragment's shared fields, so those fields point at the last row built.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.notice_item, null);
    this.fragment.noticeItemText = ((TextView)itemView.findViewById(R.id.item_notice_tv));
    this.fragment.bottomLine = itemView.findViewById(R.id.bottom_line);
    this.fragment.noticeItemText.setText((CharSequence)this.fragment.notices.get(position));
    // With three notices, only the row at position 2 hides its bottom line.
    if (position == this.fragment.notices.size() - 1)
      this.fragment.bottomLine.setVisibility(View.GONE);
    return itemView;
  }
}
