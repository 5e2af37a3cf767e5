/*
 * A ViewGroup that places the header just above the content and shifts both by
 * mIndicator.mCurrentPos. A downward move past the touch slop, made while idle and while the
 * handler allows refresh, drags that offset with resistance. Release either starts the refresh and
 * settles at header height, or scrolls back to 0. Status goes INIT → PREPARE on the first offset →
 * LOADING → COMPLETE after refreshComplete → INIT once back at 0, and every step is announced to
 * the registered PtrUIHandlers. Animation uses a Scroller stepped by a posted Runnable.
 */
package com.pridenix.catemodule.view.refresh.refresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新框：上面是头部，下面是内容。内容在顶部时向下拉，拉过头部高度松手即刷新。
 */
public class PtrFrameLayout extends ViewGroup {

	public final static byte PTR_STATUS_INIT = 1;
	public final static byte PTR_STATUS_PREPARE = 2;
	public final static byte PTR_STATUS_LOADING = 3;
	public final static byte PTR_STATUS_COMPLETE = 4;

	/** 拖动阻力：内容移动距离 = 手指移动距离 / RESISTANCE */
	private static final float RESISTANCE = 1.7f;
	/**
	 * Animation length in milliseconds for snapping to the header height or back to 0.
	 */
	private static final int SCROLL_DURATION = 300;
	/**
	 * Delay between animation steps, roughly one frame at 60 Hz.
	 */
	private static final int FRAME_DELAY = 16;

	private View mHeaderView;
	private View mContent;
	private PtrHandler mPtrHandler;
	private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
	private final PtrIndicator mIndicator = new PtrIndicator();
	private byte mStatus = PTR_STATUS_INIT;
	/**
	 * Defaults to 500 ms; refreshComplete holds the loading state at least this long.
	 */
	private int mLoadingMinTime = 500;
	private long mLoadingStartTime;
	private float mDownY;
	private float mLastY;
	private boolean mBeingDragged;
	private final int mTouchSlop;
	private final Scroller mScroller;

	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset advances the scroller to the current time, and movePosTo then
			// applies the new y with underTouch false.
			boolean more = mScroller.computeScrollOffset();
			movePosTo(mScroller.getCurrY(), false);
			// On the last step onScrollFinish runs, which may return the status to INIT.
			if (more && !mScroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else {
				onScrollFinish();
			}
		}
	};

	private final Runnable mPerformRefreshComplete = new Runnable() {
		@Override
		public void run() {
			performRefreshComplete();
		}
	};

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Content is the last child that is not the header; only the header and this view are
		// measured and laid out here.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != mHeaderView) {
				mContent = getChildAt(i);
			}
		}
	}

	public void setHeaderView(View header) {
		if (mHeaderView != null) {
			removeView(mHeaderView);
		}
		// WRAP_CONTENT height lets onMeasure take the header's natural height as the refresh
		// distance.
		if (header.getLayoutParams() == null) {
			header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		mHeaderView = header;
		addView(header, 0);
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrHandler = ptrHandler;
	}

	public void addPtrUIHandler(PtrUIHandler handler) {
		mUIHandlers.add(handler);
	}

	/**
	 * 刷新状态至少保持的时间（毫秒）
	 */
	public void setLoadingMinTime(int time) {
		mLoadingMinTime = time;
	}

	/**
	 * 不用下拉，直接开始刷新（内容须在顶部）
	 */
	public void autoRefresh() {
		// Ignored unless idle and allowed by the handler, so it can never restart a refresh that
		// is running.
		if (mStatus != PTR_STATUS_INIT || !canDoRefresh()) {
			return;
		}
		mStatus = PTR_STATUS_PREPARE;
		for (PtrUIHandler handler : mUIHandlers) {
			handler.onUIRefreshPrepare(this);
		}
		// startRefresh runs before the scroll, so handlers hear of the refresh while the header is
		// still hidden. Because the status is already LOADING, movePosTo during this scroll does
		// not send prepare again.
		startRefresh();
		scrollTo(mIndicator.mHeaderHeight);
	}

	/**
	 * 刷新结束，头部收回；刷新不足最小时间时推迟到最小时间
	 */
	public void refreshComplete() {
		// Calls outside LOADING are ignored; a second call while a delayed completion is pending
		// recomputes the delay and replaces it.
		if (mStatus != PTR_STATUS_LOADING) {
			return;
		}
		// Example: with a 500 ms minimum and loading that began 200 ms ago, delay is 300 and
		// completion is posted; after 700 ms delay is -200 and completion runs now.
		long delay = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
		removeCallbacks(mPerformRefreshComplete);
		if (delay > 0) {
			postDelayed(mPerformRefreshComplete, delay);
		} else {
			performRefreshComplete();
		}
	}

	private void performRefreshComplete() {
		mStatus = PTR_STATUS_COMPLETE;
		for (PtrUIHandler handler : mUIHandlers) {
			handler.onUIRefreshComplete(this);
		}
		// The header scrolls back to 0, and onScrollFinish then resets the status to INIT.
		scrollTo(0);
	}

	private boolean canDoRefresh() {
		// Without a PtrHandler, no pull or automatic refresh ever starts.
		return mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
	}

	private void startRefresh() {
		mStatus = PTR_STATUS_LOADING;
		mLoadingStartTime = SystemClock.uptimeMillis();
		for (PtrUIHandler handler : mUIHandlers) {
			handler.onUIRefreshBegin(this);
		}
		mPtrHandler.onRefreshBegin(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mIndicator.mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
		if (mContent != null) {
			// Content gets the frame's own specs, so it fills the frame and is pushed down, not
			// shrunk, when pulled.
			measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		// Applying the current offset here means a relayout in mid-pull keeps the header and
		// content where movePosTo left them.
		int top = getPaddingTop() + mIndicator.mCurrentPos;
		if (mHeaderView != null) {
			// The header's bottom meets the content's top; at offset 0 the header sits entirely
			// above the visible area.
			mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
					left + mHeaderView.getMeasuredWidth(), top);
		}
		if (mContent != null) {
			mContent.layout(left, top, left + mContent.getMeasuredWidth(),
					top + mContent.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mLastY = mDownY;
			mBeingDragged = false;
			// DOWN is never intercepted, so children get the gesture; interception starts only
			// when checkStartDrag sees a downward pull.
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkStartDrag(ev.getY());
		default:
			return mBeingDragged;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mLastY = y;
			mBeingDragged = false;
			// Returning true on DOWN, which arrives here only when no child consumed it, keeps the
			// rest of the gesture coming to this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mBeingDragged || checkStartDrag(y)) {
				// Example: a 34 px finger move down grows the offset by 34 / 1.7 = 20 px; moving
				// up shrinks it, and movePosTo clamps it at 0.
				movePosTo(mIndicator.mCurrentPos + (int) ((y - mLastY) / RESISTANCE), true);
				// mLastY moves only while dragging, and checkStartDrag set it to the starting y,
				// so the move that starts the drag adds no offset.
				mLastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				onRelease();
			}
			return true;
		default:
			return true;
		}
	}

	/** 向下拉过触摸阈值且内容在顶部时开始拖动 */
	private boolean checkStartDrag(float y) {
		// A drag starts only on a downward move past the slop while INIT, so no drag can begin
		// during a refresh or the return animation; once dragging, the method returns true without
		// checking again.
		if (!mBeingDragged && mStatus == PTR_STATUS_INIT && y - mDownY > mTouchSlop && canDoRefresh()) {
			mBeingDragged = true;
			mLastY = y;
			mScroller.forceFinished(true);
			removeCallbacks(mScrollStep);
		}
		return mBeingDragged;
	}

	private void onRelease() {
		// A refresh needs PREPARE, a measured header and the indicator past its refresh offset;
		// otherwise the header scrolls back and onScrollFinish resets the status to INIT.
		if (mStatus == PTR_STATUS_PREPARE && mIndicator.mHeaderHeight > 0 && mIndicator.isOverOffsetToRefresh()) {
			startRefresh();
			scrollTo(mIndicator.mHeaderHeight);
		} else {
			scrollTo(0);
		}
	}

	private void movePosTo(int to, boolean underTouch) {
		// The offset never goes below 0, so the content cannot be pushed up past its resting
		// place.
		if (to < 0) {
			to = 0;
		}
		int delta = to - mIndicator.mCurrentPos;
		// An unchanged position sends no events, so handlers see each position only once.
		if (delta == 0) {
			return;
		}
		// The first move away from 0 while idle enters PREPARE and notifies handlers once.
		if (mStatus == PTR_STATUS_INIT && to > 0) {
			mStatus = PTR_STATUS_PREPARE;
			for (PtrUIHandler handler : mUIHandlers) {
				handler.onUIRefreshPrepare(this);
			}
		}
		mIndicator.mCurrentPos = to;
		if (mHeaderView != null) {
			// offsetTopAndBottom moves the already laid-out views without a layout pass; onLayout
			// uses mCurrentPos, so a later layout agrees with it.
			mHeaderView.offsetTopAndBottom(delta);
		}
		if (mContent != null) {
			mContent.offsetTopAndBottom(delta);
		}
		invalidate();
		for (PtrUIHandler handler : mUIHandlers) {
			// Handlers get the status after any switch to PREPARE made just above.
			handler.onUIPositionChange(this, underTouch, mStatus, mIndicator);
		}
	}

	private void scrollTo(int to) {
		// Any running animation and its pending step are cancelled first, so only one animation
		// drives the offset.
		mScroller.forceFinished(true);
		removeCallbacks(mScrollStep);
		int from = mIndicator.mCurrentPos;
		if (from == to) {
			// With no distance to cover, finishing at once still lets the status reset.
			onScrollFinish();
			return;
		}
		// The Scroller animates y from the current offset with x held at 0; e.g. from 0 to a 120
		// px header over 300 ms.
		mScroller.startScroll(0, from, 0, to - from, SCROLL_DURATION);
		postDelayed(mScrollStep, FRAME_DELAY);
	}

	/** 回到顶部后（刷新完成或未拉够）恢复初始状态 */
	private void onScrollFinish() {
		// Reset happens only at 0 and only from COMPLETE or PREPARE; reaching header height while
		// LOADING leaves the status unchanged.
		if (mIndicator.mCurrentPos == 0
				&& (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE)) {
			mStatus = PTR_STATUS_INIT;
			for (PtrUIHandler handler : mUIHandlers) {
				handler.onUIReset(this);
			}
		}
	}
}
