// Stand-in for the food module's API server (SinoConstans.SERVER): one handler method per `method` form field.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Takes the POST form fields `method` and `json`; replies with a JSON text whose rescode "0000" means success. */
class FoodApi implements StandInServer.Api {

	/** The calls of one part of the food module: the reply to a method, or null when it is not one of its own. */
	interface Part {
		JSONObject call(String method, JSONObject in);
	}

	private final StandInServer server;
	private final String path;
	private final List<Part> parts;

	FoodApi(StandInServer server, String path) {
		this.server = server;
		this.path = path;
		this.parts = Arrays.<Part>asList(new CouponApi(server), new MerchantMenus(server), new TakeoutApi(server), new MerchantApi(server), new SeatApi(server), new BusinessListApi(server));
	}

	@Override
	public String handle(String path, Map<String, String> params) {
		if (!path.startsWith(this.path)) {
			return null;
		}
		String json = params.get("json");
		JSONObject in = json != null ? JSON.parseObject(json) : new JSONObject();
		String method = String.valueOf(params.get("method"));
		switch (method) {
		case "getCollectinoByCustomer":
			return getCollectinoByCustomer(in).toJSONString();
		case "updateCollectoinById":
			return updateCollectoinById(in).toJSONString();
		default:
			for (Part part : parts) {
				JSONObject out = part.call(method, in);
				if (out != null) {
					return out.toJSONString();
				}
			}
			return reply("0001", "未知方法 " + method).toJSONString();
		}
	}

	/** The user's collected merchants, `rows` on page `page`; count is the number of pages. */
	private JSONObject getCollectinoByCustomer(JSONObject in) {
		String oId = in.getString("oId");
		int page = in.getIntValue("page");
		int rows = in.getIntValue("rows");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : server.data.getJSONArray("collections")) {
			JSONObject collection = (JSONObject) o;
			if (collection.getString("oId").equals(oId)) {
				all.add(server.merchant(collection.getString("ownerId")));
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			JSONObject merchant = all.get(i);
			JSONObject row = new JSONObject();
			row.put("ownerId", merchant.getString("ownerId"));
			row.put("ownerName", merchant.getString("name"));
			row.put("shopImageUrl", merchant.getString("imageUrl"));
			row.put("districtName", merchant.getString("areaName"));
			row.put("industryName", merchant.getString("industryClassifyIdChildName"));
			row.put("industry", merchant.getString("industryClassifyIdChildName"));
			row.put("avgprice", merchant.getString("perConsumption"));
			row.put("consumption", merchant.getString("perConsumption"));
			row.put("lat", merchant.getString("lat"));
			row.put("lon", merchant.getString("lng"));
			row.put("star", merchant.getString("star"));
			list.add(row);
		}
		JSONObject out = reply("0000", "成功");
		out.put("count", String.valueOf((all.size() + rows - 1) / rows));
		out.put("collentionList", list);
		return out;
	}

	/** Removes the merchants named in collectionId ("3,7", ownerIds) from the user's collections. */
	private JSONObject updateCollectoinById(JSONObject in) {
		String oId = in.getString("oId");
		List<String> ownerIds = Arrays.asList(in.getString("collectionId").split(","));
		Iterator<Object> it = server.data.getJSONArray("collections").iterator();
		while (it.hasNext()) {
			JSONObject collection = (JSONObject) it.next();
			if (collection.getString("oId").equals(oId) && ownerIds.contains(collection.getString("ownerId"))) {
				it.remove();
			}
		}
		return reply("0000", "删除成功");
	}

	static JSONObject reply(String rescode, String resdesc) {
		JSONObject out = new JSONObject();
		out.put("rescode", rescode);
		out.put("resdesc", resdesc);
		return out;
	}
}
