/*
 * Immutable name-value pair for a header line; for example, Content-Type and text/plain render as
 * "Content-Type: text/plain".
 */
package com.lidroid.xutils.http.client.multipart;

/**
 * Minimal representation of a header field: a name and its value.
 */
public class MinimalField {

    private final String name;
    private final String value;

    public MinimalField(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name + ": " + this.value;
    }

}
