// Stand-in for the food API's merchant detail calls: the merchant, its dish flag, its goods and the user's collect state.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Reads the merchants, collections, goodsChannels, dishesFlags and coupons of stubs/seed.json. */
class MerchantApi implements FoodApi.Part {

	private final StandInServer server;

	MerchantApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		switch (method) {
		case "queryBusinessInfo":
			return queryBusinessInfo(in);
		case "getDishesByBusinessId":
			return getDishesByBusinessId(in);
		case "getChannelAndContent":
			return getChannelAndContent(in);
		case "saveOrUpdateCollection":
			return saveOrUpdateCollection(in);
		default:
			return null;
		}
	}

	/** The merchant's row, whether user oId collected it, and its coupons; "1002" for an unknown merchant. */
	private JSONObject queryBusinessInfo(JSONObject in) {
		JSONObject merchant = server.merchant(in.getString("ownerId"));
		if (merchant == null) {
			return FoodApi.reply("1002", "商户不存在");
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.putAll(merchant);
		out.put("collectStatus", collection(in.getString("oId"), in.getIntValue("ownerId")) != null ? "1" : "0");
		JSONArray coupons = new JSONArray();
		for (Object o : server.data.getJSONArray("coupons")) {
			JSONObject coupon = (JSONObject) o;
			if (coupon.getJSONArray("ownerIds").contains(in.getIntValue("ownerId"))) {
				JSONObject row = new JSONObject();
				row.put("couponId", coupon.getString("couponId"));
				row.put("couponName", coupon.getString("couponName"));
				row.put("validBeginTime", coupon.getString("validBeginTime"));
				row.put("validEndTime", coupon.getString("validEndTime"));
				row.put("ownerName", merchant.getString("name"));
				coupons.add(row);
			}
		}
		out.put("totalNum", String.valueOf(coupons.size()));
		out.put("couponList", coupons);
		return out;
	}

	/** state "1" when the merchant shows its dishes, else "0". */
	private JSONObject getDishesByBusinessId(JSONObject in) {
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("state", "0");
		for (Object o : server.data.getJSONArray("dishesFlags")) {
			if (((JSONObject) o).getIntValue("ownerId") == in.getIntValue("ownerId")) {
				out.put("state", ((JSONObject) o).getString("state"));
			}
		}
		return out;
	}

	/** The merchant's goods channels, each with the goods whose contentFlag is the one asked for. */
	private JSONObject getChannelAndContent(JSONObject in) {
		JSONArray channels = new JSONArray();
		for (Object o : server.data.getJSONArray("goodsChannels")) {
			JSONObject channel = (JSONObject) o;
			if (channel.getIntValue("ownerId") == in.getIntValue("ownerId")) {
				JSONArray contents = new JSONArray();
				for (Object c : channel.getJSONArray("channelContentList")) {
					if (((JSONObject) c).getString("contentFlag").equals(in.getString("contentFlag"))) {
						contents.add(c);
					}
				}
				JSONObject row = new JSONObject();
				row.put("channelId", channel.getString("channelId"));
				row.put("channelName", channel.getString("channelName"));
				row.put("channelContentList", contents);
				channels.add(row);
			}
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("channelList", channels);
		return out;
	}

	/** deleteFlag 0 adds the merchant to user oId's collections, 1 removes it. */
	private JSONObject saveOrUpdateCollection(JSONObject in) {
		String oId = in.getString("oId");
		int ownerId = in.getIntValue("ownerId");
		if (oId == null) {
			return FoodApi.reply("0001", "缺少用户");
		}
		if (server.merchant(String.valueOf(ownerId)) == null) {
			return FoodApi.reply("1002", "商户不存在");
		}
		JSONObject collection = collection(oId, ownerId);
		if (in.getIntValue("deleteFlag") == 0 && collection == null) {
			collection = new JSONObject();
			collection.put("oId", oId);
			collection.put("ownerId", ownerId);
			server.data.getJSONArray("collections").add(collection);
		} else if (in.getIntValue("deleteFlag") == 1 && collection != null) {
			server.data.getJSONArray("collections").remove(collection);
		}
		return FoodApi.reply("0000", "成功");
	}

	/** User oId's collection of the merchant, or null. */
	private JSONObject collection(String oId, int ownerId) {
		for (Object o : server.data.getJSONArray("collections")) {
			JSONObject collection = (JSONObject) o;
			if (collection.getString("oId").equals(oId) && collection.getIntValue("ownerId") == ownerId) {
				return collection;
			}
		}
		return null;
	}
}
