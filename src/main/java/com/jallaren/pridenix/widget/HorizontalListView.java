/*
 * Lays out all of an adapter's views in one LinearLayout inside a HorizontalScrollView, so a short
 * list scrolls sideways without any view recycling.
 */
package com.jallaren.pridenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways; a tap on one reports its position to the item click
 * listener (with no AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {

	private final LinearLayout row;
	private AdapterView.OnItemClickListener onItemClickListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A scroll view may hold only one child, so every item goes into this row.
		row = new LinearLayout(context);
		addView(row);
	}

	/** Shows every item of the adapter, in order, in place of the ones shown before. */
	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is always null, so each item gets a fresh view and none are reused.
			final View item = adapter.getView(i, null, row);
			item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it may be set before or after
					// setAdapter.
					if (onItemClickListener != null) {
						// Passes a null parent and the position as the id, so listeners must not
						// rely on the AdapterView argument.
						onItemClickListener.onItemClick(null, item, position, position);
					}
				}
			});
			row.addView(item);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
