/*
 * Supplies the cells of a grid of charge amounts and tracks a single selection. The constructor
 * registers the adapter as the grid's click listener. A click stores selectedPosition, sets
 * clicked, restyles the tapped cell, rebuilds the grid and reports the position through
 * OnChargeSelectListener. Before any click, getView gives the pressed look only to position 1.
 */
package com.torlania.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.woyaoliuba.app.R;

import java.util.List;

/**
 * 充值适配器
 */
public class ChargeAmountAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	private Context context; // 上下文
	/**
	 * Each element is cast to CharSequence in getView, so every item must be one.
	 */
	private List items; // 金额列表
	private CustomGridView gridView; // 显示充值金额的GridView
	private OnChargeSelectListener selectListener;
	private boolean clicked = false; // 用户单击按钮
	private int selectedPosition = 0; // 用户选择的位置
	/**
	 * This is cleared the first time position 1 is built before any click; later rebuilds before a
	 * click then draw every cell with the layout's default look.
	 */
	private boolean firstLaunch = true;

	public ChargeAmountAdapter(Context context, List items,
			CustomGridView gridView, OnChargeSelectListener listener) {
		this.context = context;
		this.items = items;
		this.gridView = gridView;
		this.selectListener = listener;
		gridView.setOnItemClickListener(this);
	}

	/*
	 * 获取GridView列表项
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/*
	 * 获取某个item
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/*
	 * 获取某个item的id
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * 获取某个位置所对应的View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is ignored, so each cell is styled
		// from scratch from the clicked and selectedPosition state.
		View view = LayoutInflater.from(context).inflate(
				R.layout.charge_item_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.money_tv);
		ImageView imageView = (ImageView) view.findViewById(R.id.bottom_img);

		textView.setText((CharSequence) items.get(position));
		Log.i("", "position==" + position + ";isClicked=" + clicked);
		
		// After a click, only the selected position gets the pressed background and the visible
		// bottom image; every other cell gets the normal background with the image hidden.
		if (clicked) {
			if (selectedPosition!=position) {
				textView.setBackgroundResource(R.drawable.charge_relative_layout_bg);
				imageView.setVisibility(View.GONE);
			}else{
				textView.setBackgroundResource(R.drawable.charge_select_press_bg);
				imageView.setVisibility(View.VISIBLE);
			}
				
		}else{
			Log.i("","isFirst="+firstLaunch);
			// Before any click, position 1 gets the pressed background with its bottom image
			// hidden; other cells keep the layout's default look.
			if (firstLaunch) {
				if (position==1) {
					Log.i("", "arg0="+position);
					textView.setBackgroundResource(R.drawable.charge_select_press_bg);
					imageView.setVisibility(View.GONE);
					firstLaunch = false;
				}else{
					Log.i("", "arg0=============="+position);
				}
			}
			
		}
		
		return view;
	}

	/*
	 * 当有表项被点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 选中时改变背景
		TextView textView = (TextView) view.findViewById(R.id.money_tv);
		ImageView imageView = (ImageView) view.findViewById(R.id.bottom_img);
		textView.setBackgroundResource(R.drawable.charge_select_press_bg);
		imageView.setVisibility(View.VISIBLE);
		selectedPosition = position;
		clicked = true;
		
		// Rebuilding all cells removes the highlight from the previously selected cell; the
		// listener is called only after this.
		notifyDataSetChanged();
		// 触发监听事件
		selectListener.onSelect(position);
	}

}
