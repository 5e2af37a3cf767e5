// Stand-in for the host's PHP server (ConnectionUtil.localUrl + "app", one address that dispatches on the form
// field por): the home, goods and videos; the login module's por 9000 is LoginApi's.
package standin;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Tables (stubs/seed-host.json): banners, ads, goods, homeActivities, videos, homeShops (the ownerIds of the
 * home's two shops). Replies carry code "0" on success.
 */
public class HostApi implements StandInServer.Api {

	private final StandInServer server;
	private final LoginApi login;

	HostApi(StandInServer server, LoginApi login) {
		this.server = server;
		this.login = login;
	}

	/** For tests: empties these tables. */
	public static void clear(String... tables) {
		for (String table : tables) {
			StandInServer.start().data.getJSONArray(table).clear();
		}
	}

	@Override
	public String handle(String path, Map<String, String> in) {
		String reply = login.handle(path, in);
		if (reply != null || !path.equals("/app")) {
			return reply;
		}
		JSONObject out;
		switch (String.valueOf(in.get("por"))) {
		case "1000":
			out = home();
			break;
		case "1001":
			out = reply("0", "成功");
			out.put("list", server.data.getJSONArray("goods"));
			break;
		case "1002":
			out = find("goods", in.get("goodsId"));
			break;
		case "1003":
			out = reply("0", "成功");
			out.put("list", server.data.getJSONArray("videos"));
			break;
		case "1004":
			out = find("videos", in.get("videoId"));
			break;
		default:
			return null;
		}
		return out.toJSONString();
	}

	/** The home's sections; business holds one JSON text a shop. */
	private JSONObject home() {
		JSONObject out = reply("0", "成功");
		out.put("banner", server.data.getJSONArray("banners"));
		out.put("ad", server.data.getJSONArray("ads"));
		out.put("shop", server.data.getJSONArray("goods"));
		out.put("activity", server.data.getJSONArray("homeActivities"));
		out.put("video", server.data.getJSONArray("videos"));
		JSONArray business = new JSONArray();
		for (Object ownerId : server.data.getJSONArray("homeShops")) {
			business.add(new JSONObject().fluentPut("bus_id", ownerId).toJSONString());
		}
		out.put("business", business);
		return out;
	}

	/** The row of the table with this id, its fields in the reply; code "1" when there is none. */
	private JSONObject find(String table, String id) {
		for (Object o : server.data.getJSONArray(table)) {
			if (((JSONObject) o).getString("id").equals(id)) {
				JSONObject out = reply("0", "成功");
				out.putAll((JSONObject) o);
				return out;
			}
		}
		return reply("1", "没有找到");
	}

	static JSONObject reply(String code, String message) {
		JSONObject out = new JSONObject();
		out.put("code", code);
		out.put("message", message);
		return out;
	}
}
