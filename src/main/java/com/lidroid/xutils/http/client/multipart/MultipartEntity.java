/*
 * Holds the nested CallBackInfo type that ContentBody.setCallBackInfo accepts; the class has no
 * members of its own.
 */
package com.lidroid.xutils.http.client.multipart;

/**
 * Multipart entity; only the progress hook that its content bodies take is here.
 */
public class MultipartEntity {

    public static class CallBackInfo {
    }

}
