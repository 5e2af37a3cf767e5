/*
 * A title-less Dialog that inflates its layout and binds its views in the constructor, so texts
 * and listeners can be set right away. Callers attach listeners through the public button fields.
 * setShowBtn chooses between the cancel/sure row and the single confirm button, and the
 * constructor starts in two-button mode.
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
 * 提示对话框：标题、消息，以及“取消/确定”两个按钮或单个确认按钮。
 */
public class DialogOfSetting extends Dialog {

	public TextView mCancle;
	public TextView mSure;
	public TextView mConfirm;
	private TextView mTitle;
	private TextView mMessage;
	private View mTwoBtnLayout;

	public DialogOfSetting(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView; the framework throws if it is
		// called after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The views exist right after construction: callers set texts and listeners before show().
		setContentView(R.layout.dialog_setting);
		mTitle = (TextView) findViewById(R.id.dialog_setting_title);
		mMessage = (TextView) findViewById(R.id.dialog_setting_message);
		mTwoBtnLayout = findViewById(R.id.dialog_setting_two_btn);
		mCancle = (TextView) findViewById(R.id.dialog_setting_cancle);
		mSure = (TextView) findViewById(R.id.dialog_setting_sure);
		mConfirm = (TextView) findViewById(R.id.dialog_setting_confirm);
		setShowBtn(true);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
		// A null or empty title hides the title view, so no blank row is left above the message.
		mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	public void setmMessage(String message) {
		mMessage.setText(message);
	}

	/**
	 * true：显示取消和确定两个按钮；false：只显示确认按钮 mConfirm。
	 */
	public void setShowBtn(boolean showBtn) {
		// Exactly one of the two button groups is visible at any time; the hidden one is GONE and
		// takes no space.
		mTwoBtnLayout.setVisibility(showBtn ? View.VISIBLE : View.GONE);
		mConfirm.setVisibility(showBtn ? View.GONE : View.VISIBLE);
	}
}
