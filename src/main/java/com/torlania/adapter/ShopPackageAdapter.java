/*
 * Shows AddressInfo elements as package rows, at first limited to three, with a footer row that
 * reveals the rest. The constructor caps displayCount at the smaller of the list size and 3.
 * Tapping the footer raises displayCount to the full size, redraws and removes the footer. Each
 * getView call inflates a new row and fills the name, price and sold count from the province, city
 * and detail getters.
 */
package com.torlania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.model.AddressInfo;
import com.woyaoliuba.app.R;

import java.util.List;

public class ShopPackageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private List items;
	private ListView listView;
	private View footerView;
	private int displayCount = 0;
	public ShopPackageAdapter(Context context, List items, ListView listView,
			View footerView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.footerView = footerView;
		this.listView.setOnItemClickListener(this);

		// For example, 5 items give 3 rows and 2 items give 2.
		if (items.size() <= 3) {

			displayCount = items.size();
		} else {
			displayCount = 3;
		}
	}

	public void refresh(List items) {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count is displayCount rather than the list size, so rows beyond it stay hidden until
		// the footer is tapped.
		return displayCount;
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
				R.layout.shop_package_adapter_item, null);
		ImageView pic = (ImageView) view.findViewById(R.id.pic);
		TextView packageName = (TextView) view.findViewById(R.id.package_name);
		TextView money = (TextView) view.findViewById(R.id.money);
		TextView saleNum = (TextView) view.findViewById(R.id.sale_num);

		packageName.setText(((AddressInfo)items.get(position)).getProvince());
		money.setText(((AddressInfo)items.get(position)).getCity());
		// The sold count is shown after the 已售: prefix.
		saleNum.setText("已售:" + ((AddressInfo)items.get(position)).getDetail());
		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// With a footer added, ListView reports id -1 for the footer row, while ordinary rows
		// report getItemId's 0.
		if (id == -1) {
			// 点击加载更多
			displayCount = items.size();
			refresh(items);
			listView.removeFooterView(footerView);
		}

	}
}
