/*
 * Gives each tab fragment two pieces: a view built by the subclass's createViewAdded, and
 * LoadNetDataTask. LoadNetDataTask fetches data on a worker thread behind a progress dialog and
 * hands it to setView on the main thread. A subclass creates the task inside createViewAdded,
 * calls loadData, and returns its view at once; setView fills that view when the data arrives.
 */
package com.jallaren.pridenix.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.jallaren.pridenix.task.MyAsyncTask;
import com.jallaren.pridenix.task.TaskConfig;
import com.pridenix.sinologin.activity.login.LoginActivity;

/**
 * Fragment基类: the view comes from createViewAdded; LoadNetDataTask loads in the background as
 * AbstractActivity's does.
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// container is not passed on, so the subclass builds its view without the parent's layout
		// params.
		return createViewAdded(inflater, savedInstanceState);
	}

	public abstract View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState);

	/**
	 * 跳转登录界面，并返回登录状态
	 */
	public boolean intentLoginActivity() {
		// When no id is stored, the login screen is started and false tells the caller to stop
		// what needed a user.
		if (!SharedPreferenceUtil.isLoggedIn(getActivity())) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return false;
		}
		return true;
	}

	public void showShortToastMessage(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 执行异步加载有阻塞的网络请求: the result goes to setView; on a failure the view is left as it was.
	 */
	public abstract class LoadNetDataTask<Result> {

		/**
		 * One config per task object; it is passed to MyAsyncTask so that task shows this task's
		 * dialog.
		 */
		TaskConfig taskConfig = new TaskConfig();

		public LoadNetDataTask() {
			// Needs the fragment attached, since getActivity() is the dialog's context; creating
			// the task inside createViewAdded meets that.
			ProgressDialog progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("加载中");
			taskConfig.setProgressDialog(progressDialog);
		}

		public TaskConfig getTaskConfig() {
			return taskConfig;
		}

		public void loadData() {
			// Each call starts a new MyAsyncTask, so calling loadData twice fetches twice and may
			// call setView twice.
			new MyAsyncTask<Result>(getActivity()) {

				@Override
				public Result execInBackground(Void... params) throws Exception {
					// Runs on the worker thread; an exception here means setView is never called.
					return LoadNetDataTask.this.execInBackground();
				}

				@Override
				public void after(Result result) {
					// Runs on the main thread, and only after execInBackground returned without
					// throwing.
					setView(result);
				}

				// Nothing is shown to the user on failure; MyAsyncTask has already printed the
				// stack trace.
				@Override
				public void exception() {
				}
			}.setConfig(taskConfig).execute();
		}

		public abstract Result execInBackground() throws Exception;

		public abstract Result loadFromCache() throws Exception;

		public abstract void setView(Result result);
	}
}
