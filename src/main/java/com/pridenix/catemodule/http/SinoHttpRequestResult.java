package com.pridenix.catemodule.http;

import com.lidroid.xutils.exception.HttpException2;
import com.lidroid.xutils.http.ResponseInfo2;

/**
 * Both calls get the queue so the handler can continue the chain through notifyNextRequest.
 */
public interface SinoHttpRequestResult<T> {
 void onSuccess(int httpTag,SinoHttpQueue httpQueue, ResponseInfo2<T> responseInfo);
 void onFailure(int httpTag,SinoHttpQueue httpQueue,HttpException2 error, String msg);
	
}
