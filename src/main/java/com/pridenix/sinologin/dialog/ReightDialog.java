/*
 * Shows a two-button dialog telling the user they have already registered at the place named by
 * message, and routes the clicks to a CallBack. The message must come in through the two-argument
 * constructor, because it is only read when onCreate builds the view.
 */
package com.pridenix.sinologin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.pridenix.sinologin.util.LogUtil;

public class ReightDialog extends AlertDialog {

	private TextView sure;
	private TextView cancle;
	private TextView textOne;
	private TextView textTwo;
	private TextView textThree;
	private CallBack callBack;
	/**
	 * Stays null when the one- or three-argument constructor is used; string concatenation in
	 * onCreate then shows the word null.
	 */
	private String message;

	public CallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	
	
	
	public ReightDialog(Context context) {
		super(context);
	}

	/**
	 * Unlike the three-argument form, this constructor leaves the dialog cancelable.
	 */
	public ReightDialog(Context context, String message) {
		super(context);
		this.message=message;
		LogUtil.i("animee", "nishishenme---->"+message);
	}

	public ReightDialog(Context mContext, int theme, String urlpath) {
		super(mContext);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_registerdialog_new);
		sure = (TextView) findViewById(R.id.tips_loading_sure);
		cancle = (TextView) findViewById(R.id.tips_loading_cancle);
		textOne = (TextView) findViewById(R.id.tips_loading_textone);
		textTwo = (TextView) findViewById(R.id.tips_loading_texttwo);
		textThree = (TextView) findViewById(R.id.tips_loading_textthree);
		// For a message of abc the line reads 您已经在“abc”注册.
		textTwo.setText("您已经在“"+message+"”注册");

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
