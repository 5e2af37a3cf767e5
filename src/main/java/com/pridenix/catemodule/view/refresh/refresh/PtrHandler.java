package com.pridenix.catemodule.view.refresh.refresh;

import android.view.View;

/**
 * 下拉刷新
 */
public interface PtrHandler {
	/**
	 * 这个函数主要是用于检查是否需要刷新
	 * 
	 * @param frame
	 *            刷新框
	 * @param content
	 *            列表内容
	 * @param header
	 *            头部
	 * @return 为真就是刷新
	 */
	public boolean checkCanDoRefresh(final PtrFrameLayout frame,
			final View content, final View header);

	/**
	 * 当刷新开始
	 * 
	 * @param frame
	 */
	public void onRefreshBegin(final PtrFrameLayout frame);
}
