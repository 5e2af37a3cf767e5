// Stand-in for andbase's AbOnListViewListener: what a list asks of its owner on pull and on reaching the end.
package com.ab.view.listener;

public interface AbOnListViewListener {

	void onRefresh();

	void onLoadMore();
}
