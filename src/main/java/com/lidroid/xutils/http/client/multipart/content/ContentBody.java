/*
 * Contract for one multipart part: it writes its own bytes to a stream, reports a file name and
 * accepts a progress callback holder.
 */
package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An enclosed content body part.
 * 
 */
public interface ContentBody extends ContentDescriptor {

    /**
     * Streams this body's content into out; write failures surface as IOException.
     */
    void writeTo(OutputStream out) throws IOException;

    String getFilename();

	void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo);

}
