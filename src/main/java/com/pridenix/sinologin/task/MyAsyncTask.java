/*
 * Wraps AsyncTask so subclasses write only the work and its two outcomes. The thrown exception is
 * held in a field from the worker thread until onPostExecute reads it on the main thread.
 */
package com.pridenix.sinologin.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs before() on a worker thread, then after(result) on the main thread, or exception() when
 * before() threw. A progress dialog, when asked for, shows while it runs.
 */
public abstract class MyAsyncTask<T> extends AsyncTask<Void, Void, T> {

	private ProgressDialog dialog;
	private Exception error;

	public MyAsyncTask(Context context, String message) {
		// This form always shows the dialog.
		this(context, true, message);
	}

	public MyAsyncTask(boolean showDialog, Context context) {
		// The dialog, when asked for, has no message.
		this(context, showDialog, null);
	}

	public MyAsyncTask(Context context, boolean showDialog, String message) {
		if (showDialog) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
		}
	}

	public abstract T before(Void... params) throws Exception;

	public abstract void after(T result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			// A null result alone does not mean failure; only a stored exception sends control to
			// exception().
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		// Dismissed before either callback, so a callback may open another dialog or finish the
		// activity.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (error != null) {
			exception();
		} else {
			after(result);
		}
	}
}
