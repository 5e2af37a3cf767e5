/*
 * Checked exception with a message-only constructor, so callers must catch or declare it.
 */
package com.lidroid.xutils.exception;

/**
 * A failed request and its message.
 */
public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
