/*
 * Enumerates the two multipart/form-data formatting modes, strict and browser-compatible.
 */
package com.lidroid.xutils.http.client.multipart;

/**
 * Types of multipart/form-data mode which can be used for HttpMultipartMode.
 *
 */
public enum HttpMultipartMode {

    /**
     * Only two modes exist; code switching on this enum must handle both.
     */
    STRICT,
    BROWSER_COMPATIBLE

}
