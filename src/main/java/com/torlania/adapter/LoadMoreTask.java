/*
 * Runnable that EvaluationAdapter.onScroll posts with a delay; run appends the next page through
 * loadMore.
 */
package com.torlania.adapter;

/**
 * 用于自动加载数据
 */
class LoadMoreTask implements Runnable{
	final EvaluationAdapter adapter;
	LoadMoreTask(EvaluationAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void run() {
		// 加载更多数据
		adapter.loadMore();
	}
	
}
