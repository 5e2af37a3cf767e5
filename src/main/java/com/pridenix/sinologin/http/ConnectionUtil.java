/*
 * Sends requests to a few fixed HTTP endpoints and returns the response body as a string. The post
 * methods build form or JSON POST bodies and pass them through execute and executeLoad. Those run
 * the request on the client returned by CustomerHttpClient.getInstance and throw NoDataException
 * unless the status is 200 with a non-blank body. The send methods instead put the payload into
 * the URL and use HttpURLConnection in httpRequest, which returns an empty string on a non-200
 * status and URL-decodes the body. Every method that takes a params map clears it after reading,
 * so a caller cannot reuse the map.
 */
package com.pridenix.sinologin.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.exception.NoDataException;
import com.pridenix.sinologin.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 数据请求
 * 
 */
public class ConnectionUtil {
	private static final String TAG = ConnectionUtil.class.getSimpleName();
	private static final String APP_JSON = "APPLICATION/JSON";
	public static final String URL = "http://api.ucenter.example/";
	private static final String CONNECTION_JSON = "json";
	private static final String ACCEPT = "Accept-Charset";
	private static final String UTF8 = "UTF-8";
	private static final String UTF8_ES = "UTF-8,*";
	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
	private static final String RESPONSE_STATUS = "响应状态码：";

	/**
	 * Ends with a question mark so that send(String, ...) can append a query string directly.
	 */
	public static  final String	PHP_URL = "http://app.example/app?";  


	/**
	 * Map转Json请求
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static String postJSON(Map<String, Object> params) throws Exception{
		LogUtil.d(REQUEST_URL + URL);
		HttpPost httpost = new HttpPost(URL);
		// The map is serialized before it is cleared on the next line; swapping the two would send
		// an empty JSON object.
		String json = JSON.toJSONString(params);
		params.clear();
		LogUtil.d("json==>" + json);
		StringEntity se = new StringEntity(json, UTF8);
		httpost.setEntity(se);
		httpost.setHeader(CONNECTION_JSON, APP_JSON);
		httpost.setHeader("Content-Type", APP_JSON);
		LogUtil.e("url==>", URL);
		LogUtil.e("post-->", json);
		return execute(httpost);
	}


	public static String post(String index,Map<String, Object> params) throws Exception {
		// The index is appended as is, so it must carry any path or query separators the server
		// expects.
		String postUrl= URL+index;
		LogUtil.d(REQUEST_URL + postUrl);
		HttpPost httpost = new HttpPost(postUrl);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL + postUrl + "?");
		if (params!=null) {
			for (String key : params.keySet()) {
				// Null values are sent as empty strings, but the log line below prints them as
				// null. For {a=1, b=null} the form is a=1&b= while the log shows a=1&b=null, in
				// the map's key order.
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "": params.get(key).toString()));
				LogUtil.e("key:" + key + ", value:" + params.get(key));
				sb.append(key).append("=").append(params.get(key)).append("&");
			}
			// Drops the trailing separator left by the loop so the logged URL ends on the last
			// value.
			int lastAmp = sb.lastIndexOf("&");
			if (lastAmp >= 0) {
				sb.deleteCharAt(lastAmp);
			}
			LogUtil.e("请求",sb.toString());
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}




	public static String post(Map<String, Object> params,String name,int urlFlag) throws Exception {
		// The endpoint is a fixed host plus the given name, not the shared URL constant.
		String URLNew="http://activity.example/index.php/port/"+name;
		HttpPost httpost = new HttpPost(URLNew);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params!=null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "": params.get(key).toString()));
				LogUtil.e("key:" + key + ", value:" + params.get(key));
			}
			params.clear();
		}
		Log.d(TAG, "URLNew:"+URLNew);
		Log.d(TAG, "nvps:"+nvps);
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	
	/**
	 * Uses the same form handling as post(String, Map) but sends to PHP_URL. That URL keeps its
	 * trailing question mark even though the parameters travel in the body.
	 */
	public static String postPhp(Map<String, Object> params) throws Exception {
		LogUtil.d(REQUEST_URL + PHP_URL);
		HttpPost httpost = new HttpPost(PHP_URL);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL + PHP_URL + "?");
		if (params!=null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "": params.get(key).toString()));
				LogUtil.e("key:" + key + ", value:" + params.get(key));
				sb.append(key).append("=").append(params.get(key)).append("&");
			}
			int lastAmp = sb.lastIndexOf("&");
			if (lastAmp >= 0) {
				sb.deleteCharAt(lastAmp);
			}
			LogUtil.e("请求",sb.toString());
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}

	
	/**
	 * JSON请求 Get请求URL +JSON转码格式
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static String send(Map<String, Object> params, String type,int whichUrl)
			throws Exception {

		String fileName = null;
		String json = JSON.toJSONString(params);
		
		// Only whichUrl 2 and 3 encode the JSON, and they do it twice: a '{' becomes %7B after the
		// first pass and %257B after the second. Any other value puts raw JSON into the URL.
		if (whichUrl==2 || whichUrl==3) {
			json=URLEncoder.encode(URLEncoder.encode(json, UTF8),UTF8);
		}
		
		params.clear();
		// The JSON is appended straight after the base URL, with no separator or parameter name.
		json = URL + json;
		LogUtil.e(REQUEST_URL + "---" + type + "------" + json);
		return httpRequest(json, type, fileName);
	}




	public static String send(String url, String type,int whichUrl)
			throws Exception {


		String fileName = null;
		String purl = PHP_URL + url;
		LogUtil.e(REQUEST_URL + "---" + type + "------" + purl);  
		Log.i("TADI", REQUEST_URL + "---" + type + "------" + purl);
		return httpRequest(purl, type, fileName);
	}





	/**
	 * 访问流返回
	 * 
	 * @param u
	 *            URL
	 * @param type
	 *            POST/GET
	 * @return
	 */
	private static String httpRequest(final String u, String type,
			String fileName) throws Exception {
		String result = "";
		URL url = new URL(u);
		HttpURLConnection huc;
		huc = (HttpURLConnection) url.openConnection();
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty(ACCEPT, "utf-8");
		huc.setRequestProperty("contentType", "utf-8");
		huc.setConnectTimeout(30 * 1000);
		huc.setReadTimeout(30 * 1000);
		huc.setDoInput(true);

		// Matching ignores case and treats anything else, including null, as POST.
		if ("get".equalsIgnoreCase(type)) {
			huc.setRequestMethod("GET");

		} else {
			huc.setRequestMethod("POST");
		}


		// Reading the response code sends the request; a non-200 status skips the body and returns
		// the empty string set above.
		if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					huc.getInputStream()));
			String line;



			try {
				while ((line = in.readLine()) != null) {
					// Lines are joined without newlines, so a multi-line body comes back as one
					// line.
					result += line;
				}
			} finally {
				in.close();
			}
			// Decoding turns '+' into a space and throws IllegalArgumentException on a malformed
			// percent escape.
			result = URLDecoder.decode(result, UTF8);
			LogUtil.e("result-->" + result);
			return result;
		}
		return result;
	}

	private static String getCommentUrl(int whichUrl) {
		return "";
	}

	/**
	 * 请求数据流
	 * 
	 * @param req
	 *            请求类型
	 * @return
	 * @throws Exception
	 */
	private static String execute(HttpUriRequest req) throws Exception {
		long startTime = System.currentTimeMillis();
		 
		String result = null;
		HttpResponse response = executeLoad(req);
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtil.d(RESPONSE_STATUS + statusCode);
			// Only a 200 reads the body; any other status leaves result null and ends in the
			// exception below.
			switch (statusCode) {
			case HttpStatus.SC_OK:
				result = EntityUtils.toString(response.getEntity(), UTF8);
				break;
			default:
				break;
			}
		}
		long endTime = System.currentTimeMillis();
		String info = "请求：Time:" + (endTime - startTime) + "-->:" + req.getURI();
		LogUtil.d(info);
		// A body of only whitespace counts as no data, so callers get either a non-blank string or
		// a NoDataException carrying the URI.
		if (result == null || "".equals(result.trim())) {
			throw new NoDataException("request not data :" + req.getURI());
		}
		LogUtil.d(RESPONSE_PARAMS + result);
		return result;
	}
	
	
	/**
	 * Adds Accept-Charset to the request and runs it without checking the status; execute does
	 * that check.
	 */
	public static HttpResponse executeLoad(HttpUriRequest req)
			throws Exception {
		HttpClient httpclient = CustomerHttpClient.getInstance();
		req.addHeader(ACCEPT, UTF8_ES);
		return httpclient.execute(req);
	}







}
