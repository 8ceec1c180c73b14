/*
 * Shows CommentInfo items from a source list one page at a time as the ListView scrolls. onScroll
 * detects the last item coming into view and posts a LoadMoreTask; about 2 seconds later loadMore
 * appends up to pageSize copies from source to evaluations. The loading flag blocks a second load
 * until loadMore finishes. The footer view is removed once source runs out. setEvaluations swaps
 * in a new source and empties what is shown.
 */
package com.torlania.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.model.CommentInfo;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, android.widget.AdapterView.OnItemClickListener {
	/**
	 * The full list of CommentInfo; loadedCount caches its size.
	 */
	private List source;
	/**
	 * The displayed copies; getCount and getView read only this list, never source.
	 */
	List evaluations = new ArrayList<CommentInfo>();
	private Context context;
	private View footerView; // 底部视图
	private boolean loading; // 标记是否正在加载中
	private Handler handler = new Handler(); // 事件句柄
	private ListView listView; // 用于显示Item
	/**
	 * The size of source, set in the constructor and in setEvaluations; loadMore stops copying at
	 * this index.
	 */
	private int loadedCount = 0; // 数据总条数
	private final int pageSize = 10;

	public EvaluationAdapter(Context context, List items, ListView listView,
			View footerView) {
		this.context = context;
		this.source = items;
		this.footerView = footerView;
		this.listView = listView;

		this.loadedCount = items.size();
		this.listView.setOnItemClickListener(this);
		this.listView.setOnScrollListener(this);
		Log.i("", "" + items.size());
	}

	/**
	 * 加载数据
	 */
	final void loadMore() {
		// With 25 source items and 20 shown, steps i=0..4 copy items 20-24, and steps i=5..9 each
		// try to remove the footer.
		int count = this.getCount();
		for (int i = 0; i < pageSize; i++) {
			if (count + i < this.loadedCount) {
				// Each appended item is a new CommentInfo holding five fields copied from the
				// source entry, so the displayed list never shares entries with source.
				CommentInfo info = new CommentInfo();
				info.setCommentId(((CommentInfo) source.get(count + i))
						.getCommentId());
				info.setCommentTime(((CommentInfo) source.get(count + i))
						.getCommentTime());
				info.setContents(((CommentInfo) source.get(count + i))
						.getContents());
				info.setStars(((CommentInfo) source.get(count + i)).getStars());
				info.setUserId(((CommentInfo) source.get(count + i))
						.getUserId());
				addEvaluation(info);
			} else {
				listView.removeFooterView(footerView);
			}
		}
		// loading is cleared only here, so the next scroll-triggered load can start only after
		// this page is shown.
		this.notifyDataSetChanged();
		loading = false;
	}

	public void addEvaluation(CommentInfo evaluation) {
		this.evaluations.add(evaluation);
	}

	/**
	 * This empties the display without loading anything, so the list stays empty until a scroll
	 * callback triggers loadMore.
	 */
	public void setEvaluations(List list) {
		this.source = list;
		this.evaluations.clear();
		this.loadedCount = list.size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return evaluations == null ? 0 : evaluations.size();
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
		CommentInfo evaluation = (CommentInfo) evaluations.get(position);

		// Rows are inflated only when convertView is null, but the child views are looked up again
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_customer_eva, null);
		}

		MyRatingBarLarge ratingBar = (MyRatingBarLarge) convertView
				.findViewById(R.id.my_ratingbar_large);
		ratingBar.setIsIndicator(true);
		TextView discussDate = (TextView) convertView
				.findViewById(R.id.discuss_date);
		TextView content = (TextView) convertView.findViewById(R.id.content);
		TextView username = (TextView) convertView.findViewById(R.id.username);
		content.setText(evaluation.getContents());
		discussDate.setText(evaluation.getCommentTime());
		String rate = evaluation.getStars();
		username.setText(evaluation.getUserId());
		// getStars must return numeric text; Float.parseFloat throws on null or on text that is
		// not a number.
		ratingBar.setRating(Float.parseFloat(rate));
		Log.i("", "" + evaluation.getContents());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 滚动条发生改变
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// ListView's totalItemCount includes the footer, so this fires when the footer or the last
		// row becomes visible.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& loading == false) {
			Log.i("onScroll", "firstVisibleItem" + firstVisibleItem
					+ " visibleItemCount" + visibleItemCount
					+ " totalItemCount" + totalItemCount);
			loading = true;
			// With 10 comments shown plus the footer, totalItemCount is 11, and with loadedCount
			// 25, 11 <= 25 schedules a load; when totalItemCount exceeds loadedCount, the footer
			// is removed and loading stays true, so no later load starts.
			if (totalItemCount <= loadedCount) {
				// The task runs loadMore on this adapter's handler after 2000 ms.
				handler.postDelayed(new LoadMoreTask(this), 2000);
			} else {
				if (listView.getFooterViewsCount() != 0) {
					listView.removeFooterView(footerView);
				}
			}
		}

	}
}
