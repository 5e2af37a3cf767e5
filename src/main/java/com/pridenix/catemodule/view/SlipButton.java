/*
 * A custom View drawn directly on the canvas. When checkable, it paints a 50 × 30 dp rounded track
 * with a white knob at one end and toggles on each click. When not checkable, it paints only the
 * label, right-aligned, and ignores touches. Measuring, drawing and touch handling all branch on
 * mCheckable, so setCheckedable asks for both a new layout and a redraw. The listener hears every
 * state change, whether it comes from a click or from the switch being made uncheckable.
 */
package com.pridenix.catemodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮：点击在开和关之间切换，并通知 OnChangedListener。
 * 不可切换时只显示给定的文字。
 */
public class SlipButton extends View {

	private boolean mChecked = false;
	private boolean mCheckable = true;
	private String mLabel = "";
	private OnChangedListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	/**
	 * Pixels per dp, read once; the track and knob sizes are multiples of it.
	 */
	private final float mDensity;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
		// The label size is 14 sp, using scaledDensity so it follows the user's font-size setting.
		mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		setClickable(true);
	}

	/**
	 * @param checkable 是否可以切换
	 * @param label 不可切换时显示的文字
	 */
	public void setCheckedable(boolean checkable, String label) {
		mCheckable = checkable;
		mLabel = label;
		// A switch that cannot be used is off; the listener hears of it if it was on.
		if (!checkable && mChecked) {
			mChecked = false;
			if (mListener != null) {
				mListener.OnChanged(false);
			}
		}
		requestLayout();
		invalidate();
	}

	public void SetOnChangedListener(OnChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When not checkable, the width is the label's text width plus horizontal padding; the
		// height is 30 dp in both modes. resolveSize lets an exact or at-most size from the parent
		// override these.
		int width = mCheckable ? (int) (50 * mDensity)
				: (int) mPaint.measureText(mLabel) + getPaddingLeft() + getPaddingRight();
		int height = (int) (30 * mDensity);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (!mCheckable) {
			mPaint.setColor(0xff999999);
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			// x right-aligns the text inside the right padding. y = (h - ascent - descent) / 2
			// centres the glyphs, because ascent is negative; e.g. h 60, ascent -14, descent 4
			// gives (60 + 14 - 4) / 2 = 35.
			canvas.drawText(mLabel, w - getPaddingRight() - mPaint.measureText(mLabel),
					(h - fm.ascent - fm.descent) / 2, mPaint);
			return;
		}
		float trackW = 50 * mDensity;
		float trackH = 30 * mDensity;
		// The track is pinned to the right edge and centred vertically; a view narrower than 50 dp
		// pushes left below 0.
		float left = w - trackW;
		float top = (h - trackH) / 2;
		float r = trackH / 2;
		mRect.set(left, top, left + trackW, top + trackH);
		mPaint.setColor(mChecked ? 0xff4cd964 : 0xffdddddd);
		canvas.drawRoundRect(mRect, r, r, mPaint);
		mPaint.setColor(0xffffffff);
		// The knob centre sits r from whichever end matches the state, and its radius is 2 dp less
		// than r, leaving a rim of track colour around it.
		float cx = mChecked ? left + trackW - r : left + r;
		canvas.drawCircle(cx, top + r, r - 2 * mDensity, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mCheckable) {
			// Returning false lets touches pass to the parent while the view only shows a label.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Toggling happens only on finger up; returning true for DOWN is what keeps the later
			// MOVE and UP events coming here.
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		// The guard is needed because performClick can also be called directly, for example by
		// accessibility, while not checkable.
		if (mCheckable) {
			mChecked = !mChecked;
			invalidate();
			if (mListener != null) {
				mListener.OnChanged(mChecked);
			}
		}
		// super.performClick also runs any OnClickListener and returns whether one was called.
		return super.performClick();
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
