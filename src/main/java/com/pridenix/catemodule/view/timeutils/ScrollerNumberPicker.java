/*
 * Draws a vertical list of strings with the selected one centred between two lines, and turns
 * drags and taps into a new selection. ACTION_DOWN records the start point. Once the finger moves
 * past the touch slop, each move passes its own delta to scrollBy. scrollBy shifts mOffset and
 * steps mSelected whenever the text has moved more than half a row, and the listener hears
 * selecting for each change. On release a drag's leftover offset snaps back to 0, a tap instead
 * selects the row under the finger, and the listener then hears endSelect. mSelected must stay
 * within mData for drawing and getSelectedText to work.
 */
package com.pridenix.catemodule.view.timeutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * 滚动选择器：竖排显示几行文字，中间一行为选中项。
 * 上下拖动换选中项，点击某一行选中该行。
 */
public class ScrollerNumberPicker extends View {

	/** 显示的行数（奇数，中间一行为选中项） */
	private static final int SHOW_COUNT = 5;

	private ArrayList<String> mData = new ArrayList<String>();
	private int mSelected = 0;
	/** 拖动中的偏移（像素），向下为正 */
	private float mOffset = 0;
	/**
	 * Y of ACTION_DOWN; a drag starts only once the finger is more than mTouchSlop away from it.
	 */
	private float mDownY;
	/**
	 * Y of the previous event, so each move scrolls by its own delta rather than the total since
	 * the down.
	 */
	private float mLastY;
	private boolean mDragging;
	private OnSelectListener mListener;
	/**
	 * Row height in pixels, fixed at construction; measuring, drawing, tap hit-tests and scrollBy
	 * all share it.
	 */
	private final int mItemHeight;
	private final int mTouchSlop;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mLinePaint = new Paint();

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		float scaled = getResources().getDisplayMetrics().scaledDensity;
		// 36 dp in pixels: on a density of 2 this is 72 px, so the five rows want 360 px plus
		// padding.
		mItemHeight = (int) (36 * density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPaint.setColor(0xff999999);
		// Text sizes use scaledDensity, so they follow the user's font scale: 14 sp for other
		// rows, 17 sp for the selected one.
		mPaint.setTextSize(14 * scaled);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mSelectedPaint.setColor(0xff333333);
		mSelectedPaint.setTextSize(17 * scaled);
		mSelectedPaint.setTextAlign(Paint.Align.CENTER);
		mLinePaint.setColor(0xffdddddd);
		mLinePaint.setStrokeWidth(density);
	}

	/**
	 * Replaces the list and returns to the first item; requestLayout is needed because the
	 * measured width depends on the widest string.
	 */
	public void setData(ArrayList<String> data) {
		mData = data;
		mSelected = 0;
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Takes the index without a range check and without calling the listener, so callers keep it
	 * within the current data.
	 */
	public void setDefault(int index) {
		mSelected = index;
		mOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mListener = listener;
	}

	public String getSelectedText() {
		return mData.get(mSelected);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width fits the widest string at the larger selected size, so any item fits once it
		// becomes the centred one.
		float textWidth = 0;
		for (String text : mData) {
			textWidth = Math.max(textWidth, mSelectedPaint.measureText(text));
		}
		int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
		int height = mItemHeight * SHOW_COUNT + getPaddingTop() + getPaddingBottom();
		// resolveSize lets an exact parent size, or an at-most limit smaller than the wanted size,
		// win over the wanted size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int half = SHOW_COUNT / 2;
		// The five rows are centred vertically when the view is taller than they are; with height
		// 400 and rows of 72, top is 20.
		float top = (getHeight() - mItemHeight * SHOW_COUNT) / 2f;
		float centerX = getWidth() / 2f;
		float selTop = top + half * mItemHeight;
		canvas.drawLine(0, selTop, getWidth(), selTop, mLinePaint);
		canvas.drawLine(0, selTop + mItemHeight, getWidth(), selTop + mItemHeight, mLinePaint);
		// Draws one extra row above and below the visible five, so a row sliding in during a drag
		// is already drawn; indexes outside the data are skipped.
		for (int i = -half - 1; i <= half + 1; i++) {
			int index = mSelected + i;
			if (index < 0 || index >= mData.size()) {
				continue;
			}
			Paint paint = i == 0 ? mSelectedPaint : mPaint;
			Paint.FontMetrics fm = paint.getFontMetrics();
			float rowCenter = selTop + i * mItemHeight + mItemHeight / 2f + mOffset;
			// Subtracting the mean of ascent and descent puts the text's vertical middle on
			// rowCenter rather than its baseline.
			canvas.drawText(mData.get(index), centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mLastY = y;
			mDragging = false;
			if (getParent() != null) {
				// Keeps parents such as a scroll view from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// Once past the slop, mDragging stays true until the next ACTION_DOWN, even if the
			// finger comes back near the start.
			if (Math.abs(y - mDownY) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				scrollBy(y - mLastY);
			}
			mLastY = y;
			return true;
		case MotionEvent.ACTION_UP:
			if (!mDragging) {
				// A tap picks the row under the finger.
				float top = (getHeight() - mItemHeight * SHOW_COUNT) / 2f;
				// Rows count from the middle one: with top 20, rows of 72 and a tap at y 100,
				// floor(80 / 72) = 1, minus 2 gives -1, the item above the selected one.
				int row = (int) Math.floor((y - top) / mItemHeight) - SHOW_COUNT / 2;
				int index = mSelected + row;
				if (index >= 0 && index < mData.size()) {
					mSelected = index;
				}
			}
			// Any partial drag offset is dropped, so the selected row snaps back to the centre.
			mOffset = 0;
			invalidate();
			if (mListener != null) {
				mListener.endSelect(mSelected, getSelectedText());
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Cancel only resets the offset; the listener hears nothing.
			mOffset = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	/** 按拖动距离移动文字，越过半行就换选中项 */
	private void scrollBy(float dy) {
		int old = mSelected;
		mOffset += dy;
		// Loops, so one large move can step several rows; with rows of 72, an offset of 100 steps
		// up one row and leaves 28.
		while (mOffset > mItemHeight / 2f && mSelected > 0) {
			mSelected--;
			mOffset -= mItemHeight;
		}
		while (mOffset < -mItemHeight / 2f && mSelected < mData.size() - 1) {
			mSelected++;
			mOffset += mItemHeight;
		}
		// No dragging past the first or last item.
		if ((mSelected == 0 && mOffset > 0) || (mSelected == mData.size() - 1 && mOffset < 0)) {
			mOffset = 0;
		}
		// selecting fires only when the row changed, not on every move.
		if (mSelected != old && mListener != null) {
			mListener.selecting(mSelected, getSelectedText());
		}
		invalidate();
	}
}
