/*
 * Describes one server call: a tag, a method name, a callback and RequestParams built in the
 * constructor. The constructor sets the URL to SinoConstans.SERVER and adds the method name as a
 * body parameter. When a map is given, it also adds the map's JSON form as the json parameter,
 * then logs the request. SinoHttpQueue reads the tag, URL, params and callback through the getters
 * when it sends.
 */
package com.pridenix.catemodule.http;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.pridenix.catemodule.app.SinoConstans;
import com.pridenix.catemodule.util.LogUtils;

import java.util.Map;

public class SinoHttpRequest {

	private int httpTag;
	private String url;
	private SinoHttpRequestResult resultCallback;
	private String method;
	private JSONObject object;
	private RequestParams params;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public SinoHttpRequestResult getResultCallback() {
		return resultCallback;
	}

	public void setResultCallback(SinoHttpRequestResult resultCallback) {
		this.resultCallback = resultCallback;
	}

	public int getHttpTag() {
		return httpTag;
	}

	public void setHttpTag(int httpTag) {
		this.httpTag = httpTag;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public RequestParams getParams() {
		return params;
	}

	/**
	 * Adds another json body parameter built from the map to the existing params, creating the
	 * params only if they are absent.
	 */
	public void setParams(Map<String, Object> map) {
		if (params == null) {
			params = new RequestParams();
		}
		params.addBodyParameter("json", new JSONObject(map).toString());
	}

	public SinoHttpRequest(int httpTag, String method, Map<String, Object> map,
			SinoHttpRequestResult resultCallback) {
		this.httpTag = httpTag;
		this.method = method;
		this.resultCallback = resultCallback;
		this.url = SinoConstans.SERVER;

		// A null map leaves object null, so no json parameter is added and the log prints null for
		// the parameters.
		if (map != null && object == null) {
			object = new JSONObject(map);
		}

		if (params == null) {
			params = new RequestParams();
		}
		params.addBodyParameter("method", method);
		if (object != null) {
			params.addBodyParameter("json", object.toString());
		}
		if (object == null) {
			LogUtils.i("\u7487\u950b\u7730tag:" + httpTag + "\r\n" + "\u7487\u950b\u7730URL:" + SinoConstans.SERVER
					+ "?method=" + method
					+ "\r\n" + "\u7487\u950b\u7730\u9359\u509b\u669f:" + "null");
		} else {
			LogUtils.i("\u7487\u950b\u7730tag:" + httpTag + "\r\n" + "\u7487\u950b\u7730URL:" + SinoConstans.SERVER
					+ "?method=" + method
					+ "\r\n" + "\u7487\u950b\u7730\u9359\u509b\u669f:" + object.toString());
		}
	}
}
