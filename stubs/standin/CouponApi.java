// Stand-in for the food API's coupon calls: coupon definitions, the coupons each user claimed, and the price rule.
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The tables of stubs/seed.json: `coupons` (the merchants that take one, threshold `price`, `discount`,
 * `stock`, valid dates, description) and `userCoupons` (a user's claimed coupon with its code and state: "0"
 * unused, "1" expired, "2" used; newest first).
 */
class CouponApi implements FoodApi.Part {

	private final StandInServer server;

	CouponApi(StandInServer server) {
		this.server = server;
	}

	@Override
	public JSONObject call(String method, JSONObject in) {
		switch (method) {
		case "getUserCouponList":
			return getUserCouponList(in);
		case "deleteCouponList":
			return deleteCouponList(in);
		case "getCouponDetail":
			return getCouponDetail(in);
		case "saveUserCoupon":
			return saveUserCoupon(in);
		case "getCanUseCouponList":
			return getCanUseCouponList(in);
		case "getOrderPriceByCoupon":
			return getOrderPriceByCoupon(in);
		default:
			return null;
		}
	}

	/** The user's coupons of one tab, `rows` on page `page`: state "0" the unused, "1" the others; total is the number of pages. */
	private JSONObject getUserCouponList(JSONObject in) {
		boolean unused = "0".equals(in.getString("state"));
		int page = in.getIntValue("page");
		int rows = in.getIntValue("rows");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject claim : claims(in.getString("oId"))) {
			if ("0".equals(claim.getString("state")) == unused) {
				all.add(claim);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
			JSONObject claim = all.get(i);
			JSONObject coupon = coupon(claim.getString("couponId"));
			JSONObject merchant = server.merchant(claim.getString("ownerId"));
			JSONObject row = new JSONObject();
			row.put("couponId", coupon.getString("couponId"));
			row.put("couponCodeId", claim.getString("couponCodeId"));
			row.put("state", claim.getString("state"));
			row.put("couponName", coupon.getString("couponName"));
			row.put("validBeginTime", coupon.getString("validBeginTime"));
			row.put("validEndTime", coupon.getString("validEndTime"));
			row.put("merchantName", merchant.getString("name"));
			row.put("merchantId", merchant.getString("ownerId"));
			row.put("imgUrl", merchant.getString("imageUrl"));
			list.add(row);
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("total", (all.size() + rows - 1) / rows);
		out.put("couponList", list);
		return out;
	}

	/** Removes the user's expired coupons; "0011" when there are none. */
	private JSONObject deleteCouponList(JSONObject in) {
		boolean found = false;
		Iterator<Object> it = server.data.getJSONArray("userCoupons").iterator();
		while (it.hasNext()) {
			JSONObject claim = (JSONObject) it.next();
			if (claim.getString("oId").equals(in.getString("oId")) && "1".equals(claim.getString("state"))) {
				it.remove();
				found = true;
			}
		}
		return found ? FoodApi.reply("0000", "清除成功") : FoodApi.reply("0011", "没有过期的优惠券");
	}

	/** A coupon with its merchants, as the user sees it: his code and state once he claimed it, whether any are left. */
	private JSONObject getCouponDetail(JSONObject in) {
		JSONObject coupon = coupon(in.getString("couponId"));
		if (coupon == null) {
			return FoodApi.reply("0001", "优惠券不存在");
		}
		JSONObject claim = claim(in.getString("oId"), coupon.getString("couponId"));
		JSONArray merchants = new JSONArray();
		for (Object ownerId : coupon.getJSONArray("ownerIds")) {
			JSONObject merchant = server.merchant(String.valueOf(ownerId));
			JSONObject shop = new JSONObject();
			shop.put("ownerId", merchant.getString("ownerId"));
			shop.put("merchantName", merchant.getString("name"));
			shop.put("address", merchant.getString("address"));
			shop.put("phone", merchant.getString("phone"));
			shop.put("businessDesc", merchant.getString("businessDesc"));
			shop.put("merchantUrl", merchant.getString("imageUrl"));
			shop.put("lat", merchant.getDoubleValue("lat"));
			shop.put("lng", merchant.getDoubleValue("lng"));
			merchants.add(shop);
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("couponId", coupon.getString("couponId"));
		out.put("couponName", coupon.getString("couponName"));
		out.put("couponDesc", coupon.getString("couponDesc"));
		out.put("couponCode", claim != null ? claim.getString("couponCode") : "");
		out.put("state", claim != null ? claim.getString("state") : ended(coupon) ? "1" : "0");
		out.put("isHave", coupon.getIntValue("stock") > 0 ? "1" : "0");
		out.put("haveDraw", claim != null ? "1" : "0");
		out.put("mainCorner", "1");
		out.put("merchantUrl", merchants.getJSONObject(0).getString("merchantUrl"));
		out.put("createOwnerId", merchants.getJSONObject(0).getString("ownerId"));
		out.put("merchantsList", merchants);
		return out;
	}

	/** The user claims one of the coupon's stock at merchant ownerId; "0005" when it ended, is gone or was claimed. */
	private JSONObject saveUserCoupon(JSONObject in) {
		String oId = in.getString("oId");
		JSONObject coupon = coupon(in.getString("couponId"));
		if (oId == null || oId.isEmpty()) {
			return FoodApi.reply("0001", "请先登录");
		}
		if (coupon == null || !coupon.getJSONArray("ownerIds").contains(in.getIntValue("ownerId"))) {
			return FoodApi.reply("0001", "优惠券不存在");
		}
		if (ended(coupon)) {
			return FoodApi.reply("0005", "优惠券已过期");
		}
		if (claim(oId, coupon.getString("couponId")) != null) {
			return FoodApi.reply("0005", "您已领取过该优惠券");
		}
		if (coupon.getIntValue("stock") <= 0) {
			return FoodApi.reply("0005", "优惠券已领完");
		}
		coupon.put("stock", coupon.getIntValue("stock") - 1);
		JSONArray claims = server.data.getJSONArray("userCoupons");
		int last = 0;
		for (Object o : claims) {
			last = Math.max(last, ((JSONObject) o).getIntValue("couponCodeId"));
		}
		JSONObject claim = new JSONObject();
		claim.put("couponCodeId", String.valueOf(last + 1));
		claim.put("oId", oId);
		claim.put("couponId", coupon.getString("couponId"));
		claim.put("ownerId", in.getIntValue("ownerId"));
		claim.put("couponCode", String.valueOf(ThreadLocalRandom.current().nextLong(100000000000L, 1000000000000L)));
		claim.put("state", "0");
		claims.add(0, claim);
		return FoodApi.reply("0000", "领取成功");
	}

	/** The user's coupons, not used yet, that merchant ownerId takes. */
	private JSONObject getCanUseCouponList(JSONObject in) {
		JSONObject merchant = server.merchant(in.getString("ownerId"));
		JSONArray list = new JSONArray();
		for (JSONObject claim : claims(in.getString("oId"))) {
			JSONObject coupon = coupon(claim.getString("couponId"));
			if (!"2".equals(claim.getString("state")) && coupon.getJSONArray("ownerIds").contains(in.getIntValue("ownerId"))) {
				JSONObject item = new JSONObject();
				item.put("couponId", coupon.getString("couponId"));
				item.put("couponCodeId", claim.getString("couponCodeId"));
				item.put("couponName", coupon.getString("couponName"));
				item.put("ownerName", merchant.getString("name"));
				item.put("state", claim.getString("state"));
				item.put("price", coupon.getString("price"));
				item.put("validBeginTime", coupon.getString("validBeginTime"));
				item.put("validEndTime", coupon.getString("validEndTime"));
				list.add(item);
			}
		}
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("totalNum", String.valueOf(list.size()));
		out.put("couponList", list);
		return out;
	}

	/** The price rule: when the order price meets the threshold, actual price = order price - discount, sale price = discount. */
	private JSONObject getOrderPriceByCoupon(JSONObject in) {
		JSONObject claim = null;
		for (Object o : server.data.getJSONArray("userCoupons")) {
			if (((JSONObject) o).getString("couponCodeId").equals(in.getString("couponCodeId"))) {
				claim = (JSONObject) o;
			}
		}
		if (claim == null || !claim.getString("couponId").equals(in.getString("couponId"))) {
			return FoodApi.reply("0001", "优惠券不存在");
		}
		if (!"0".equals(claim.getString("state"))) {
			return FoodApi.reply("0002", "优惠券不可用");
		}
		JSONObject coupon = coupon(claim.getString("couponId"));
		String price = coupon.getString("price");
		BigDecimal orderPrice = new BigDecimal(in.getString("orderPrice"));
		if (orderPrice.compareTo(new BigDecimal(price.isEmpty() ? "0" : price)) < 0) {
			return FoodApi.reply("0003", "订单未满" + price + "元");
		}
		BigDecimal discount = coupon.getBigDecimal("discount");
		JSONObject out = FoodApi.reply("0000", "成功");
		out.put("orderPrice", orderPrice);
		out.put("salePrice", discount);
		out.put("actualPrice", orderPrice.subtract(discount));
		return out;
	}

	private JSONObject coupon(String couponId) {
		for (Object o : server.data.getJSONArray("coupons")) {
			if (((JSONObject) o).getString("couponId").equals(couponId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private List<JSONObject> claims(String oId) {
		List<JSONObject> claims = new ArrayList<JSONObject>();
		for (Object o : server.data.getJSONArray("userCoupons")) {
			if (((JSONObject) o).getString("oId").equals(oId)) {
				claims.add((JSONObject) o);
			}
		}
		return claims;
	}

	private JSONObject claim(String oId, String couponId) {
		for (JSONObject claim : claims(oId)) {
			if (claim.getString("couponId").equals(couponId)) {
				return claim;
			}
		}
		return null;
	}

	/** Past its last valid day. */
	private static boolean ended(JSONObject coupon) {
		return coupon.getString("validEndTime").compareTo(new SimpleDateFormat("yyyy.MM.dd").format(new Date())) < 0;
	}
}
