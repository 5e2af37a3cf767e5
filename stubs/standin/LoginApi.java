// Stand-in for the login module's servers: the user centre (sinologin ConnectionUtil.URL), the activity
// module (activity.example/index.php/port/) and the PHP profile sync (por 9000 at the host's ConnectionUtil.localUrl).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Dispatches on the last part of the path. Tables: accounts, loginCodes (phone/type to the code sent),
 * loginChecked (phone/type checked), agreements (by type), profiles, events, eventApplies, eventPraises.
 * User-centre replies carry code "1" on success.
 */
public class LoginApi implements StandInServer.Api {

	private final StandInServer server;
	private final Random random = new Random();

	LoginApi(StandInServer server) {
		this.server = server;
	}

	/** For tests: the code last sent to this phone for this type (1 register, 2 forgotten password, 3 quick login). */
	public static String code(String phone, String type) {
		return StandInServer.start().data.getJSONObject("loginCodes").getString(phone + "/" + type);
	}

	@Override
	public String handle(String path, Map<String, String> in) {
		JSONObject out;
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "login":
			out = login(in);
			break;
		case "findCode":
			out = findCode(in);
			break;
		case "validateLoginCode":
			out = validateLoginCode(in);
			break;
		case "registeredUser":
			out = registeredUser(in);
			break;
		case "updateAppPwd":
			out = updateAppPwd(in);
			break;
		case "updatePwd":
			out = updatePwd(in);
			break;
		case "getAgreement":
			out = getAgreement(in);
			break;
		case "app":
			out = "9000".equals(in.get("por")) ? profile(in) : null;
			break;
		case "indexList":
			out = page(events(in, null), in);
			break;
		case "applyList":
			out = page(events(in, "eventApplies"), in);
			break;
		case "praiseList":
			out = page(events(in, "eventPraises"), in);
			break;
		case "applyCount":
			out = reply("1", "成功");
			out.put("apply_num", String.valueOf(events(in, "eventApplies").size()));
			out.put("praise_num", String.valueOf(events(in, "eventPraises").size()));
			break;
		case "praiseDel":
			out = praiseDel(in);
			break;
		case "addNum":
			out = addNum(in);
			break;
		default:
			return null;
		}
		return out == null ? null : out.toJSONString();
	}

	private JSONObject find(String table, String key, String value) {
		for (Object o : server.data.getJSONArray(table)) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** 100 unknown user, 102 wrong password, 103 an account of another product (proIden). */
	private JSONObject login(Map<String, String> in) {
		JSONObject account = find("accounts", "userName", in.get("userName"));
		if (account == null) {
			return reply("100", "用户不存在");
		}
		if (!account.getString("pwd").equals(in.get("pwd"))) {
			return reply("102", "密码错误");
		}
		if (!account.getString("proIden").equals(in.get("proIden"))) {
			return reply("103", "没有登录权限");
		}
		return withAccount(reply("1", "登录成功"), account);
	}

	private static JSONObject withAccount(JSONObject out, JSONObject account) {
		JSONObject result = new JSONObject();
		for (String key : new String[] { "id", "userName", "nickname", "src", "sex" }) {
			result.put(key, account.getString(key));
		}
		out.put("result", result);
		return out;
	}

	/**
	 * Sends a 6-digit code (written to the log). Type 1 (register) wants a new phone, and answers 101 with
	 * the product the phone is registered with; types 2 and 3 want a known one (100 otherwise).
	 */
	private JSONObject findCode(Map<String, String> in) {
		String phone = in.get("userName");
		String type = in.get("type");
		JSONObject account = find("accounts", "userName", phone);
		if ("1".equals(type) && account != null) {
			return reply("101", account.getString("proIden"));
		}
		if (!"1".equals(type) && account == null) {
			return reply("100", "用户不存在");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.data.getJSONObject("loginCodes").put(phone + "/" + type, code);
		System.out.println("stand-in: code " + code + " sent to " + phone + " (type " + type + ")");
		return reply("1", "验证码已发送");
	}

	/** A right code is used up and marks phone/type as checked; type 3 logs in. */
	private JSONObject validateLoginCode(Map<String, String> in) {
		String key = in.get("userName") + "/" + in.get("type");
		JSONObject codes = server.data.getJSONObject("loginCodes");
		if (!in.get("vcode").equals(codes.getString(key))) {
			return reply("0", "验证码错误");
		}
		codes.remove(key);
		server.data.getJSONObject("loginChecked").put(key, true);
		if ("3".equals(in.get("type"))) {
			return withAccount(reply("1", "登录成功"), find("accounts", "userName", in.get("userName")));
		}
		return reply("1", "验证成功");
	}

	/** Whether phone/type was checked; the check is used up. */
	private boolean checked(String phone, String type) {
		return server.data.getJSONObject("loginChecked").remove(phone + "/" + type) != null;
	}

	/** A new account, once the phone's type-1 code was checked. */
	private JSONObject registeredUser(Map<String, String> in) {
		String phone = in.get("userName");
		JSONObject account = find("accounts", "userName", phone);
		if (account != null) {
			return reply("101", account.getString("proIden"));
		}
		if (!checked(phone, "1")) {
			return reply("0", "请先验证手机号");
		}
		JSONArray accounts = server.data.getJSONArray("accounts");
		int id = 0;
		for (Object o : accounts) {
			id = Math.max(id, ((JSONObject) o).getIntValue("id"));
		}
		account = new JSONObject();
		account.put("id", String.valueOf(id + 1));
		account.put("userName", phone);
		account.put("pwd", in.get("pwd"));
		account.put("nickname", phone);
		account.put("src", "");
		account.put("sex", "");
		account.put("proIden", in.get("proIden"));
		account.put("inviteCode", in.get("inviteCode"));
		accounts.add(account);
		return reply("1", "注册成功");
	}

	/** A new password, once the phone's type-2 code was checked. */
	private JSONObject updateAppPwd(Map<String, String> in) {
		if (!checked(in.get("userName"), "2")) {
			return reply("0", "请先验证手机号");
		}
		find("accounts", "userName", in.get("userName")).put("pwd", in.get("pwd"));
		return reply("1", "修改成功");
	}

	private JSONObject updatePwd(Map<String, String> in) {
		JSONObject account = find("accounts", "id", in.get("id"));
		if (account == null) {
			return reply("100", "用户不存在");
		}
		if (!account.getString("pwd").equals(in.get("oldPwd"))) {
			return reply("102", "原密码错误");
		}
		account.put("pwd", in.get("newPwd"));
		return reply("1", "修改成功");
	}

	private JSONObject getAgreement(Map<String, String> in) {
		JSONObject text = server.data.getJSONObject("agreements").getJSONObject(in.get("type"));
		if (text == null) {
			return reply("0", "没有该协议");
		}
		JSONObject out = reply("1", "成功");
		out.putAll(text);
		return out;
	}

	/** The PHP profile of userName, made from the user-centre fields sent the first time. */
	private JSONObject profile(Map<String, String> in) {
		JSONObject profile = find("profiles", "user_name", in.get("userName"));
		if (profile == null) {
			JSONArray profiles = server.data.getJSONArray("profiles");
			profile = new JSONObject();
			profile.put("id", String.valueOf(profiles.size() + 1));
			profile.put("userid", in.get("userId"));
			profile.put("user_name", in.get("userName"));
			profile.put("nick_name", in.get("nickName"));
			profile.put("img", in.get("src"));
			profile.put("sex", in.get("sex"));
			profile.put("jifen", "0");
			profiles.add(profile);
		}
		JSONObject out = reply("1", "登录成功");
		out.putAll(profile);
		return out;
	}

	/** The product's events; with a table, only those the user marked there, each with its mark's fields. */
	private List<JSONObject> events(Map<String, String> in, String table) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : server.data.getJSONArray("events")) {
			JSONObject event = (JSONObject) o;
			if (!event.getString("product_id").equals(in.get("product_id"))) {
				continue;
			}
			if (table == null) {
				list.add(event);
				continue;
			}
			for (Object m : server.data.getJSONArray(table)) {
				JSONObject mark = (JSONObject) m;
				if (mark.getString("userid").equals(in.get("userid")) && mark.getString("activity_id").equals(event.getString("activity_id"))) {
					JSONObject item = (JSONObject) event.clone();
					item.putAll(mark);
					list.add(item);
				}
			}
		}
		return list;
	}

	/** Page `page` of `size` rows; pageCount is the number of pages. */
	private static JSONObject page(List<JSONObject> all, Map<String, String> in) {
		int size = Integer.parseInt(in.get("size"));
		int page = Integer.parseInt(in.get("page"));
		JSONObject out = reply("1", "成功");
		out.put("active_url", "http://activity.example/index.php/active/");
		out.put("img_url", "http://activity.example/uploads/");
		out.put("pageCount", String.valueOf((all.size() + size - 1) / size));
		out.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
		return out;
	}

	/** Removes the praises in praise_id ("3,7"). */
	private JSONObject praiseDel(Map<String, String> in) {
		List<String> ids = Arrays.asList(in.get("praise_id").split(","));
		Iterator<Object> it = server.data.getJSONArray("eventPraises").iterator();
		while (it.hasNext()) {
			if (ids.contains(((JSONObject) it.next()).getString("praise_id"))) {
				it.remove();
			}
		}
		return reply("1", "删除成功");
	}

	/** Counts a share of the event. */
	private JSONObject addNum(Map<String, String> in) {
		JSONObject event = find("events", "activity_id", in.get("activity_id"));
		if (event == null) {
			return reply("0", "没有该活动");
		}
		event.put("share_num", String.valueOf(event.getIntValue("share_num") + 1));
		return reply("1", "成功");
	}

	private static JSONObject reply(String code, String message) {
		JSONObject out = new JSONObject();
		out.put("code", code);
		out.put("message", message);
		return out;
	}
}
