/*
 * Lists ProductInfo orders and wires each row's two buttons according to the status string fixed
 * at construction. getView inflates a fresh row on every call, fills its text, then attaches
 * WaitUse click listeners that call OrderFragment.instance or open PaySuccessActivity with the
 * row's item. Status "0" gets cancel and pay, "1" gets delete, "2" gets refund plus a visible
 * review button, and "3" gets remove with the second button hidden. Other values attach no
 * listeners.
 */
package com.torlania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.model.ProductInfo;
import com.woyaoliuba.app.R;

import java.util.List;

public class WaitUseAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

     /**
      * This field is package-visible so WaitUseReviewListener can start an activity through it.
      */
     Context context;
	private List items;
	private ListView listView;
	 private String status;

	public WaitUseAdapter(Context context, List items, ListView listView,String status) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.status = status;
		this.listView.setOnItemClickListener(this);
	}

	public void refresh(List items) {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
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
		View view = LayoutInflater.from(context).inflate(
				R.layout.wait_use_item, null);
		ProductInfo item = (ProductInfo) items.get(position);
		TextView petsServiceType = (TextView) view
				.findViewById(R.id.pets_service_type);
		TextView servicePrice = (TextView) view
				.findViewById(R.id.service_price);
		TextView orderTime = (TextView) view.findViewById(R.id.order_time);
		TextView serviceNum = (TextView) view.findViewById(R.id.service_num);

		// petsServiceType is set again from getStock below, so the stock value is what finally
		// shows.
		petsServiceType.setText(item.getProductId());
		// The ¥ sign is appended after the title text.
		servicePrice.setText(item.getTitle() + "¥");
		serviceNum.setText("编号:" + item.getSubtitle());

		TextView deleteBtn = (TextView) view.findViewById(R.id.delete_btn);
		TextView discuss = (TextView) view.findViewById(R.id.discuss);
		orderTime.setText(item.getSales());
		petsServiceType.setText(item.getStock());
		// Each listener captures this row's item, so a click acts on the order shown in that row.
		if ("0".equals(status)) {
			deleteBtn.setOnClickListener(new WaitUseCancelListener(this,item));
			discuss.setOnClickListener(new WaitUsePayListener(this,item));
		} else if ("1".equals(status)) {
			deleteBtn.setOnClickListener(new WaitUseDeleteListener(this,item));
		} else if ("2".equals(status)) {
			deleteBtn.setOnClickListener(new WaitUseRefundListener(this,item));
			discuss.setText("评论");
			discuss.setVisibility(View.VISIBLE);
			discuss.setOnClickListener(new WaitUseReviewListener(this,item));
		} else if ("3".equals(status)) {
			discuss.setText("售后");
			discuss.setVisibility(View.INVISIBLE);
			deleteBtn.setOnClickListener(new WaitUseRemoveListener(this,item));
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

}
