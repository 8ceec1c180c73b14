/*
 * Shows KeyValue images in a looping pager: with n > 1 items it reports n + 2 pages, where page 0
 * repeats the last image and page n + 1 the first, and toIndex maps every page back to a data
 * index. When scrolling settles on either extra page the pager jumps without animation to the real
 * copy, and scrollTask advances one page every SCROLL_DELAY milliseconds on the caller's handler.
 */
package com.torlania.ui.custom.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlania.model.KeyValue;
import com.torlania.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播图: 多于一张时首尾各多一页(最后一张在0页, 第一张在末页), 经Handler自动翻页。
 * KeyValue的key是图片地址, value是点击打开的网页。
 */
public class BannerAdapter extends PagerAdapter {

	private static final long SCROLL_DELAY = 4000;

	private final AdViewPager pager;
	private final BannerPageListener pageListener;
	private final Handler handler;
	private List<KeyValue> data = new ArrayList<KeyValue>();

	/**
	 * Reposts itself only while there is more than one image and the pager is attached; once it
	 * stops, only setAutoScroll(true) restarts it.
	 */
	private final Runnable scrollTask = new Runnable() {
		public void run() {
			if (getCount() > 1 && pager.getWindowToken() != null) {
				pager.setCurrentItem(pager.getCurrentItem() + 1, true);
				handler.postDelayed(this, SCROLL_DELAY);
			}
		}
	};

	public BannerAdapter(AdViewPager pager, BannerPageListener pageListener, Handler handler) {
		this.pager = pager;
		this.pageListener = pageListener;
		this.handler = handler;
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				BannerAdapter.this.pageListener.onPageSelected(toIndex(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				int n = data.size();
				// Jumping only when idle keeps the swap out of a scroll still in progress.
				if (state != ViewPager.SCROLL_STATE_IDLE || n < 2)
					return;
				if (BannerAdapter.this.pager.getCurrentItem() == 0)
					BannerAdapter.this.pager.setCurrentItem(n, false);
				else if (BannerAdapter.this.pager.getCurrentItem() == n + 1)
					BannerAdapter.this.pager.setCurrentItem(1, false);
			}
		});
	}

	public void setData(List<KeyValue> list) {
		data = list == null ? new ArrayList<KeyValue>() : list;
		notifyDataSetChanged();
		// Page 1 is the first image when extra pages exist; a single image sits on page 0.
		pager.setCurrentItem(data.size() > 1 ? 1 : 0, false);
		pageListener.onPageSelected(0);
		setAutoScroll(true);
	}

	/** 圆点个数, 即图片张数 */
	public int getPointCount() {
		return data.size();
	}

	public void setAutoScroll(boolean on) {
		// Removing first keeps at most one pending scrollTask, however often this is called.
		handler.removeCallbacks(scrollTask);
		if (on)
			handler.postDelayed(scrollTask, SCROLL_DELAY);
	}

	/** 打开第position页图片的链接 */
	public void openItem(Context context, int position) {
		if (data.isEmpty())
			return;
		String url = data.get(toIndex(position)).getValue();
		if (TextUtils.isEmpty(url))
			return;
		AnimationUtil.openWebView(url, context);
	}

	private int toIndex(int position) {
		int n = data.size();
		if (n < 2)
			return 0;
		// With n = 3, page 0 maps to index 2, pages 1 to 3 to indexes 0 to 2, and page 4 to index
		// 0.
		return (position - 1 + n) % n;
	}

	@Override
	public int getCount() {
		int n = data.size();
		return n > 1 ? n + 2 : n;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(data.get(toIndex(position)).getKey(), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page after setData, since each page may now
		// show other data.
		return POSITION_NONE;
	}
}
