/*
 * Lists CouponInfo objects in a ListView and can hand the chosen coupon back to the calling
 * activity. getView reuses rows through a CouponViewHolder stored as each row's tag. onItemClick
 * returns a result only while MainApplication.activeCount is 0; in any other state clicks do
 * nothing. setCoupons swaps the backing list and redraws.
 */
package com.torlania.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.MainApplication;
import com.torlania.activity.CouponActivity;
import com.torlania.model.CouponInfo;
import com.woyaoliuba.app.R;

import java.util.List;

public class CouponAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	/**
	 * Every element must be a CouponInfo, because getView and onItemClick cast it without
	 * checking.
	 */
	private List coupons;
	private Activity activity;
	private ListView listView;
	/**
	 * Holds the row bound most recently; each getView call overwrites it, so it is meaningful only
	 * during that call.
	 */
	CouponViewHolder holder;

	public CouponAdapter(Context context, List items, Activity activity,
			ListView listView) {
		this.context = context;
		this.coupons = items;
		this.activity = activity;
		this.listView = listView;
		this.listView.setOnItemClickListener(this);
	}

	/**
	 * The caller's list is kept by reference and not copied, so later changes to it appear on the
	 * next redraw.
	 */
	public void setCoupons(List coupons) {
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		CouponInfo couponInfo = (CouponInfo) coupons.get(position);

		// A new row inflates the layout once and caches its five TextViews in the tag; a recycled
		// row reads them back from the tag and skips the lookups.
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_youhuiquan, null);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			holder.outdateView = (TextView) convertView
					.findViewById(R.id.outdate);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.coupon_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.enoughView = (TextView) convertView
					.findViewById(R.id.enough_money);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		holder.moneyView.setText(couponInfo.getMoney() + "");
		holder.nameView.setText(couponInfo.getCouponName());
		// The start and end times are joined with an empty string between them.
		holder.timeView.setText(couponInfo.getStartTime() + ""
				+ couponInfo.getEndTime());
		holder.enoughView.setText((couponInfo.getUseLimit() + ""));
		holder.outdateView.setText(couponInfo.getOverDay() + "");

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Log.i("", "MainApplication.COUPON_MODE===" + MainApplication.activeCount);

		// A click selects a coupon only when activeCount is 0; any other value leaves the screen
		// open.
		if (MainApplication.activeCount==0) {
			CouponInfo couponInfo = (CouponInfo) coupons.get(position);
			Intent data = new Intent();
			data.setClass(activity, CouponActivity.class);
			data.putExtra("money", couponInfo.getMoney());
			data.putExtra("couponsid", couponInfo.getCouponId());
			// The result code 256, with the extras money and couponsid, goes to the activity that
			// started this one once finish() closes it.
			activity.setResult(256, data);
			activity.finish();
		}
		
	}
}
