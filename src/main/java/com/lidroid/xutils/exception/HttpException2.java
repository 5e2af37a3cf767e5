package com.lidroid.xutils.exception;

/**
 * A failed request and its message.
 */
public class HttpException2 extends Exception {

    public HttpException2(String detailMessage) {
        super(detailMessage);
    }
}
