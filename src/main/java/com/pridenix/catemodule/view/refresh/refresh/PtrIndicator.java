/*
 * Compares how far the content is pulled down with the header height, deciding whether letting go
 * starts a refresh.
 */
package com.pridenix.catemodule.view.refresh.refresh;

/**
 * 下拉的位置：内容下移的距离和头部高度。
 */
public class PtrIndicator {

	int mCurrentPos = 0;
	int mHeaderHeight = 0;

	/**
	 * 是否已拉过头部高度，松手即刷新
	 */
	public boolean isOverOffsetToRefresh() {
		return mCurrentPos >= mHeaderHeight;
	}
}
