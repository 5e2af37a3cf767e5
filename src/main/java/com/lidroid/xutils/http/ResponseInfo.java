/*
 * Immutable holder for a response result of a caller-chosen type; the reference is fixed once
 * constructed.
 */
package com.lidroid.xutils.http;

/**
 * The answer to a request; result holds the body text.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
