/*
 * Adds timed auto-advance to a Gallery.
 */
package com.jallaren.pridenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery that, while auto scrolling is on, moves to the next item every few seconds.
 */
public class MyGallery extends Gallery {

	private static final long DELAY = 3000;

	private final Runnable next = new Runnable() {

		@Override
		public void run() {
			// Steps one item forward from the current selection, then posts itself again, so the
			// chain runs until it is removed.
			setSelection(getSelectedItemPosition() + 1);
			postDelayed(this, DELAY);
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts (true) or stops (false) the timed scrolling; starting again restarts the wait. */
	public void setAutoGallery(boolean auto) {
		// Any pending step is removed first, so calling with true twice leaves one chain, not two.
		removeCallbacks(next);
		if (auto) {
			postDelayed(next, DELAY);
		}
	}
}
