/*
 * Fills a ListView with charge records. Each list element is cast to OrderDetail, and its product
 * name, order number, order time and total price are written into a row layout. Each row keeps its
 * TextView lookups in a ChargeRecordViewHolder stored as the view tag, so findViewById runs only
 * when a row is first inflated. setRecords swaps in a new backing list and triggers a redraw. The
 * constructor also registers the adapter as the list's item-click listener, whose handler does
 * nothing.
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

import com.torlania.model.OrderDetail;
import com.woyaoliuba.app.R;

import java.util.List;

public class ChargeRecordAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private Context context;
	private List records;
	private ListView listView;

	public ChargeRecordAdapter(Context context, List records, ListView listView) {
		this.context = context;
		this.records = records;
		this.listView = listView;
		// Registering in the constructor means the ListView passed in must already exist.
		this.listView.setOnItemClickListener(this);
		Log.i("GFH", "数组大小="+records.size());
	}

	public void setRecords(List records) {
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count follows whichever list setRecords last stored, so a list passed earlier is
		// no longer read.
		return records.size();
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
		
            // Every element must be an OrderDetail, or this cast throws ClassCastException.
            OrderDetail record = (OrderDetail) records.get(position);
            ChargeRecordViewHolder holder;
        	if(convertView==null){
    		    holder = new ChargeRecordViewHolder(this);
    			convertView = inflater.inflate(R.layout.adapter_vip_charge_record, null);
    			holder.shopName = (TextView) convertView.findViewById(R.id.shopname);
    			holder.orderNumber = (TextView) convertView.findViewById(R.id.ordernumber);
    			holder.orderTime = (TextView) convertView.findViewById(R.id.ordertime);
    			holder.chargeMoney = (TextView) convertView.findViewById(R.id.charge_money);
    			convertView.setTag(holder);
        	}else{
        	     holder = (ChargeRecordViewHolder) convertView.getTag();
        	}	
			holder.shopName.setText(record.getProductName());
			holder.orderNumber.setText(record.getOrderNo());
			holder.orderTime.setText(record.getOrderTime());
			// The price is shown as its String.valueOf form with 元 appended.
			holder.chargeMoney.setText(String.valueOf(record.getTotalPrice())+"元");
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

	}

}
