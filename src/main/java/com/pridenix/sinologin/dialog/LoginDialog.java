/*
 * Shows a fixed login-success message in the first text line, with two buttons whose clicks go to
 * a CallBack set by the caller. Every constructor makes the dialog non-cancelable. The callback
 * must be set before a click, since the listeners call it directly.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallaren.pridenix.R;

public class LoginDialog extends AlertDialog {

	private TextView sure;
	private TextView cancle;
	private TextView textOne;
	private TextView textTwo;
	private CallBack callBack;

	public CallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public LoginDialog(Context context) {
		super(context);
		setCancelable(false);
	}

	public LoginDialog(Context context, String message) {
		super(context);
		setCancelable(false);
	}

	public LoginDialog(Context mContext, int theme, String urlpath) {
		super(mContext);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_logindialog_new);
		sure = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);
		// The first text line is always overwritten here, so any text the layout gives it is
		// replaced.
		textOne.setText("登录成功");
		textTwo = (TextView) findViewById(R.id.tips_loading_texttwo);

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
	 * Exceptions from the platform show are swallowed, so callers get no signal if showing fails.
	 */
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {

		}

	}

	public interface CallBack {
		public void sure();

		public void cancle();
	}

}
