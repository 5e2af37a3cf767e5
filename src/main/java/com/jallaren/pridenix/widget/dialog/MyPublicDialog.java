/*
 * Builds a confirmation dialog from the mypublic_dialog layout. The three buttons are public
 * fields, so the caller can label them and attach listeners after construction; single decides
 * which of them are visible.
 */
package com.jallaren.pridenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jallaren.pridenix.R;

/**
 * A dialog with a title (hidden when empty), a message and either one big button (single) or two small ones;
 * the caller labels the buttons and sets what they do.
 */
public class MyPublicDialog extends Dialog {

	public TextView dialog_big_btn_confirm;
	public TextView dialog_small_btn_confirm;
	public TextView dialog_small_btn_cancel;

	public MyPublicDialog(Context context, boolean single, String message, String title) {
		super(context);
		// Must come before setContentView, because a window feature has to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mypublic_dialog);
		TextView titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		// Both null and "" hide the title.
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		dialog_big_btn_confirm = (TextView) findViewById(R.id.dialog_big_btn_confirm);
		dialog_small_btn_confirm = (TextView) findViewById(R.id.dialog_small_btn_confirm);
		dialog_small_btn_cancel = (TextView) findViewById(R.id.dialog_small_btn_cancel);
		// With single true only the big confirm button shows; with false the small confirm and
		// cancel pair shows.
		dialog_big_btn_confirm.setVisibility(single ? View.VISIBLE : View.GONE);
		dialog_small_btn_confirm.setVisibility(single ? View.GONE : View.VISIBLE);
		dialog_small_btn_cancel.setVisibility(single ? View.GONE : View.VISIBLE);
	}
}
