package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.MultipartEntity2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An enclosed content body part.
 * 
 */
public interface ContentBody2 extends ContentDescriptor2 {

    /**
     * Streams this body's content into out; write failures surface as IOException.
     */
    void writeTo(OutputStream out) throws IOException;

    String getFilename();

	void setCallBackInfo(MultipartEntity2.CallBackInfo callBackInfo);

}
