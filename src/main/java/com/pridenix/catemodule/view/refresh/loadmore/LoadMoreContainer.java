package com.pridenix.catemodule.view.refresh.loadmore;

import android.view.View;
import android.widget.AbsListView;

/**
 * 加载更多界面
 */
public interface LoadMoreContainer {
	
	
	/**
	 * 第一页是否显示加载中
	 * @param showLoadingForFirstPage
	 */
	void setShowLoadingForFirstPage(boolean showLoadingForFirstPage);

	/**
	 * 是否自动加载更多
	 * @param autoLoadMore
	 */
	void setAutoLoadMore(boolean autoLoadMore);

	/**
	 * 设置更多视图，主要点击更多时候的显示和任何操作
	 * @param loadMoreView
	 */
	void setLoadMoreView(View loadMoreView);

	
	/**
	 * 注册的处理监听
	 * @param loadMoreUIHandler
	 */
	void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

	/**
	 * 加载更多的处理类
	 * @param loadMoreHandler
	 */
	void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

	/**
	 *  加载完毕后的更多
	 * @param emptyResult
	 * @param hasMore
	 */
	void loadMoreFinish(boolean emptyResult, boolean hasMore);

	/**
	 * 加载错误的信息
	 */
	void loadMoreError(int errorCode, String errorMessage);


	/**
	 * 滚动加载更多
	 * @param onScrollListener
	 */
	void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
