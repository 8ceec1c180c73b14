/*
 * Fills a ListView with TransactionInfo rows, inflating a new row on every call and showing the
 * id, status and amount in three text views. The constructor registers the adapter as the list's
 * click listener, but its click handler does nothing. setPoints swaps in a new list and redraws.
 */
package com.torlania.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.model.TransactionInfo;
import com.woyaoliuba.app.R;

import java.util.List;

public class PointsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	/**
	 * Elements must be TransactionInfo, because getView casts each one without checking.
	 */
	private List points;
	private Context context;
	
	public PointsAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.points = items;
		this.listView = listView;
		this.listView.setOnItemClickListener(this);
	}

	/**
	 * The caller's list is kept by reference and not copied, so changes the caller makes to it
	 * later show on the next redraw.
	 */
	public void setPoints(List points) {
		this.points = points;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		Log.i("", points.size()+"");
		return points.size();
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
		
		// convertView is ignored, so every bind inflates a new row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_mypoints, null);
		TransactionInfo info = (TransactionInfo) points.get(position);
		
		TextView operateName = (TextView) view.findViewById(R.id.operateName);
		TextView operateDate = (TextView) view.findViewById(R.id.operateDate);
		TextView score = (TextView) view.findViewById(R.id.score);
		// The view ids do not match the fields they show: the operateName slot gets the
		// transaction id, and the operateDate slot gets the status.
		operateName.setText(info.getTransactionId());
		operateDate.setText(info.getStatus());
		score.setText(info.getAmount());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		
	}

	
	
}
