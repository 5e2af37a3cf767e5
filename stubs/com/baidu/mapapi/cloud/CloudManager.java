// Stand-in for the Baidu LBS cloud search's CloudManager: asks the search server over HTTP, answers on the main looper.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends {@code GET http://api.map.baidu.com/geosearch/v3/local} (or {@code .../nearby}) with the
 * search info's fields as query parameters of the same names: {@code ak, geoTableId, region
 * (local) or location and radius (nearby), filter, sortby, pageIndex, pageSize}.
 * The reply is JSON {@code {"status":0,"contents":[{"title":..,"latitude":..,"longitude":..,
 * <other columns>}]}}: every key besides title/latitude/longitude goes into {@code extras}, as an
 * Integer for {@code autoid, level, provideService*}, as a String otherwise. A non-zero status or a
 * failed request gives a result whose poiList is null.
 */
public class CloudManager {

	private static final String SERVER = "http://api.map.baidu.com/geosearch/v3/";
	private static final List<String> INTEGER_COLUMNS = Arrays.asList("autoid", "level",
			"provideServiceTakeout", "provideServiceOrder", "provideServiceDiscount");
	private static final CloudManager INSTANCE = new CloudManager();

	private CloudListener listener;

	public static CloudManager getInstance() {
		return INSTANCE;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void localSearch(LocalSearchInfo info) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("ak", info.ak);
		params.put("geoTableId", info.geoTableId);
		params.put("region", info.region);
		params.put("filter", info.filter);
		params.put("sortby", info.sortby);
		params.put("pageIndex", info.pageIndex);
		params.put("pageSize", info.pageSize);
		search("local", params);
	}

	public void nearbySearch(NearbySearchInfo info) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("ak", info.ak);
		params.put("geoTableId", info.geoTableId);
		params.put("location", info.location);
		params.put("radius", info.radius);
		params.put("filter", info.filter);
		params.put("sortby", info.sortby);
		params.put("pageIndex", info.pageIndex);
		params.put("pageSize", info.pageSize);
		search("nearby", params);
	}

	/**
	 * Results come only through onGetSearchResult. There is no detailSearch here, so
	 * onGetDetailSearchResult never fires, while Baidu's CloudManager also offers detail and bound
	 * searches.
	 */
	private void search(final String path, final Map<String, Object> params) {
		final CloudListener target = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final CloudSearchResult result = new CloudSearchResult();
				int error = 0;
				try {
					result.poiList = parse(get(SERVER + path + "?" + query(params)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.poiList == null) {
					error = -1;
				}
				final int code = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (target != null) {
							target.onGetSearchResult(result, code);
						}
					}
				});
			}
		}).start();
	}

	private static String query(Map<String, Object> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			Object value = entry.getValue();
			sb.append(entry.getKey()).append('=')
					.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		return sb.toString();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static List<CloudPoiInfo> parse(String body) {
		JSONObject reply = JSON.parseObject(body);
		if (reply.getIntValue("status") != 0) {
			return null;
		}
		List<CloudPoiInfo> pois = new ArrayList<CloudPoiInfo>();
		JSONArray contents = reply.getJSONArray("contents");
		for (int i = 0; contents != null && i < contents.size(); i++) {
			JSONObject row = contents.getJSONObject(i);
			CloudPoiInfo poi = new CloudPoiInfo();
			// Columns such as address end up in extras as strings in this stub, while Baidu's
			// CloudPoiInfo has its own fields for them.
			poi.title = row.getString("title");
			poi.latitude = row.getDoubleValue("latitude");
			poi.longitude = row.getDoubleValue("longitude");
			poi.extras = new HashMap<String, Object>();
			for (String key : row.keySet()) {
				if (key.equals("title") || key.equals("latitude") || key.equals("longitude")) {
					continue;
				}
				if (INTEGER_COLUMNS.contains(key)) {
					poi.extras.put(key, row.getInteger(key));
				} else {
					Object value = row.get(key);
					poi.extras.put(key, value == null ? null : value.toString());
				}
			}
			pois.add(poi);
		}
		return pois;
	}
}
