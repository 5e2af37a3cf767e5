// Stand-in for the host's PHP server (ConnectionUtil.localUrl + "app", one address that dispatches on the form
// field por): the home, goods, videos, about and share texts, and each user's goods and video collections; the
// login module's por 9000 is LoginApi's.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Tables (stubs/seed.json): banners, ads, goods, homeActivities, videos (status "0" for one taken down),
 * homeShops (the ownerIds of the home's two shops), about, shares (by type), goodsCollections and videoCollections
 * (by userId). Replies carry code "0" on success, the share's "1". Collections come in pages of PAGE.
 */
public class HostApi implements StandInServer.Api {

	private static final int PAGE = 5;

	private final StandInServer server;
	private final LoginApi login;

	HostApi(StandInServer server, LoginApi login) {
		this.server = server;
		this.login = login;
	}

	/** For tests: empties these tables. */
	public static void clear(String... tables) {
		for (String table : tables) {
			table(table).clear();
		}
	}

	/** For tests: the table of this name. */
	public static JSONArray table(String name) {
		return StandInServer.start().data.getJSONArray(name);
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
			out = find(server.data.getJSONArray("goods"), in.get("goodsId"));
			break;
		case "1003":
			out = reply("0", "成功");
			out.put("list", playable());
			break;
		case "1004":
			out = find(playable(), in.get("videoId"));
			break;
		case "1005":
			out = reply("0", "成功");
			JSONObject about = server.data.getJSONObject("about");
			out.put("about", Base64.getEncoder().encodeToString(about.getString("html").getBytes(StandardCharsets.UTF_8)));
			out.put("img", about.getString("img"));
			break;
		case "1006":
			JSONObject share = server.data.getJSONObject("shares").getJSONObject(in.get("type"));
			out = share == null ? reply("-1", "没有该分享") : reply("1", "成功").fluentPutAll(share);
			break;
		case "1007":
			out = goodsCollections(in);
			break;
		case "1008":
			out = uncollect("goodsCollections", "obj_id", in);
			break;
		case "1009":
			out = videoCollections(in);
			break;
		case "1010":
			out = "2".equals(in.get("zanType")) && "1".equals(in.get("type")) ? uncollect("videoCollections", "id", in)
					: reply("1", "不支持的类型");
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
		out.put("video", playable());
		JSONArray business = new JSONArray();
		for (Object ownerId : server.data.getJSONArray("homeShops")) {
			business.add(new JSONObject().fluentPut("bus_id", ownerId).toJSONString());
		}
		out.put("business", business);
		return out;
	}

	/** The videos not taken down. */
	private JSONArray playable() {
		JSONArray videos = new JSONArray();
		for (Object o : server.data.getJSONArray("videos")) {
			if ("1".equals(((JSONObject) o).getString("status"))) {
				videos.add(o);
			}
		}
		return videos;
	}

	/** The row with this id, or null. */
	private static JSONObject row(JSONArray rows, String id) {
		for (Object o : rows) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The row with this id, its fields in the reply; code "1" when there is none. */
	private JSONObject find(JSONArray rows, String id) {
		JSONObject row = row(rows, id);
		return row == null ? reply("1", "没有找到") : reply("0", "成功").fluentPutAll(row);
	}

	/** The rows of the user in this table. */
	private List<JSONObject> mine(String table, String userId) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : server.data.getJSONArray(table)) {
			if (((JSONObject) o).getString("userId").equals(userId)) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	/** Page `page` of the rows. */
	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> in) {
		int page = Integer.parseInt(in.get("page"));
		return rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
	}

	private static String pages(List<JSONObject> rows) {
		return String.valueOf((rows.size() + PAGE - 1) / PAGE);
	}

	/** The user's collected goods: cash is the goods' price, price its points. */
	private JSONObject goodsCollections(Map<String, String> in) {
		List<JSONObject> rows = mine("goodsCollections", in.get("userId"));
		JSONArray list = new JSONArray();
		for (JSONObject collection : page(rows, in)) {
			JSONObject goods = row(server.data.getJSONArray("goods"), collection.getString("obj_id"));
			list.add(new JSONObject().fluentPut("obj_id", goods.getString("id")).fluentPut("img_url", goods.getString("img"))
					.fluentPut("name", goods.getString("name")).fluentPut("price", goods.getString("points"))
					.fluentPut("cash", goods.getString("price")));
		}
		JSONObject out = reply("0", "成功");
		out.put("host", com.jallaren.pridenix.dao.http.ConnectionUtil.localUrl);
		out.put("pageNums", pages(rows));
		out.put("list", list);
		return out;
	}

	/** The user's collected videos (type "1"), each with the video's status. */
	private JSONObject videoCollections(Map<String, String> in) {
		if (!"1".equals(in.get("type"))) {
			return reply("1", "不支持的类型");
		}
		List<JSONObject> rows = mine("videoCollections", in.get("userId"));
		JSONArray collect = new JSONArray();
		for (JSONObject collection : page(rows, in)) {
			JSONObject video = row(server.data.getJSONArray("videos"), collection.getString("id"));
			collect.add(new JSONObject().fluentPut("id", video.getString("id")).fluentPut("status", video.getString("status"))
					.fluentPut("video_name", video.getString("video_name")).fluentPut("video_img", video.getString("video_img"))
					.fluentPut("create_time", collection.getString("create_time")));
		}
		JSONObject out = reply("0", "成功");
		out.put("pageCount", pages(rows));
		out.put("collect", collect);
		return out;
	}

	/** Removes the user's rows of this table whose key is one of ids ("5,9"). */
	private JSONObject uncollect(String table, String key, Map<String, String> in) {
		List<String> ids = Arrays.asList(in.get("ids").split(","));
		Iterator<Object> it = server.data.getJSONArray(table).iterator();
		while (it.hasNext()) {
			JSONObject row = (JSONObject) it.next();
			if (row.getString("userId").equals(in.get("userId")) && ids.contains(row.getString(key))) {
				it.remove();
			}
		}
		return reply("0", "删除成功");
	}

	static JSONObject reply(String code, String message) {
		JSONObject out = new JSONObject();
		out.put("code", code);
		out.put("message", message);
		return out;
	}
}
