// Stand-in for andbase's AbPullToRefreshView: a vertical container around a list. Pulling down while the list
// is at its top refreshes (header listener); pulling up at its end, or tapping the footer, loads more (footer
// listener). Each shows its state line until the owner calls the matching finish.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private final TextView header;
	private final TextView footer;
	private final float pull;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean pullRefreshEnable = true;
	private boolean loading;
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pull = 60 * getResources().getDisplayMetrics().density;
		header = line(context, "正在刷新…");
		header.setVisibility(GONE);
		addView(header);
		footer = line(context, "加载更多");
		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
	}

	private static TextView line(Context context, String text) {
		TextView line = new TextView(context);
		line.setGravity(Gravity.CENTER);
		line.setPadding(0, 24, 0, 24);
		line.setText(text);
		return line;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footer);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		View content = getChildAt(1);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !loading) {
			float dy = event.getY() - downY;
			// The header appears only once the pull passes 60dp and never follows the finger,
			// unlike andbase's view, which drags its header along with the pull.
			if (dy > pull && pullRefreshEnable && headerListener != null && !content.canScrollVertically(-1)) {
				loading = true;
				header.setVisibility(VISIBLE);
				headerListener.onHeaderRefresh(this);
			} else if (dy < -pull && !content.canScrollVertically(1)) {
				loadMore();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void loadMore() {
		if (!loading && footer.getVisibility() == VISIBLE && footerListener != null) {
			loading = true;
			footer.setText("正在加载…");
			footerListener.onFooterLoad(this);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** The footer shows only while loading more is on. */
	public void setLoadMoreEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void onHeaderRefreshFinish() {
		loading = false;
		header.setVisibility(GONE);
	}

	public void onFooterLoadFinish() {
		loading = false;
		footer.setText("加载更多");
	}
}
