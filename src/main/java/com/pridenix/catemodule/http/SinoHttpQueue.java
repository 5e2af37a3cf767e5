/*
 * Runs queued requests one after another on a single shared queue obtained through newHttpQueue.
 * Callers add SinoHttpRequest objects and call execute, which checks the network, optionally shows
 * the loading dialog and starts the first send. Each notifyNextRequest call copies the request at
 * mPosition into the send fields, advances mPosition and sends through one HttpUtils instance that
 * is given this queue and the request's callback. A failed type or reaching the end stops the run
 * and closes the dialog if it was shown.
 */
package com.pridenix.catemodule.http;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.util.NetWorkUtil;

import java.util.LinkedList;

public class SinoHttpQueue {

	private LinkedList<SinoHttpRequest> mQueue = new LinkedList<SinoHttpRequest>();
	private LinkedList<SinoHttpRequest> mTempQueue = new LinkedList<SinoHttpRequest>();
	private int mSize;
	private int mPosition = 0;
	private SinoHttpRequest mRequest;

	public int getPosition() {
		return mPosition;
	}

	private void setPosition(int position) {
		mPosition = position;
	}

	private SinoHttpQueue(Context context) {
		mContext = context;
	};

	private static SinoHttpQueue mHttpQueue;

	private void setContext(Context context) {
		mContext = context;
	}

	private Context mContext;

	/**
	 * Returns the one shared queue, pointed at the new context. If a previous run advanced
	 * mPosition and requests remain, the queue is emptied first. For example, after three requests
	 * ran, position 3 and size 3 cause a clear and a reset to 0. At position 0, requests already
	 * queued are kept.
	 */
	public static SinoHttpQueue newHttpQueue(Context context) {
		if (mHttpQueue == null) {
			mHttpQueue = new SinoHttpQueue(context);
		} else {
			mHttpQueue.setContext(context);
			if (mHttpQueue.getPosition() != 0 && mHttpQueue.size() > 0) {
				mHttpQueue.clearRequest();
				mHttpQueue.setPosition(0);
			}
		}
		return mHttpQueue;
	}

	public void add(SinoHttpRequest sinoHttpRequest) {
		mQueue.add(sinoHttpRequest);
	}

	public boolean remove(SinoHttpRequest sinoHttpRequest) {
		return mQueue.remove(sinoHttpRequest);
	}

	public SinoHttpRequest remove(int location) {
		return mQueue.remove(location);
	}

	/**
	 * Removes only the first request whose tag matches and returns false when none match;
	 * mTempQueue is scratch space that is cleared before returning.
	 */
	public boolean removeByTag(int tag) {
		boolean removed = true;
		for (SinoHttpRequest sinoHttpRequest : mQueue) {
			int httpTag = sinoHttpRequest.getHttpTag();
			if (httpTag == tag) {
				mTempQueue.add(sinoHttpRequest);

			}
		}

		removed = !mTempQueue.isEmpty() && mQueue.remove(mTempQueue.get(0));
		mTempQueue.clear();
		return removed;
	}

	public SinoHttpRequest get(int location) {
		return mQueue.get(location);
	}

	public SinoHttpRequest getByTag(int tag) {
		for (SinoHttpRequest request : mQueue) {
			int httpTag = request.getHttpTag();
			if (httpTag == tag) {
				return request;
			}
		}
		return null;
	}

	public boolean contains(SinoHttpRequest sinoHttpRequest) {
		return mQueue.contains(sinoHttpRequest);
	}

	public LinkedList<SinoHttpRequest> getQueue() {
		return mQueue;
	}

	public int size() {
		mSize = mQueue.size();
		return mSize;
	}

	public void clearRequest() {
		mPosition = 0;
		mQueue.clear();
	}

	private HttpUtils mHttpUtils = new HttpUtils();
	private int httpTag;
	private String requestUrl;
	private RequestParams requestParams;

	private SinoHttpRequestResult resultCallback;

	/**
	 * With no arguments it calls itself with false, which shows the dialog. Passing true skips the
	 * dialog and leaves isHiddenDialog as it was. An empty queue throws IllegalStateException.
	 * With no network nothing is sent, and a toast appears only when the context is a
	 * SinoBaseActivity.
	 */
	public void execute(boolean... isHiddenDialog) {
		// network type 0 means no connection is available
		if (NetWorkUtil.getNetWorkInfoType(mContext) == 0) {
			if (mContext instanceof SinoBaseActivity) {
				((SinoBaseActivity) mContext).showToast("\u7f03\u6220\u7cb6\u6d93\u5d85\u5f72\u9422\ufffd");
			}
		} else {
			if (isHiddenDialog.length <= 0) {
				execute(false);
			} else {
				if (!isHiddenDialog[0]) {
					this.isHiddenDialog = isHiddenDialog[0];
					showDialog();
				}

				if (mQueue.size() <= 0) {
					throw new IllegalStateException("mQueue size must > 0");
				} else {
					notifyNextRequest(TYPE_NORNAL);
				}
			}
		}
	}

	private RequestCallBack<String> requestCallBack;
	public static final int TYPE_NORNAL = 0;
	public static final int TYPE_SUCCEED = 1;
	public static final int TYPE_FAILED = 2;
	private boolean isHiddenDialog = true;

	/**
	 * Example with two requests: execute sends request 0 and sets mPosition to 1. A TYPE_SUCCEED
	 * call then sends request 1 and sets it to 2. The next call finds 2 >= 2 and only closes the
	 * dialog.
	 */
	public void notifyNextRequest(int type) {
		if (mPosition >= mQueue.size()) {
			if (!isHiddenDialog) {
				dismisssDialog();
			}
		} else if (type == TYPE_FAILED) {
			LogUtils.i("\u7487\u950b\u7730\u6fb6\u8fab\u89e6");
			if (!isHiddenDialog) {
				dismisssDialog();
			}
		} else if (type == TYPE_NORNAL || type == TYPE_SUCCEED) {
			notifyParams();
			mPosition++;
			// One HttpUtils instance serves every send, so tag, queue and callback are set again
			// each time.
			mHttpUtils.setTag(httpTag);
			mHttpUtils.setQueue(this);
			mHttpUtils.setResultCallback(resultCallback);
			mHttpUtils.send(requestUrl, requestParams, null);
		}
	}

	public void cancelAllTask() {
		clearRequest();
	}

	private void notifyParams() {
		mRequest = get(mPosition);
		httpTag = mRequest.getHttpTag();
		requestUrl = mRequest.getUrl();
		requestParams = mRequest.getParams();
		resultCallback = mRequest.getResultCallback();
	}

	private void showDialog() {
		SinoHttpDialog.showDialog(mContext, true);

	}

	private void dismisssDialog() {
		SinoHttpDialog.dismissDialog();
	}

}
