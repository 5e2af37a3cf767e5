/*
 * Collects name-value pairs in insertion order and serialises them into one URL-encoded form body.
 * Each name and value is encoded as UTF-8 and the pairs are joined with '&'.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Form fields of a request body, kept in the order they were added (a name may repeat).
 */
public class RequestParams {

    /**
     * Each entry is a two-element array: index 0 is the name and index 1 is the value.
     */
    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] { name, value });
    }

    /**
     * The fields as an application/x-www-form-urlencoded body in UTF-8.
     */
    public String toFormBody() {
        StringBuilder body = new StringBuilder();
        try {
            for (String[] pair : bodyParams) {
                // The separator goes only between pairs, so there is no leading or trailing '&'.
                // With no fields the result is the empty string.
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value still emits "name=" with nothing after it; for example ("a","1 2")
                // then ("b",null) gives a=1+2&b=.
                body.append(URLEncoder.encode(pair[0], "UTF-8")).append('=');
                if (pair[1] != null) {
                    body.append(URLEncoder.encode(pair[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
