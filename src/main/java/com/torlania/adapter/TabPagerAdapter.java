/*
 * Drives a ViewPager over page views supplied by the caller, each page holding a list with id
 * wait_use_list. One WaitUseAdapter over waitUseItemsA is shared by two pages, and another over
 * waitUseItemsB by the other two. Both are created lazily in instantiateItem and refreshed on
 * later calls. setPageData refills the A or B list by its type code. notifyDataSetChanged then
 * sets pendingRemovals, so getItemPosition answers POSITION_NONE and the pager rebuilds its pages.
 * Page selections are passed to OnTabSelectedListener.
 */
package com.torlania.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器，各页以列表显示券数据
 */
public class TabPagerAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private List pageViews; // 用于存放View的数组
	private List placeholderItems = new ArrayList();
	private ViewPager pager;
	private List tabs;// Tab页
	/**
	 * setPageData refills these lists in place, so the adapters built on them keep the same list
	 * reference.
	 */
	private List waitUseItemsA = new ArrayList(); // 待使用券A列表
	private List waitUseItemsB = new ArrayList(); // 待使用券B列表

	private WaitUseAdapter unusedAdapterA = null;
	private WaitUseAdapter unusedAdapterB = null;
	private WaitUseAdapter waitUseAdapterA = null; // 待使用券A列表适配器
	private WaitUseAdapter waitUseAdapterB = null; // 待使用券B列表适配器

	private Context context;
	/**
	 * How many getItemPosition calls still have to answer POSITION_NONE; notifyDataSetChanged sets
	 * it to the page count.
	 */
	private int pendingRemovals = 0;
	private OnTabSelectedListener tabListener;//监听Table选中事件

	public TabPagerAdapter(Context context, List pageViews,
			ViewPager vPager, OnTabSelectedListener listener, List tabs) {
		this.pageViews = pageViews;
		this.context = context;
		this.pager = vPager;
		this.tabListener = listener;
		this.tabs = tabs;
		// The adapter listens to its own pager so that onPageSelected can pass the index to
		// tabListener.
		vPager.setOnPageChangeListener(this);
	}


	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// With 4 pages, notifyDataSetChanged sets this to 4, so the pager's next four calls return
		// POSITION_NONE and it destroys and re-instantiates those pages; after that the default
		// answer applies.
		if (pendingRemovals > 0) {// 数据对象已动态删除，需要重新生成View
			pendingRemovals--;
			return POSITION_NONE;
		} else {
			return super.getItemPosition(object);
		}
	}

	/*
	 * 创建item
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		// The same View objects from pageViews are added again each time, and destroyItem removes
		// them when their pages are destroyed.
		View view = (View) pageViews.get(position);
		((ViewPager) container).addView(view, 0);

		WaitUseAdapter adapter;
		ListView listView;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.not_found, null);
		LinearLayout notFoundLayout = (LinearLayout) v
				.findViewById(R.id.not_found_layout);

		// 第0、2页显示A券，第1、3页显示B券
		if (position == 0) {
			listView = (ListView) view.findViewById(R.id.wait_use_list);
			listView.setDivider(null);
			// The first page to be instantiated with the A list creates the shared A adapter with
			// code "2" and stores it; later calls only refresh it with the current A list.
			if (waitUseAdapterA == null) {
				// 加载数据-A券
				adapter = new WaitUseAdapter(context, waitUseItemsA, listView,
						"2");
				waitUseAdapterA = adapter;
				listView.setAdapter(adapter);
			} else {
				// 视图已绘制过，重新加载A券列表
				waitUseAdapterA.refresh(waitUseItemsA);
			}

		} else if (position == 1) {
			listView = (ListView) view.findViewById(R.id.wait_use_list);
			if (waitUseAdapterB == null) {
				adapter = new WaitUseAdapter(context, waitUseItemsB, listView,
						"3");
				waitUseAdapterB = adapter;
				listView.setAdapter(adapter);
			} else {
				waitUseAdapterB.refresh(waitUseItemsB);
			}
		} else if (position == 2) {
			listView = (ListView) view.findViewById(R.id.wait_use_list);
			if (waitUseAdapterA == null) {
				adapter = new WaitUseAdapter(context, waitUseItemsA, listView,
						"2");
				waitUseAdapterA = adapter;
				listView.setAdapter(adapter);
			} else {
				waitUseAdapterA.refresh(waitUseItemsA);
				// If the A adapter was first created for page 0, this page's ListView has no
				// adapter yet, so the shared one is attached here.
				if (listView.getAdapter() == null) {
					listView.setAdapter(waitUseAdapterA);
				}
			}
		} else if (position == 3) {
			listView = (ListView) view.findViewById(R.id.wait_use_list);
			if (waitUseAdapterB == null) {
				// 加载数据-B券
				adapter = new WaitUseAdapter(context, waitUseItemsB, listView,
						"3");
				waitUseAdapterB = adapter;
				listView.setAdapter(adapter);
			} else {
				waitUseAdapterB.refresh(waitUseItemsB);
				// Same as for the A adapter: if page 1 created the B adapter, this page's list
				// gets it attached here.
				if (listView.getAdapter() == null) {
					listView.setAdapter(waitUseAdapterB);
				}
			}
		}
		return view;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is removed by position from pageViews, which matches the object that
		// instantiateItem returned for that position.
		container.removeView((View) pageViews.get(position));
	}

	public void setPageData(List items, String type) {

		// Types "0" and "2" both fill the A list, and "1" and "3" fill the B list; any other type
		// changes nothing but still causes a redraw.
		if ("0".equals(type)) {
			if (this.waitUseItemsA == null) {
				this.waitUseItemsA = items;
			} else {
				// The existing list is cleared and refilled instead of replaced, so the adapters
				// holding it keep their reference; later changes to items itself do not appear.
				this.waitUseItemsA.clear();
				this.waitUseItemsA.addAll(items);
			}
		} else if ("1".equals(type)) {
			if (this.waitUseItemsB == null) {
				this.waitUseItemsB = items;
			} else {
				this.waitUseItemsB.clear();
				this.waitUseItemsB.addAll(items);
			}
		} else if ("2".equals(type)) {
			if (this.waitUseItemsA == null) {
				this.waitUseItemsA = items;
			} else {
				this.waitUseItemsA.clear();
				this.waitUseItemsA.addAll(items);
			}
		} else if ("3".equals(type)) {
			if (this.waitUseItemsB == null) {
				this.waitUseItemsB = items;
			} else {
				this.waitUseItemsB.clear();
				this.waitUseItemsB.addAll(items);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by their View, which instantiateItem returns as the key.
		return view == object;
	}

	@Override
	public void onPageSelected(int position) {
		//监听,设置底部Tab下标
		this.tabListener.onTabSelected(position);
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/*
	 * 当剔除数据时，需要加上以下代码
	 */
	@Override
	public void notifyDataSetChanged() {
		// Every call, including the one from setPageData, marks all current pages for rebuilding
		// before the base class tells the pager to update.
		this.pendingRemovals = getCount();
		super.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {

	}

}
