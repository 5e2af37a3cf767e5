/*
 * Shows a two-button prompt from a layout and passes each button's click to an AllowCallBack set
 * by the caller. setCallBack must be called before the user taps a button, because both click
 * listeners call the callback without a null check.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallaren.pridenix.R;

public class AllowPhoneNumDialog extends AlertDialog {

	private TextView sure;
	private TextView cancle;
	private TextView textOne;
	private AllowCallBack callBack;

	public AllowCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AllowCallBack callBack) {
		this.callBack = callBack;
	}

	public AllowPhoneNumDialog(Context context) {
		super(context);
	}

	/**
	 * This constructor and the three-argument one make the dialog non-cancelable, so the back key
	 * cannot dismiss it; only the one-argument form keeps the default.
	 */
	public AllowPhoneNumDialog(Context context, String message) {
		super(context);
		setCancelable(false);
	}

	public AllowPhoneNumDialog(Context mContext, int theme, String urlpath) {
		super(mContext);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the lookups below, since findViewById searches that
		// layout.
		setContentView(R.layout.view_tips_phonenum_dialog_new);
		sure = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBack.sure();

			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				callBack.cancle();

			}
		});

	}

	/**
	 * Any exception thrown while showing is caught and dropped, so show never fails to its caller.
	 */
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {

		}

	}

	public interface AllowCallBack {
		public void sure();

		public void cancle();
	}

}
