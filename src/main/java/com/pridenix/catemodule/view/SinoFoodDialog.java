/*
 * A title-less two-button Dialog whose views are bound in the constructor; the button fields are
 * public so callers can attach their own click handling and texts before show().
 */
package com.pridenix.catemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pridenix.catemodule.R;

/**
 * 两个按钮的对话框，按钮 id 为 R.id.cancle_btn 和 R.id.sure_btn。
 */
public class SinoFoodDialog extends Dialog {

	public TextView mCancle;
	public TextView mSure;
	private TextView mTitle;
	private TextView mMessage;

	public SinoFoodDialog(Context context) {
		super(context);
		// requestWindowFeature has to precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_two);
		mTitle = (TextView) findViewById(R.id.custom_dialog_two_title);
		mMessage = (TextView) findViewById(R.id.custom_dialog_two_message);
		mCancle = (TextView) findViewById(R.id.cancle_btn);
		mSure = (TextView) findViewById(R.id.sure_btn);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
		// A null or empty title hides the title view entirely.
		mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setmMessage(String message) {
		// Unlike setTitle, empty text leaves the message view visible.
		mMessage.setText(message);
	}
}
