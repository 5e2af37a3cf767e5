// Stand-in for the take-out calls of the food API: menus, settlement, orders, phone codes and pay state.
package standin;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Tables of stubs/seed.json: takeoutMenus (one per ownerId), takeoutOrders (orderFinishState 0-7,
 * payMode 1 online / 2 cash, payState 0-3) and phoneCodes (the code last issued to each phone).
 */
class TakeoutApi implements FoodApi.Part {

	private final StandInServer server;
	private final Random random = new Random();

	TakeoutApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		switch (method) {
		case "getTakeoutList":
			return getTakeoutList(in);
		case "getTakeoutSettlementInfo":
			return getTakeoutSettlementInfo(in);
		case "saveOrderData":
			return saveOrderData(in);
		case "getRandom":
			return getRandom(in);
		case "getCode":
			return getCode(in);
		case "payInfoSign":
			return payInfoSign(in);
		case "updatePayType":
			return updatePayType(in);
		case "getOrderDetail":
			return getOrderDetail(in);
		case "updateTakeOut":
			return updateTakeOut(in);
		case "DeleteTakeOut":
			return deleteTakeOut(in);
		case "getOrderTakeOut":
			return getOrderTakeOut(in);
		case "cancelTakeOut":
			return cancelTakeOut(in);
		default:
			return null;
		}
	}

	/** The merchant's menu by category; takeOutPrice is the merchant's minimum order (sendMoney). */
	private JSONObject getTakeoutList(JSONObject in) {
		JSONObject menu = menu(in.getString("ownerId"));
		if (menu == null) {
			return FoodApi.reply("0001", "该商家不提供外卖");
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("takeOutPrice", server.merchant(menu.getString("ownerId")).getString("sendMoney"));
		out.put("status", menu.getIntValue("status"));
		out.put("takeOutList", menu.getJSONArray("takeOutList"));
		return out;
	}

	/** Prices the cart from the menu: each line at the menu's price, plus delivery. */
	private JSONObject getTakeoutSettlementInfo(JSONObject in) {
		JSONObject menu = menu(in.getString("ownerId"));
		JSONArray lines = menu == null ? null : price(menu, in.getJSONArray("takeoutList"));
		if (lines == null) {
			return FoodApi.reply("0002", "菜品不存在");
		}
		if (menu.getIntValue("status") != 0) {
			return FoodApi.reply("0003", "商家已打烊");
		}
		BigDecimal goods = total(lines);
		JSONObject merchant = server.merchant(menu.getString("ownerId"));
		if (goods.compareTo(new BigDecimal(merchant.getString("sendMoney"))) < 0) {
			return FoodApi.reply("0004", "未达到起送价");
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("deliveryPrice", menu.getString("deliveryPrice"));
		out.put("bill", menu.getString("bill"));
		out.put("coupon", menu.getString("coupon"));
		out.put("serverScope", menu.getString("serverScope"));
		out.put("lng", merchant.getString("lng"));
		out.put("lat", merchant.getString("lat"));
		out.put("countPrice", goods.add(new BigDecimal(menu.getString("deliveryPrice"))));
		out.put("takeOutList", lines);
		return out;
	}

	/** Creates the order, priced by the server; a coupon's discount (salePrice) comes off the goods. */
	private JSONObject saveOrderData(JSONObject in) {
		JSONObject menu = menu(in.getString("ownerId"));
		JSONArray lines = menu == null ? null : price(menu, in.getJSONArray("takeoutList"));
		if (lines == null || lines.isEmpty()) {
			return FoodApi.reply("0002", "菜品不存在");
		}
		BigDecimal goods = total(lines);
		BigDecimal send = new BigDecimal(menu.getString("deliveryPrice"));
		BigDecimal sale = "1".equals(in.getString("couponState")) ? in.getBigDecimal("salePrice") : BigDecimal.ZERO;
		int id = 1000;
		for (Object o : orders()) {
			id = Math.max(id, ((JSONObject) o).getIntValue("orderId"));
		}
		id++;
		Date now = new Date();
		JSONObject order = new JSONObject();
		for (String key : new String[] { "oId", "ownerId", "sendAddr", "linkman", "linkmanPhone", "linkmanSex", "isInvoice",
				"invoiceDetail", "remark", "couponId", "couponCodeId", "proIden" }) {
			order.put(key, in.getString(key));
		}
		order.put("orderId", String.valueOf(id));
		order.put("orderCode", new SimpleDateFormat("yyyyMMdd").format(now) + id);
		order.put("payMode", "1".equals(in.getString("payMode")) ? 1 : 2);
		order.put("payState", 0);
		order.put("orderFinishState", 0);
		order.put("readFlag", "1");
		order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.put("dishesList", lines);
		order.put("orderPrice", goods);
		order.put("sendPrice", send);
		order.put("salePrice", sale);
		order.put("actualPrice", goods.add(send).subtract(sale));
		orders().add(order);
		JSONObject out = FoodApi.reply("0000", "下单成功");
		out.put("orderId", order.getString("orderId"));
		out.put("orderCode", order.getString("orderCode"));
		return out;
	}

	/** Issues a six-digit code for the phone; it reaches the user through the server's log, as a text message would. */
	private JSONObject getRandom(JSONObject in) {
		String phone = in.getString("phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return FoodApi.reply("0001", "手机号码不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.data.getJSONObject("phoneCodes").put(phone, code);
		System.out.println("stand-in text message to " + phone + ": code " + code);
		return FoodApi.reply("0000", "验证码已发送");
	}

	/** Checks the code issued to the phone; a matching code is used up. */
	private JSONObject getCode(JSONObject in) {
		JSONObject codes = server.data.getJSONObject("phoneCodes");
		String phone = in.getString("phone");
		if (phone == null || !codes.containsKey(phone) || !codes.getString(phone).equals(in.getString("random"))) {
			return FoodApi.reply("0001", "验证码错误");
		}
		codes.remove(phone);
		return FoodApi.reply("0000", "验证成功");
	}

	/** Signs an unpaid order for the pay SDK: Alipay's order string (payType 0) or Umpay's trade number (1). */
	private JSONObject payInfoSign(JSONObject in) {
		JSONObject order = byCode(in.getString("orderCode"));
		if (order == null || order.getIntValue("payMode") != 1 || order.getIntValue("payState") == 2) {
			return FoodApi.reply("0001", "订单不可支付");
		}
		String content = "out_trade_no=\"" + order.getString("orderCode") + "\"&total_fee=\"" + order.getString("actualPrice")
				+ "\"&pay_type=\"" + in.getString("payType") + "\"";
		JSONObject out = FoodApi.reply("0000", "成功");
		// The sign is only an unkeyed SHA-1 hex digest of the content. Alipay instead expects an
		// RSA signature made with the merchant's private key, along with a sign_type field. A real
		// Alipay SDK would therefore not accept this order string, so the payment step cannot
		// complete against the live service.
		out.put("signed", "0".equals(in.getString("payType")) ? content + "&sign=\"" + sha1(content) + "\"" : sha1(content));
		return out;
	}

	/** Records a payment the SDK reported: the order is paid (payState 2) by payType. */
	private JSONObject updatePayType(JSONObject in) {
		JSONObject order = byCode(in.getString("tradeCode"));
		if (order == null || order.getIntValue("payMode") != 1) {
			return FoodApi.reply("0001", "订单不存在");
		}
		order.put("payState", 2);
		order.put("payType", in.getString("payType"));
		order.put("payPrice", in.getString("price"));
		return FoodApi.reply("0000", "成功");
	}

	/** One order with its merchant's name and numbers; status repeats orderFinishState. Reading marks it read. */
	private JSONObject getOrderDetail(JSONObject in) {
		JSONObject order = byId(null, in.getString("orderId"));
		if (order == null) {
			return FoodApi.reply("0001", "订单不存在");
		}
		order.put("readFlag", "1");
		JSONObject merchant = server.merchant(order.getString("ownerId"));
		JSONObject out = FoodApi.reply("0000", "成功");
		out.putAll(order);
		out.put("status", order.getIntValue("orderFinishState"));
		out.put("ownerName", merchant.getString("name"));
		out.put("phone", merchant.getString("phone"));
		return out;
	}

	/** Cancels the user's order while it is unconfirmed (state 0 to 6). */
	private JSONObject updateTakeOut(JSONObject in) {
		JSONObject order = byId(in.getString("oId"), in.getString("takeOutid"));
		if (order == null || order.getIntValue("orderFinishState") != 0) {
			return FoodApi.reply("0011", "商家已接单，订单不能取消");
		}
		order.put("orderFinishState", 6);
		return FoodApi.reply("0000", "取消成功");
	}

	/** Deletes the user's finished order (states 3 to 7). */
	private JSONObject deleteTakeOut(JSONObject in) {
		JSONObject order = byId(in.getString("oId"), in.getString("takeOutid"));
		if (order == null || order.getIntValue("orderFinishState") < 3) {
			return FoodApi.reply("0011", "订单不能删除");
		}
		orders().remove(order);
		return FoodApi.reply("0000", "删除成功");
	}

	/** The user's orders, newest first, `rows` on page `page`; count is the number of pages. */
	private JSONObject getOrderTakeOut(JSONObject in) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : orders()) {
			if (((JSONObject) o).getString("oId").equals(in.getString("oId"))) {
				all.add((JSONObject) o);
			}
		}
		Collections.sort(all, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("createTime").compareTo(a.getString("createTime"));
			}
		});
		int page = in.getIntValue("page");
		int rows = in.getIntValue("rows");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			JSONObject order = all.get(i);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "orderId", "ownerId", "actualPrice", "createTime", "readFlag", "payState",
					"orderFinishState" }) {
				row.put(key, order.getString(key));
			}
			row.put("ownerName", server.merchant(order.getString("ownerId")).getString("name"));
			list.add(row);
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("count", (all.size() + rows - 1) / rows);
		out.put("orderList", list);
		return out;
	}

	/** Deletes the user's cancelled (6) and overdue (7) orders. */
	private JSONObject cancelTakeOut(JSONObject in) {
		int removed = 0;
		Iterator<Object> it = orders().iterator();
		while (it.hasNext()) {
			JSONObject order = (JSONObject) it.next();
			int state = order.getIntValue("orderFinishState");
			if (order.getString("oId").equals(in.getString("oId")) && (state == 6 || state == 7)) {
				it.remove();
				removed++;
			}
		}
		return removed > 0 ? FoodApi.reply("0000", "清除成功") : FoodApi.reply("0011", "没有已失效的订单");
	}

	private JSONObject menu(String ownerId) {
		for (Object o : server.data.getJSONArray("takeoutMenus")) {
			if (((JSONObject) o).getString("ownerId").equals(ownerId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The cart lines at the menu's prices (price = unit price x count), or null when a dish is not on the menu. */
	private JSONArray price(JSONObject menu, JSONArray cart) {
		JSONArray lines = new JSONArray();
		for (Object o : cart) {
			JSONObject item = (JSONObject) o;
			JSONObject dish = null;
			for (Object c : menu.getJSONArray("takeOutList")) {
				for (Object d : ((JSONObject) c).getJSONArray("dishesList")) {
					if (((JSONObject) d).getString("contentId").equals(item.getString("contentId"))) {
						dish = (JSONObject) d;
					}
				}
			}
			int count = item.getIntValue("contentCount");
			if (dish == null || count <= 0) {
				return null;
			}
			JSONObject line = new JSONObject();
			line.put("contentId", dish.getString("contentId"));
			line.put("contentName", dish.getString("contentName"));
			line.put("contentCount", count);
			line.put("price", dish.getBigDecimal("price").multiply(new BigDecimal(count)));
			lines.add(line);
		}
		return lines;
	}

	private static BigDecimal total(JSONArray lines) {
		BigDecimal total = BigDecimal.ZERO;
		for (Object o : lines) {
			total = total.add(((JSONObject) o).getBigDecimal("price"));
		}
		return total;
	}

	private JSONArray orders() {
		return server.data.getJSONArray("takeoutOrders");
	}

	/** The order with this id, of this user unless oId is null. */
	private JSONObject byId(String oId, String orderId) {
		for (Object o : orders()) {
			JSONObject order = (JSONObject) o;
			if (order.getString("orderId").equals(orderId) && (oId == null || order.getString("oId").equals(oId))) {
				return order;
			}
		}
		return null;
	}

	private JSONObject byCode(String orderCode) {
		for (Object o : orders()) {
			if (((JSONObject) o).getString("orderCode").equals(orderCode)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
