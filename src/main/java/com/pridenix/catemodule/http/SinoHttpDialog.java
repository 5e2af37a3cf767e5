/*
 * Shows a modal loading dialog built from the http_progress_dialog layout, with an optional
 * message and a cancelable flag. The constructors set the fields and call init to inflate the view
 * and apply them. Each static showDialog call creates a new instance, stores it in one shared
 * static field and shows it; dismissDialog closes whatever instance that field holds.
 */
package com.pridenix.catemodule.http;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;

public class SinoHttpDialog extends Dialog {

	private Context mContext;
	private View mLoadingView;
	private TextView mLoadingTextView;
	private boolean mCancelable;

	private String mMessage;

	/**
	 * init runs after both fields are assigned because it reads mMessage and mCancelable.
	 */
	private SinoHttpDialog(Context context, String message, boolean cancelable) {
		super(context, R.style.http_dialog);
		mCancelable = cancelable;
		mMessage = message;
		init();
	}

	
	public SinoHttpDialog(Context context, boolean cancelable) {
		this(context, "\u9354\u72ba\u6d47\u6d93\ufffd", cancelable);
	}

	
	public SinoHttpDialog(Context context) {
		this(context, "\u9354\u72ba\u6d47\u6d93\ufffd", false);
	}

	private void init() {
		mContext = getContext();

		mLoadingView = View.inflate(mContext, R.layout.http_progress_dialog,
				null);
		mLoadingTextView = (TextView) mLoadingView
				.findViewById(R.id.progress_dialog_text);

		// A null or empty message, as the static overloads without text pass, keeps the text
		// already set in the layout.
		if (mMessage != null && mMessage.length() > 0) {
			mLoadingTextView.setText(mMessage);
		}

		super.setCancelable(mCancelable);
		super.setContentView(mLoadingView);
	}
	
	/**
	 * Holds only the most recently shown dialog, because each showDialog call overwrites it.
	 */
	private static SinoHttpDialog mDialog;

	
	public static void showDialog(Context context) {
		showDialog(context, true);
	}


	public static void showDialog(Context context, boolean cancelable) {
		showDialog(context, null, cancelable);
	}

	
	public static void showDialog(Context context, String message,
			boolean cancelable) {
		mDialog = new SinoHttpDialog(context, message, cancelable);
		mDialog.show();
	}

	
	public static void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
