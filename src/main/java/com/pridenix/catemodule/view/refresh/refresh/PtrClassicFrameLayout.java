/*
 * Installs a default header in the constructor and keeps references to its title, time label and
 * progress view. A private PtrUIHandler registered with the base frame updates these as the frame
 * reports reset, prepare, refresh start, completion and position changes. A stored Date supplies
 * the last-update text, which appears each time a pull begins.
 */
package com.pridenix.catemodule.view.refresh.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 带默认头部的下拉刷新框：头部显示“下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成”和上次更新时间。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	private TextView mTitle;
	private TextView mLastUpdateText;
	private View mProgress;
	private Date mLastUpdate;

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.cube_ptr_classic_default_header, this, false);
		mTitle = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
		mLastUpdateText = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
		mProgress = header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
		// setHeaderView adds the header as child 0, ahead of the XML children, so the base
		// onFinishInflate can pick the content from the rest.
		setHeaderView(header);
		addPtrUIHandler(new HeaderUIHandler());
	}

	/**
	 * 记下上次更新的时间（RefreshManager 每次加载完成后传入当时的 Date），下次下拉时显示。
	 */
	public void setLastUpdateTimeRelateObject(Object object) {
		// The object must be a Date or null; anything else throws ClassCastException.
		mLastUpdate = (Date) object;
	}

	private class HeaderUIHandler implements PtrUIHandler {

		@Override
		public void onUIReset(PtrFrameLayout frame) {
			// Reset fires once the header is back at 0, so it also restores the pull-down title
			// after "complete".
			mProgress.setVisibility(View.GONE);
			mTitle.setText(R.string.cube_ptr_pull_down_to_refresh);
		}

		@Override
		public void onUIRefreshPrepare(PtrFrameLayout frame) {
			mProgress.setVisibility(View.GONE);
			mTitle.setText(R.string.cube_ptr_pull_down_to_refresh);
			// The time shows only when a Date was stored; otherwise the label keeps its previous
			// state. HH:mm uses the default time zone and omits the date, so a time from yesterday
			// looks like one from today.
			if (mLastUpdate != null) {
				mLastUpdateText.setText(getContext().getString(R.string.cube_ptr_last_update)
						+ new SimpleDateFormat("HH:mm").format(mLastUpdate));
				mLastUpdateText.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onUIRefreshBegin(PtrFrameLayout frame) {
			mProgress.setVisibility(View.VISIBLE);
			mTitle.setText(R.string.cube_ptr_refreshing);
		}

		@Override
		public void onUIRefreshComplete(PtrFrameLayout frame) {
			mProgress.setVisibility(View.GONE);
			mTitle.setText(R.string.cube_ptr_refresh_complete);
		}

		@Override
		public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
			// The title switches only while the finger is down in PREPARE, so it flips between
			// release and pull-down as the drag crosses the indicator's refresh offset in either
			// direction.
			if (isUnderTouch && status == PTR_STATUS_PREPARE) {
				mTitle.setText(ptrIndicator.isOverOffsetToRefresh()
						? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down_to_refresh);
			}
		}
	}
}
