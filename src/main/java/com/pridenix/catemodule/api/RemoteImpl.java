package com.pridenix.catemodule.api;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.OutFoodDetailEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequest;
import com.pridenix.catemodule.http.SinoHttpRequestResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one request per API action and runs it on a queue from SinoHttpQueue. The class holds no
 * fields besides its own instance, so calls share no state with each other. Results reach the
 * caller only through the callback.
 */
public class RemoteImpl {
	/**
	 * Created eagerly when the class loads; the private constructor below keeps this the only
	 * instance.
	 */
	private static RemoteImpl remoteImpl = new RemoteImpl();
	private RemoteImpl(){}
	/**
	 * Returns the same instance on every call.
	 */
	public static RemoteImpl getInstance(){
		return remoteImpl;
	}
	/**
	 * 删除已失效订座
	 * @param context
	 * @param oId	用户ID
	 * @param callBack
	 */
	public void seatOrder_updateSeatOrderByCustomer(Context context, String oId,
			SinoHttpRequestResult<String> callBack) {
		// Each call gets its own queue from newHttpQueue and runs it at once, so requests from
		// separate method calls are never batched together.
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oId", oId);
		// proIden is read from the context on every call and is not cached here.
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(2, "deleteEmptyBySeat", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 订座订单列表
	 * @param context
	 * @param oId	用户ID
	 * @param page	分页
	 * @param rows	分页
	 * @param callBack
	 * @param isHiddenDialog  是否隐藏dialog
	 */
	public void getSeatOrderByCustomer(Context context, String oId,
			String page, String rows, SinoHttpRequestResult<String> callBack, Boolean isHiddenDialog) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oId", oId);
		params.put("page", page);
		params.put("rows", rows);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(1, "getSeatOrderByCustomer", params,
				callBack));
		// The caller's flag decides whether a dialog is shown; the methods that call execute()
		// with no argument leave that choice to SinoHttpQueue.
		httpQueue.execute(isHiddenDialog);
	}
	
	/**
	 * 订座详情
	 * @param context
	 * @param oId	用户ID
	 * @param seatId	订单ID
	 * @param callBack
	 */
	public void getSeatOrderDetail(Context context, String oId, String seatId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("seatId", seatId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(1, "getSeatOrderbySeatId", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 取消订座
	 * @param context
	 * @param oId	用户ID
	 * @param seatId	订单ID
	 * @param callBack
	 */
	public void cancleOrder(Context context, String oId, String seatId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("seatId", seatId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(2, "updateSeatOrderCancelById", params,
				callBack));
		httpQueue.execute();
		
	}

	/**
	 * 删除订座订单
	 * @param context
	 * @param oId	用户ID
	 * @param seatId	订单ID
	 * @param callBack
	 */
	public void deleteOrderSeat(Context context, String oId, String seatId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("seatId", seatId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(3, "updateSeatOrderByCustomer", params,
				callBack));
		httpQueue.execute();
		
	}
	
	/**
	 * 修改订座
	 * @param context
	 * @param seatTime	订座时间
	 * @param seatPeople		订座人数
	 * @param ownerId
	 * @param oId
	 * @param userName			订座人员
	 * @param sex				订座性别
	 * @param phone			联系电话
	 * @param note			备注
	 * @param seatId
	 * @param callBack
	 */
	public void modifySeat(Context context, String seatTime,
			String seatPeople, String ownerId, String oId, String userName,
			String sex, String phone, String note, String seatId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("ownerId", ownerId);
		params.put("seatId", seatId);
		params.put("seatTime", seatTime);
		params.put("seatPeople", seatPeople);
		params.put("userName", userName);
		params.put("sex", sex);
		params.put("phone", phone);
		params.put("note", note);
		params.put("seatId", seatId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(1, "updateSeatOrderByCustomerById", params,
				callBack));
		httpQueue.execute();
		
	}
	
	/**
	 * 外卖订单列表
	 * @param context
	 * @param oId	用户ID
	 * @param page	分页
	 * @param rows	分页
	 * @param callBack
	 * @param isHiddenDialog	是否隐藏dialog
	 */
	public void getCustomerOrderList(Context context, String oId,
			String page, String rows, SinoHttpRequestResult<String> callBack, Boolean isHiddenDialog) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("page", page);
		params.put("rows", rows);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(1, "getOrderTakeOut", params,
				callBack));
		httpQueue.execute(isHiddenDialog);
	}
	
	/**
	 * 删除已失效外卖
	 * @param context
	 * @param oId	用户ID
	 * @param callBack
	 */
	public void deletePassedBuyFoodOrder(Context context, String oId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(2, "cancelTakeOut", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 删除外卖订单
	 * @param context
	 * @param oId	用户ID
	 * @param takeOutid	订单ID
	 * @param callBack
	 */
	public void deleteOrder(Context context, String oId, String takeOutid,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("takeOutid", takeOutid);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		// The same "DeleteTakeOut" action is also sent by DeleteTakeOut below with first argument
		// 3, and there oId comes from SinoCateModule. Here the caller supplies oId and the first
		// argument is 2.
		httpQueue.add(new SinoHttpRequest(2, "DeleteTakeOut", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 外卖订单完成
	 * @param context
	 * @param oId	用户ID
	 * @param takeOutid	订单ID
	 * @param callBack
	 */
	public void updateOrderFinishState(Context context, String oId, String takeOutid,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("takeOutid", takeOutid);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		// The same "updateTakeOut" action is also sent by updateTakeOut below with first argument
		// 2, and there oId comes from SinoCateModule. Here the caller supplies oId and the first
		// argument is 3.
		httpQueue.add(new SinoHttpRequest(3, "updateTakeOut", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 全部优惠券
	 * @param context
	 * @param oId	用户ID
	 * @param page	分页
	 * @param rows	分页
	 * @param state	优惠券状态
	 * @param phone	手机号
	 * @param callBack
	 * @param isHiddenDialog	是否隐藏dialog
	 */
	public void getCouponList(Context context, String oId, String state,
			String page, String rows, String phone, SinoHttpRequestResult<String> callBack,
			Boolean isHiddenDialog) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("state", state);
		params.put("page", page);
		params.put("rows", rows);
		params.put("phone", phone);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		
		// The state string doubles as the request's first constructor argument, so it must be a
		// decimal integer; null or text such as "a" throws NumberFormatException here, after the
		// map is built but before the request is queued. For example, state "2" sends state=2 and
		// gives the request the first argument 2.
		httpQueue.add(new SinoHttpRequest(Integer.valueOf(state), "getUserCouponList", params, callBack));
		httpQueue.execute(isHiddenDialog);
	}
	
	/**
	 * 删除已失效优惠券
	 * @param context
	 * @param oId	用户ID
	 * @param callBack
	 */
	public void deletePassedCouponList(Context context, String oId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("oId", oId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		// Unlike getCouponList, the phone is not an argument here; it is read from SinoCateModule
		// for the current user.
		params.put("phone", SinoCateModule.getUserPhone(context));
		
		httpQueue.add(new SinoHttpRequest(2, "deleteCouponList", params, callBack));
		httpQueue.execute();
	}
	
	/**
	 * 优惠券详情
	 * @param context
	 * @param couponId	优惠券Id
	 * @param callBack
	 * @param isHiddenDialog
	 */
	public void getCouponDetails(Context context, String couponId,SinoHttpRequestResult<String> callBack,
			boolean isHiddenDialog) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("couponId", couponId);
		// oId and phone are read from SinoCateModule rather than passed in, so this always targets
		// the current user.
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		params.put("phone", SinoCateModule.getUserPhone(context));
		
		httpQueue.add(new SinoHttpRequest(1, "getCouponDetail", params, callBack));
		httpQueue.execute(isHiddenDialog);
		
	}
	
	
	/**
	 * 获取餐饮首页数据
	 * @param context
	 * @param params	请求参数
	 * @param isHiddenDialog	是否隐藏dialog
	 * @param callBack
	 */
	public void getFoodListData(Context context, Map<String, Object> params, boolean isHiddenDialog,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		// Both requests are queued before execute and share one callback; they carry the first
		// arguments 1 and 2. The second request has null instead of a parameter map.
		httpQueue.add(new SinoHttpRequest(
				1, "getAreaAndShopArea", params, callBack));
		httpQueue.add(new SinoHttpRequest(
				2, "getIndustryClassifyList", null, callBack));
		
		
		httpQueue.execute(isHiddenDialog);
	}
	
	/**
	 * 根据当前商户id获取外卖商品列表
	 * @param context
	 * @param ownerId	商户id
	 * @param callBack
	 */
	public void getTakeoutList(Context context, String ownerId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ownerId", ownerId);
		
		// Only ownerId is sent; unlike most methods here, no oId or proIden is added.
		httpQueue.add(new SinoHttpRequest(1, "getTakeoutList", 										
								params, callBack));
		
		httpQueue.execute();
	}
	/**
	 * 获取外卖结算页数据
	 * @param context
	 * @param price	价格
	 * @param takeoutList	购物车list
	 * @param ownerId	商户id
	 * @param callBack
	 */
	public void getTakeoutSettlementInfo(Context context, float price,
			ArrayList<OutFoodDetailEntity> takeoutList, String ownerId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		// The user id comes from SinoCateModule, not from the caller.
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("ownerId", ownerId);
		// The total is put as a boxed Float, not a String; 12.5f goes in as the Float 12.5.
		params.put("totalprice", price);
		// The list is turned into JSON through its text form: ArrayList.toString gives "[" + each
		// element's toString joined by ", " + "]", so every OutFoodDetailEntity must print itself
		// as a JSON object or parseArray throws. An empty list gives "[]" and an empty array; a
		// null list throws before anything is queued.
		JSONArray jsonArray = JSONArray.parseArray(takeoutList.toString());
		params.put("takeoutList", jsonArray);
		
		httpQueue.add(new SinoHttpRequest(2, "getTakeoutSettlementInfo", 										
				params, callBack));

		httpQueue.execute();
	}

	/**
	 * 获取订单详情
	 * @param context
	 * @param orderId	订单Id
	 * @param callBack
	 */
	public void getOrderDetail(Context context, String orderId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(1, "getOrderDetail", params,
				callBack));
		httpQueue.execute();
	}
	
	/**
	 * 提交订单
	 * @param context
	 * @param params	提交参数
	 * @param callBack
	 */
	public void saveOrderData(Context context, HashMap<String, Object> params,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		// The caller's map is passed as is; nothing such as oId or proIden is added here, so the
		// caller must put in every field.
		httpQueue.add(new SinoHttpRequest(
				2, "saveOrderData", params, callBack));
		
		httpQueue.execute();
	}
	/**
	 * 获取可用优惠券
	 * @param context
	 * @param ownerId	店id
	 * @param price		总计
	 * @param callBack
	 */
	public void getCanUseCouponList(Context context, String ownerId,
			float price, SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ownerId", ownerId);
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("price", price);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		
		httpQueue.add(new SinoHttpRequest(
				1, "getCanUseCouponList", 										
								params, callBack));

		httpQueue.execute();
	}

	/*根据订单中存储的优惠券获价格
	 * @param couponId	优惠券id
	 * @param couponCodeId	优惠券cardCodeid
	 * @param orderPrice	订单总价
	 */
	public void getOrderPriceByCoupon(Context context, String couponId,
			String couponCodeId, float orderPrice,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("couponId", couponId);
		params.put("couponCodeId", couponCodeId);
		// orderPrice stays a Float in the map, while updatePayType sends its price as a String.
		params.put("orderPrice", orderPrice);
		
		httpQueue.add(new SinoHttpRequest(2, "getOrderPriceByCoupon", 
								params, callBack));

		httpQueue.execute();
	}

	/**
	 * 获取商家详情 获取商家菜品列表
	 * @param context
	 * @param params	请求参数
	 */
	public void getMerchantDitail(Context context, Map<String, Object> params, boolean isHiddenDialog,
			SinoHttpRequestResult callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		// Both requests get the same params map object, and both are queued before the one
		// execute call, so they go out under a single dialog setting.
		httpQueue.add(new SinoHttpRequest(1, "queryBusinessInfo", params, callBack));
		httpQueue.add(new SinoHttpRequest(3, "getDishesByBusinessId", params, callBack));
		
		httpQueue.execute(isHiddenDialog);
	}

	/**
	 *  获取商家分类，所有商品
	 * @param context
	 * @param params	业态ID,租户ID
	 * @param callBack
	 */
	public void getMerchantGoods(Context context, Map<String, Object> params,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		// The caller's map is passed as is, so it must already hold every field the action needs.
		httpQueue.add(new SinoHttpRequest(4, 
				"getChannelAndContent", params, callBack));
		
		httpQueue.execute();
	}
	
	/**
	 * 公共支付（返回签名）
	 * @param context
	 * @param payType	支付方式
	 * @param orderCode	订单编号
	 * @param callBack
	 */
	public void getPayInfoSign(Context context, String payType,
			String orderCode, SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		// Only payType and orderCode are sent; no user id or proIden is added.
		params.put("payType", payType);
		params.put("orderCode", orderCode);
		
		httpQueue.add(new SinoHttpRequest(1, "payInfoSign", params, callBack));
		
		httpQueue.execute();
		
	}
	
	/**
	 * 更新外卖加入购物车
	 * @param context
	 * @param takeOutid	外卖id
	 * @param callBack
	 */
	public void updateTakeOut(Context context, String takeOutid,
			SinoHttpRequestResult<String>callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		// oId comes from SinoCateModule, so this acts for the current user only.
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("takeOutid", takeOutid);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(2, "updateTakeOut", params,
				callBack));
		httpQueue.execute();
		
	}
	/**
	 * 删除外卖加入购物车
	 * @param context
	 * @param takeOutid	外卖id
	 * @param callBack
	 */
	public void DeleteTakeOut(Context context, String takeOutid,
			SinoHttpRequestResult<String>callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		// oId comes from SinoCateModule, so this acts for the current user only.
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("takeOutid", takeOutid);
		params.put("proIden", SinoCateModule.getAppIdentity(context));
		httpQueue.add(new SinoHttpRequest(3, "DeleteTakeOut", params,
				callBack));
		httpQueue.execute();
		
	}

	/**
	 * 优惠券领取
	 * @param context
	 * @param couponId	优惠券的id
	 * @param ownerId	商家的id
	 * @param callBack
	 */
	public void saveUserCoupon(Context context, String couponId,String ownerId,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		// oId and phone both come from SinoCateModule for the current user; only couponId and
		// ownerId come from the caller.
		params.put("oId", SinoCateModule.getUserId(context));
		params.put("couponId", couponId);
		params.put("ownerId", ownerId);
		params.put("phone", SinoCateModule.getUserPhone(context));
		
		httpQueue.add(new SinoHttpRequest(2, "saveUserCoupon", params,
				callBack));
		httpQueue.execute();
	}

	/**
	 * 获取随机数，用于校验
	 * @param context
	 * @param phone	手机号
	 * @param callBack
	 */
	public void getRandom(Context context, String phone,
			SinoHttpRequestResult<String> callBack) {
		// As its comment says, the value fetched here is for verification; getCode takes a random
		// argument alongside the same kind of phone.
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		
		httpQueue.add(new SinoHttpRequest(1, "getRandom", params,
				callBack));
		httpQueue.execute();
		
	}
	
	/**
	 * 获取验证码
	 * @param context
	 * @param phone		电话号码
	 * @param random	随机数
	 * @param callBack
	 */
	public void getCode(Context context, String phone, String random,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		// Both phone and random are sent as given, with no user id or proIden.
		params.put("phone", phone);
		params.put("random", random);
		
		httpQueue.add(new SinoHttpRequest(2, "getCode", params,
				callBack));
		
		httpQueue.execute();
	}

	/**
	 * 添加/取消收藏
	 * @param context
	 * @param params	请求参数
	 * @param callBack
	 */
	public void setCollectState(Context context, Map<String, Object> params,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		httpQueue.add(new SinoHttpRequest(2, 
				"saveOrUpdateCollection", params, callBack));
		
		// The dialog flag is fixed to true here rather than left to the caller.
		httpQueue.execute(true);
	}
 
	/**
	 * 最后一步确认订座
	 * @param context
	 * @param params	订座参数
	 * @param callBack
	 */
	public void submitOrder(Context context, Map<String, Object> params,
			SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		// The caller's map is sent as is, with nothing added.
		httpQueue.add(new SinoHttpRequest(1, "saveSeatOrderByCustomerId", 
																		params, callBack));
		
		httpQueue.execute();
		
	}

	/**
	 * 获取我的收藏
	 * @param context
	 * @param params	请求参数
	 * @param callBack
	 */
	public void getCollectMerchant(Context context,
			Map<String, Object> params, SinoHttpRequestResult<String> callBack,
			boolean isHiddenDialog) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		// The caller's map is sent as is; isHiddenDialog goes straight to execute.
		httpQueue.add(new SinoHttpRequest(1, "getCollectinoByCustomer", 
				params, callBack));
		
		httpQueue.execute(isHiddenDialog);
	}

	/**
	 * 删除收藏商家
	 * 
	 * @param context
	 * @param params	请求参数
	 * @param callBack
	 */
	public void deleteCollectMerchant(Context context,
			Map<String, Object> params, SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		httpQueue.add(new SinoHttpRequest(2, 
				"updateCollectoinById", params, callBack));
		
		httpQueue.execute();
		
	}

	/** 
	 * 更新支付方式
	 * @param context
	 * @param tradeCode	订单tradeCode
	 * @param payType	支付方式
	 * @param price	价格
	 * @param callBack
	 */
	public void updatePayType(Context context, String tradeCode, 
			String payType, String price, SinoHttpRequestResult<String> callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("tradeCode", tradeCode);
		params.put("payType", payType);
		params.put("price", price);
		
		httpQueue.add(new SinoHttpRequest(2, "updatePayType", params, callBack));
		
		// The dialog flag is fixed to true here rather than left to the caller.
		httpQueue.execute(true);
	}

	/**
	 * 获取商家列表
	 * @param context
	 * @param params
	 * @param isHiddenDialog
	 * @param callBack
	 */
	public void getShopInfo(Context context, Map<String, Object> params,
			boolean isHiddenDialog, SinoHttpRequestResult callBack) {
		SinoHttpQueue httpQueue = SinoHttpQueue.newHttpQueue(context);
		
		// The callback type is raw here, as in getMerchantDitail, so it is not bound to String
		// results.
		httpQueue.add(new SinoHttpRequest(1, "queryBusinessList", params, callBack));
		
		httpQueue.execute(isHiddenDialog);
	}

}
