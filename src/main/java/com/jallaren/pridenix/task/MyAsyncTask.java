/*
 * Wraps AsyncTask so a subclass writes one background step that may throw and two main-thread
 * outcomes. doInBackground catches any exception and keeps it in error. onPostExecute then closes
 * the dialog and calls exception() or after() depending on whether error is set.
 */
package com.jallaren.pridenix.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs execInBackground on a worker thread, then after(result) on the main thread, or exception() when it
 * threw. The config's progress dialog, when it has one and showDialog is on, shows while it runs.
 */
public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	/**
	 * setConfig replaces this whole object, which also drops the showDialog value the constructor
	 * set.
	 */
	protected TaskConfig config = new TaskConfig();
	private Exception error;

	public MyAsyncTask(Context context) {
		this(context, true);
	}

	public MyAsyncTask(Context context, boolean showDialog) {
		config.setShowDialog(showDialog);
	}

	/**
	 * Call this before execute, because onPreExecute reads the config to decide on the dialog.
	 */
	public MyAsyncTask<Result> setConfig(TaskConfig config) {
		this.config = config;
		return this;
	}

	public abstract Result execInBackground(Void... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	public void setViewFromCache() throws Exception {
	}

	@Override
	protected void onPreExecute() {
		if (config.isShowDialog() && config.getProgressDialog() != null) {
			config.getProgressDialog().show();
		}
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			return execInBackground(params);
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is kept rather than thrown so the main thread can choose exception();
			// the null result is then not used.
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		// The dialog is closed whether the task worked or failed, and before either callback runs.
		if (config.getProgressDialog() != null && config.getProgressDialog().isShowing()) {
			config.getProgressDialog().dismiss();
		}
		if (error != null) {
			exception();
		} else {
			after(result);
		}
	}
}
