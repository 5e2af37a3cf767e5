// Stand-in for the food module's queryBusinessList (the host's home shops): the merchants asked for by id.
package standin;

import java.net.URI;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridenix.catemodule.app.SinoConstans;

/** businessIdList holds one JSON text a merchant ({"contentId":"3"}); the reply keeps their order, `rows` on page `page`. */
class BusinessListApi implements FoodApi.Part {

	private final StandInServer server;

	BusinessListApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		if (!"queryBusinessList".equals(method)) {
			return null;
		}
		JSONArray ids = in.getJSONArray("businessIdList");
		int rows = in.getIntValue("rows");
		int page = in.getIntValue("page");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(ids.size(), page * rows); i++) {
			JSONObject merchant = server.merchant(JSON.parseObject(ids.getString(i)).getString("contentId"));
			if (merchant == null) {
				continue;
			}
			JSONObject row = new JSONObject();
			row.put("name", merchant.getString("name"));
			row.put("avgprice", merchant.getString("perConsumption"));
			row.put("districtName", merchant.getString("areaName"));
			row.put("industryName", merchant.getString("industryClassifyIdChildName"));
			row.put("couponStart", merchant.getString("provideServiceDiscount"));
			row.put("provideServiceOrder", merchant.getString("provideServiceOrder"));
			row.put("provideServiceTakeout", merchant.getString("provideServiceTakeout"));
			row.put("imageUrl", "http://" + URI.create(SinoConstans.SERVER).getHost() + "/" + merchant.getString("imageUrl"));
			row.put("star", merchant.getString("star"));
			list.add(row);
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("businessList", list);
		return out;
	}
}
