// Stand-in for the food API's seat reservation calls: the users' seat orders in the `seatOrders` table (stubs/seed.json).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * operationState as the list reads it: "0" and "1" are open (they can be modified or cancelled; modifying a "1"
 * makes it "3"), "2" to "6" are closed (they can be deleted), "5" is cancelled and "5"/"6" are what "clear" removes.
 * Times are "yyyy-MM-dd HH:mm"; readFlag "0" is unread.
 */
class SeatApi implements FoodApi.Part {

	private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:00)?";
	private final StandInServer server;

	SeatApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		switch (method) {
		case "saveSeatOrderByCustomerId":
			return save(in);
		case "getSeatOrderByCustomer":
			return list(in);
		case "deleteEmptyBySeat":
			return clear(in);
		case "getSeatOrderbySeatId":
		case "updateSeatOrderCancelById":
		case "updateSeatOrderByCustomer":
		case "updateSeatOrderByCustomerById":
			JSONObject order = order(in.getString("oId"), in.getString("seatId"));
			return order == null ? FoodApi.reply("0002", "订座不存在") : change(method, order, in);
		default:
			return null;
		}
	}

	/** Reads (marks read), cancels, deletes or modifies one order of the user. */
	private JSONObject change(String method, JSONObject order, JSONObject in) {
		String state = order.getString("operationState");
		boolean open = state.matches("[01]");
		if (method.equals("getSeatOrderbySeatId")) {
			order.put("readFlag", "1");
			JSONObject out = row(order);
			out.putAll(FoodApi.reply("0000", "成功"));
			return out;
		} else if (method.equals("updateSeatOrderCancelById")) {
			if (!open) {
				return FoodApi.reply("0002", "该订座不能取消");
			}
			order.put("operationState", "5");
		} else if (method.equals("updateSeatOrderByCustomer")) {
			if (open) {
				return FoodApi.reply("0001", "请先取消订座");
			}
			orders().remove(order);
			return FoodApi.reply("0000", "删除成功");
		} else {
			if (!open || !valid(in)) {
				return FoodApi.reply("0001", "该订座不能修改");
			}
			order.put("seatTime", in.getString("seatTime").substring(0, 16));
			order.put("seatPeople", in.getString("seatPeople"));
			order.put("note", in.getString("note"));
			order.put("operationState", state.equals("1") ? "3" : state);
		}
		order.put("readFlag", "1");
		return FoodApi.reply("0000", "成功");
	}

	/** A new open, unread order of oId at merchant ownerId. */
	private JSONObject save(JSONObject in) {
		if (!valid(in) || server.merchant(in.getString("ownerId")) == null || empty(in.getString("oId"))
				|| empty(in.getString("userName")) || !String.valueOf(in.getString("sex")).matches("[01]") || empty(in.getString("phone"))) {
			return FoodApi.reply("1001", "订座信息有误");
		}
		int seatId = 0;
		for (Object o : orders()) {
			seatId = Math.max(seatId, ((JSONObject) o).getIntValue("seatId"));
		}
		JSONObject order = new JSONObject();
		for (String key : new String[] { "oId", "ownerId", "userName", "sex", "phone", "note", "seatPeople", "proIden" }) {
			order.put(key, in.getString(key));
		}
		order.put("seatId", String.valueOf(seatId + 1));
		order.put("seatTime", in.getString("seatTime").substring(0, 16));
		order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.put("operationState", "0");
		order.put("readFlag", "0");
		orders().add(order);
		JSONObject out = FoodApi.reply("0000", "订座成功");
		out.put("seatOrderId", order.getString("seatId"));
		return out;
	}

	/** oId's orders made in app proIden, newest first, `rows` on page `page`; count is the number of pages. */
	private JSONObject list(JSONObject in) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : orders()) {
			JSONObject order = (JSONObject) o;
			if (order.getString("oId").equals(in.getString("oId")) && in.getString("proIden").equals(order.getString("proIden"))) {
				all.add(0, order);
			}
		}
		int page = in.getIntValue("page");
		int rows = in.getIntValue("rows");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			list.add(row(all.get(i)));
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("count", (all.size() + rows - 1) / rows);
		out.put("seatOrderList", list);
		return out;
	}

	/** Removes oId's cancelled and expired orders ("5", "6"); "0011" when there are none. */
	private JSONObject clear(JSONObject in) {
		List<Object> gone = new ArrayList<Object>();
		for (Object o : orders()) {
			JSONObject order = (JSONObject) o;
			if (order.getString("oId").equals(in.getString("oId")) && order.getString("operationState").matches("[56]")) {
				gone.add(order);
			}
		}
		if (gone.isEmpty()) {
			return FoodApi.reply("0011", "没有可清除的订座");
		}
		orders().removeAll(gone);
		return FoodApi.reply("0000", "清除成功");
	}

	/** A time in the future as "yyyy-MM-dd HH:mm" (seconds ":00" allowed) and a people count. */
	private static boolean valid(JSONObject in) {
		String time = String.valueOf(in.getString("seatTime"));
		return time.matches(TIME) && time.substring(0, 16).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) > 0
				&& String.valueOf(in.getString("seatPeople")).matches("[1-9]\\d*");
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** The order as the list and the detail read it: the merchant's name, updateTime as the seat time. */
	private JSONObject row(JSONObject order) {
		JSONObject row = (JSONObject) order.clone();
		row.put("ownerName", server.merchant(order.getString("ownerId")).getString("name"));
		row.put("updateTime", order.getString("seatTime"));
		row.put("customerId", order.getString("oId"));
		row.put("seatState", "0");
		row.put("deleteFlag", "0");
		return row;
	}

	private JSONObject order(String oId, String seatId) {
		for (Object o : orders()) {
			JSONObject order = (JSONObject) o;
			if (order.getString("oId").equals(oId) && order.getString("seatId").equals(seatId)) {
				return order;
			}
		}
		return null;
	}

	private JSONArray orders() {
		return server.data.getJSONArray("seatOrders");
	}
}
