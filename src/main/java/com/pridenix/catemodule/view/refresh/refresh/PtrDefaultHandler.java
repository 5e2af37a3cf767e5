/*
 * Holds one static check for deciding whether a pull-down may start on a given content view.
 */
package com.pridenix.catemodule.view.refresh.refresh;

import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉检查
 */
public class PtrDefaultHandler {

	/**
	 * 内容已在顶部（不能再向上滚动）时才可下拉
	 */
	public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			// An empty list can always be pulled; otherwise the first row must be at adapter
			// position 0 with its top not above the list's top padding.
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		// For any other view, canScrollVertically(-1) is false once it is already at its top.
		return !content.canScrollVertically(-1);
	}
}
