// Stand-in for the food API's merchant-list menus: a city's areas and shop areas, and the industry classifications.
package standin;

import com.alibaba.fastjson.JSONObject;

/** getAreaAndShopArea (by cityId) and getIndustryClassifyList, from the seed tables cityAreas and industryClassifyList. */
class MerchantMenus implements FoodApi.Part {

	private final StandInServer server;

	MerchantMenus(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		switch (method) {
		case "getAreaAndShopArea":
			JSONObject city = city(server, in.getString("cityId"));
			if (city == null) {
				return FoodApi.reply("0001", "没有该城市的区域");
			}
			JSONObject areas = FoodApi.reply("0000", "成功");
			areas.putAll(city);
			return areas;
		case "getIndustryClassifyList":
			JSONObject industries = FoodApi.reply("0000", "成功");
			industries.put("industryClassifyList", server.data.getJSONArray("industryClassifyList"));
			return industries;
		default:
			return null;
		}
	}

	/** The cityAreas entry of the city with this id, or null. */
	static JSONObject city(StandInServer server, String cityId) {
		for (Object o : server.data.getJSONArray("cityAreas")) {
			if (((JSONObject) o).getString("cityId").equals(cityId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
