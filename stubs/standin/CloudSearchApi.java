// Stand-in for the Baidu LBS cloud search (api.map.baidu.com/geosearch/v3): local and nearby search over the seed merchants.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * GET .../local (region) or .../nearby (location "lng,lat", radius in metres), both with filter
 * ("key:value|key:value", each a merchant column that must equal the value), sortby ("distance:1" sorts
 * a nearby search nearest first), pageIndex (from 0) and pageSize. Replies
 * {"status":0,"total":N,"contents":[row]}: a row is the merchant's columns plus title, latitude,
 * longitude, autoid (the food API's ownerId), shopImageUrl and level.
 */
class CloudSearchApi implements StandInServer.Api {

	private final StandInServer server;

	CloudSearchApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public String handle(String path, Map<String, String> params) {
		boolean nearby = path.endsWith("/geosearch/v3/nearby");
		if (!nearby && !path.endsWith("/geosearch/v3/local")) {
			return null;
		}
		LatLng origin = null;
		if (nearby) {
			String[] lngLat = params.get("location").split(",");
			origin = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object o : server.data.getJSONArray("merchants")) {
			JSONObject merchant = (JSONObject) o;
			if (matches(merchant, params.get("filter")) && (nearby
					? distance(origin, merchant) <= Integer.parseInt(params.get("radius"))
					: inRegion(merchant, params.get("region")))) {
				found.add(merchant);
			}
		}
		if (nearby && "distance:1".equals(params.get("sortby"))) {
			final LatLng from = origin;
			found.sort(Comparator.comparingDouble(merchant -> distance(from, merchant)));
		}
		int size = Integer.parseInt(params.get("pageSize"));
		int first = Integer.parseInt(params.get("pageIndex")) * size;
		JSONArray contents = new JSONArray();
		for (JSONObject merchant : found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()))) {
			JSONObject row = (JSONObject) merchant.clone();
			row.put("title", merchant.get("name"));
			row.put("latitude", merchant.get("lat"));
			row.put("longitude", merchant.get("lng"));
			row.put("autoid", merchant.get("ownerId"));
			row.put("shopImageUrl", merchant.get("imageUrl"));
			row.put("level", merchant.get("star"));
			contents.add(row);
		}
		JSONObject out = new JSONObject();
		out.put("status", 0);
		out.put("total", found.size());
		out.put("contents", contents);
		return out.toJSONString();
	}

	/** Every "key:value" of the filter equals the merchant's column. */
	private static boolean matches(JSONObject merchant, String filter) {
		for (String term : filter.split("\\|")) {
			int colon = term.indexOf(':');
			if (colon > 0 && !term.substring(colon + 1).equals(merchant.getString(term.substring(0, colon)))) {
				return false;
			}
		}
		return true;
	}

	/** The region is the merchant's city, its district, or a start of "city district address" (the parts joined). */
	private boolean inRegion(JSONObject merchant, String region) {
		JSONObject city = MerchantMenus.city(server, merchant.getString("cityId"));
		String district = merchant.getString("areaName") + merchant.getString("address");
		return district.startsWith(region) || (city != null && (city.getString("city") + district).startsWith(region));
	}

	private static double distance(LatLng origin, JSONObject merchant) {
		return DistanceUtil.getDistance(origin, new LatLng(merchant.getDoubleValue("lat"), merchant.getDoubleValue("lng")));
	}
}
