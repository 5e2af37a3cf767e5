/*
 * Carries the settings that one MyAsyncTask run reads. showDialog and showReloadView start true,
 * and the rest start false or null. Only the dialog and showDialog can be set from outside, and a
 * task shows the dialog only when there is one and showDialog is on.
 */
package com.jallaren.pridenix.task;

import android.app.ProgressDialog;

/**
 * How a MyAsyncTask runs: its progress dialog and whether it is shown, and what a screen does with the
 * result (template engine, cache, reload view).
 */
public class TaskConfig {

	private ProgressDialog progressDialog;
	private boolean showDialog = true;
	private boolean templateEngine;
	private boolean cache;
	private boolean showReloadView = true;

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public boolean isTemplateEngine() {
		return templateEngine;
	}

	public boolean isCache() {
		return cache;
	}

	public boolean isShowReloadView() {
		return showReloadView;
	}
}
