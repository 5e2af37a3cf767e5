package com.lidroid.xutils.exception;

/**
 * A failed request: the HTTP status code (0 when no response came) and a message.
 */
public class HttpException2 extends Exception {

    private final int exceptionCode;

    public HttpException2(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
