/*
 * Per-request callback. Each method receives the request's tag and the running queue, which an
 * implementation can advance through notifyNextRequest.
 */
package com.pridenix.catemodule.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public interface SinoHttpRequestResult<T> {
 void onSuccess(int httpTag,SinoHttpQueue httpQueue, ResponseInfo<T> responseInfo);
 void onFailure(int httpTag,SinoHttpQueue httpQueue,HttpException error, String msg);
	
}
