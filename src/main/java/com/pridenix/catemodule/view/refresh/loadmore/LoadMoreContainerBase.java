/*
 * Wraps a list that the subclass locates and drives paged loading for it. It installs its own
 * scroll listener on the list, forwarding to any listener set through setOnScrollListener, and
 * tracks whether the last rows are visible. When scrolling stops at the end, it either starts a
 * load or asks the UI handler to show a tap-to-load prompt. A load keeps mIsLoading set until the
 * caller reports back through loadMoreFinish or loadMoreError. The footer, the UI handler and the
 * load handler can be replaced at any time, and a footer set before inflation is attached in
 * onFinishInflate.
 */
package com.pridenix.catemodule.view.refresh.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;

/**
 * 加载更多的容器：包着一个列表，滚到列表底部（自动加载时）或点击底部视图时调用 LoadMoreHandler。
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

	/**
	 * Holds the caller's scroll listener; the list's own listener slot is taken by this class, so
	 * outside listeners must come through setOnScrollListener.
	 */
	private AbsListView.OnScrollListener mOnScrollListener;
	private LoadMoreUIHandler mLoadMoreUIHandler;
	private LoadMoreHandler mLoadMoreHandler;
	private AbsListView mAbsListView;
	private View mFooterView;

	/**
	 * True from the start of a load until loadMoreFinish or loadMoreError, which blocks a second
	 * concurrent load.
	 */
	private boolean mIsLoading;
	/**
	 * Starts true so that, with mShowLoadingForFirstPage on, the first load can run before any
	 * page has arrived.
	 */
	private boolean mListEmpty = true;
	private boolean mAutoLoadMore = true;
	/**
	 * Set by loadMoreError; it stops scroll-triggered loads until a footer click or a finish
	 * clears it.
	 */
	private boolean mLoadError = false;
	private boolean mShowLoadingForFirstPage = false;
	/**
	 * Starts false, so scrolling loads nothing until loadMoreFinish reports more pages, unless the
	 * first-page option applies.
	 */
	private boolean mHasMore = false;
	/**
	 * Recomputed on every onScroll; true when the last or next-to-last item is visible.
	 */
	private boolean mIsEnd = false;

	public LoadMoreContainerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// retrieveAbsListView must find the list here, after the children have been inflated.
		mAbsListView = retrieveAbsListView();
		mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
				// A load triggers only once scrolling has stopped at the end, not during a fling.
				if (scrollState == SCROLL_STATE_IDLE && mIsEnd) {
					onReachBottom();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// Example: first 10, visible 8, total 19 gives 18 >= 18, so the end counts as
				// reached one row early. The footer is one of the counted items.
				mIsEnd = firstVisibleItem + visibleItemCount >= totalItemCount - 1;
			}
		});
		// A footer set before inflation was only stored, because there was no list yet; it is
		// attached now.
		if (mFooterView != null) {
			addFooterView(mFooterView);
		}
	}

	/**
	 * 使用默认的底部视图：一行文字，显示加载中、没有更多、点击加载等状态。
	 */
	public void useDefaultFooter() {
		final TextView footer = (TextView) LayoutInflater.from(getContext())
				.inflate(R.layout.cube_views_load_more_default_footer, mAbsListView, false);
		// INVISIBLE rather than GONE keeps the footer's space in the list while its text is
		// hidden.
		footer.setVisibility(INVISIBLE);
		setLoadMoreView(footer);
		setLoadMoreUIHandler(new LoadMoreUIHandler() {

			@Override
			public void onLoading(LoadMoreContainer container) {
				footer.setVisibility(VISIBLE);
				footer.setText(R.string.cube_views_load_more_loading);
			}

			@Override
			public void onLoadFinish(LoadMoreContainer container, boolean emptyResult, boolean hasMore) {
				// With more pages the footer hides; otherwise it states either an empty result or
				// no more data.
				if (hasMore) {
					footer.setVisibility(INVISIBLE);
				} else {
					footer.setVisibility(VISIBLE);
					footer.setText(emptyResult ? R.string.cube_views_load_more_loaded_empty
							: R.string.cube_views_load_more_loaded_no_more);
				}
			}

			@Override
			public void onWaitToLoadMore(LoadMoreContainer container) {
				footer.setVisibility(VISIBLE);
				footer.setText(R.string.cube_views_load_more_click_to_load_more);
			}

			@Override
			public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
				footer.setVisibility(VISIBLE);
				if (TextUtils.isEmpty(errorMessage)) {
					footer.setText(R.string.cube_views_load_more_error);
				} else {
					footer.setText(errorMessage);
				}
			}
		});
	}

	private void onReachBottom() {
		// After an error, scrolling alone never retries; the error text stays until a footer click
		// starts a new load.
		if (mLoadError) {
			return;
		}
		if (mAutoLoadMore) {
			tryToPerformLoadMore();
		} else if (mHasMore && mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onWaitToLoadMore(this);
		}
	}

	private void tryToPerformLoadMore() {
		if (mIsLoading) {
			return;
		}
		// Nothing to load: the last page is in, and the first page is not being shown as loading.
		if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
			return;
		}
		// Flags are set before the handlers run, so a load handler that calls loadMoreFinish
		// synchronously still leaves a consistent state.
		mIsLoading = true;
		mLoadError = false;
		if (mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onLoading(this);
		}
		if (mLoadMoreHandler != null) {
			mLoadMoreHandler.onLoadMore(this);
		}
	}

	@Override
	public void setShowLoadingForFirstPage(boolean showLoadingForFirstPage) {
		mShowLoadingForFirstPage = showLoadingForFirstPage;
	}

	@Override
	public void setAutoLoadMore(boolean autoLoadMore) {
		mAutoLoadMore = autoLoadMore;
	}

	@Override
	public void setLoadMoreView(View loadMoreView) {
		// An old footer is removed only once the list exists; before inflation it was never added.
		if (mAbsListView != null && mFooterView != null) {
			removeFooterView(mFooterView);
		}
		mFooterView = loadMoreView;
		// Tapping the footer skips onReachBottom, so it works after an error and in manual mode,
		// but it still respects mIsLoading and mHasMore.
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				tryToPerformLoadMore();
			}
		});
		if (mAbsListView != null) {
			addFooterView(mFooterView);
		}
	}

	@Override
	public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
		mLoadMoreUIHandler = loadMoreUIHandler;
	}

	@Override
	public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
		mLoadMoreHandler = loadMoreHandler;
	}

	@Override
	public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
		mLoadError = false;
		// An empty first page with the first-page option on keeps a further load possible even
		// when hasMore is false.
		mListEmpty = emptyResult;
		mIsLoading = false;
		mHasMore = hasMore;
		if (mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
		}
	}

	@Override
	public void loadMoreError(int errorCode, String errorMessage) {
		// mHasMore is left unchanged, so a later retry continues from the same paging state.
		mIsLoading = false;
		mLoadError = true;
		if (mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		mOnScrollListener = onScrollListener;
	}

	/** 底部视图加到列表上 */
	protected abstract void addFooterView(View view);

	/**
	 * Detaches a footer from the list; the base calls it only once the list is known.
	 */
	protected abstract void removeFooterView(View view);

	/** 找到所包的列表 */
	protected abstract AbsListView retrieveAbsListView();
}
