package com.lidroid.xutils.http.client.multipart.content;

/**
 * Describes the content of a body part.
 */
public interface ContentDescriptor {
}
