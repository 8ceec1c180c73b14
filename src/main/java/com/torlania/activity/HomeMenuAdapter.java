/*
 * Supplies one image row per entry in the home activity's dataList, loading each entry into the
 * row's icon through bitmapUtils.
 */
package com.torlania.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.woyaoliuba.app.R;

class HomeMenuAdapter extends BaseAdapter {
	final HomeActivity activity;

	HomeMenuAdapter(HomeActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.dataList.size();
	}

	/**
	 * getItem and getItemId give null and 0 for every position, so only the position links a row
	 * back to dataList.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = LayoutInflater.from(
				activity.getApplicationContext()).inflate(R.layout.itempic,
				null);
		ImageView icon = (ImageView) contentView.findViewById(R.id.icon);

		activity.bitmapUtils.display(icon, activity.dataList.get(position));

		return contentView;
	}
}
