/*
 * Points the app at the host server. localUrl is a changeable static base address, and post hands
 * each form map straight to the login module's PHP post.
 */
package com.jallaren.pridenix.dao.http;

import java.util.Map;

/**
 * The host's PHP server: one address (the login module's ConnectionUtil.PHP_URL) that dispatches on the
 * form field por.
 */
public class ConnectionUtil {

	/** The server's base address; images and other relative paths are under it. */
	public static String localUrl = "http://app.example/";

	/** Posts params as a form (null as "") and returns the reply; a reply without data throws. */
	public static String post(Map<String, Object> params) throws Exception {
		return com.pridenix.sinologin.http.ConnectionUtil.postPhp(params);
	}
}
