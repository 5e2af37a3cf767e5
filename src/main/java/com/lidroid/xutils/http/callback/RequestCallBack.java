package com.lidroid.xutils.http.callback;

/**
 * Callback type of HttpUtils.send; the app always passes null and takes results through
 * SinoHttpRequestResult.
 */
public abstract class RequestCallBack<T> {
}
