package com.lidroid.xutils.http;

/**
 * The answer to a request; result holds the body text.
 */
public class ResponseInfo2<T> {

    public final T result;

    public ResponseInfo2(T result) {
        this.result = result;
    }
}
