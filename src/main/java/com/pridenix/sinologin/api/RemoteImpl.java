/*
 * Implements IRemote: each call builds a parameter map, posts it and parses the JSON reply into a
 * bean with fastjson. Account and agreement calls use this package's ConnectionUtil.post(index,
 * params). If parsing throws, they return the JsonException text parsed into the same type, but
 * exceptions from post still propagate. phpLoginSubmitData posts the map alone through another
 * ConnectionUtil. Event-module calls use post(params, index, urlFlag) with urlFlag 1 and have no
 * parse fallback.
 */
package com.pridenix.sinologin.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.http.ConnectionUtil;
import com.pridenix.sinologin.system.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteImpl implements IRemote{

	/**
	 * The private constructor plus the eager static field below mean there is one instance, which
	 * getInstance always returns.
	 */
	private RemoteImpl(){}
	
	private static final String TAG = RemoteImpl.class.getSimpleName();
	
	private static IRemote remote = new RemoteImpl();
	/**
	 * Page size sent by getEventList, getApplyList and getCollectList.
	 */
	private static final int PAGE_SIZE = 10;
	public static IRemote getInstance(){
		return remote;
	}
	
	/**
	 * Fallback reply for unparseable responses. It is parsed like a real reply, so the caller gets
	 * a bean with code 120 and this message, and a check for code "1" reads it as a failure.
	 */
	private String JsonException = "{code:120,message:'数据异常'}";
	
	/**
	 * 登录
	 */
	@Override
	public BaseVo login(String userName, String pwd,String proIden) throws Exception {
		String index = "login";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("pwd", pwd);
		params.put("proIden", proIden);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		// Only parsing is guarded here. A failure inside post leaves the method as an exception.
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 发送验证码
	 */
	@Override
	public BaseVo getIdentifyinCode(String phoneNum) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phoneNum);
		// The phone number is sent under both phone and userName.
		params.put("userName", phoneNum);
		
		// Type "1" pairs with verifyIdentifyinCode, which sends "1" to validateLoginCode. The same
		// pairing holds for "3" (NoPasswordLoginCode with NoPasswordLogin) and "2" (the two
		// forget-password calls).
		params.put("type", "1");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 注册
	 */
	@Override
	public BaseVo completeReight(String phone, String password,
			String proIden,String inviteCode) throws Exception {
		String index = "registeredUser";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", password);
		params.put("proIden", proIden);
		params.put("inviteCode", inviteCode);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseVo verifyIdentifyinCode(String phoneNum,String verifyCode) throws Exception {
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phoneNum);
		params.put("vcode", verifyCode);
		params.put("type", "1");
		// proIden is taken from Constants here, whereas NoPasswordLogin and
		// verifyForgetIdentifyinCode take it as a parameter.
		params.put("proIden", Constants.proIden);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}
	@Override
	public BaseVo alterPassword(String id, String oldPsw, String newPsw)throws Exception{
		String index = "updatePwd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id",id);
		params.put("oldPwd", oldPsw);
		params.put("newPwd", newPsw);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseVo NoPasswordLoginCode(String username) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		// Unlike the other two findCode calls, no phone field is sent, only userName.
		params.put("type", "3");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseVo NoPasswordLogin(String username, String vcode, String proiden)
			throws Exception {
		// Same endpoint as verifyIdentifyinCode; type "3" and the caller's proIden set this
		// request apart.
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", proiden);
		params.put("type", "3");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseVo sendForgetIdentifyinCode(String phone) throws Exception {
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("phone", phone);
		params.put("type", "2");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}
	/**
	 * 忘记密码-验证码验证
	 */
	@Override
	public BaseVo verifyForgetIdentifyinCode(String username, String vcode,
			String proiden) throws Exception {
		// Same endpoint again, with type "2" to match sendForgetIdentifyinCode.
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", username);
		params.put("vcode", vcode);
		params.put("proIden", proiden);
		params.put("type", "2");
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseVo alterForgetPasswordCode(String phone, String pwd)
			throws Exception {
		// A different endpoint from alterPassword: the account is named by userName and no old
		// password is sent.
		String index = "updateAppPwd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", phone);
		params.put("pwd", pwd);
		String json = ConnectionUtil.post(index, params);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	@Override
	public LoginVo phpLoginSubmitData(String phone, String pwd, String invite)
			throws Exception {
		// Profile fields are read from the static Constants at call time, so whatever they hold
		// then is sent, and jifen is always empty.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "9000");
		params.put("userName", phone);
		params.put("userId", Constants.userId);
		params.put("sex", Constants.sex);
		params.put("nickName", Constants.nickname);
		params.put("src", Constants.userIcon);
		params.put("jifen", "");
		System.out.println("Constants.userId="+Constants.userId);
		System.out.println("Constants.userId="+Constants.nickname);
		System.out.println("Constants.userId="+Constants.userIcon);
		params.put("inviteCode", invite);
		String query="" + "por=9000" + "&userName=" + phone + "&userId="
				+ Constants.userId + "&sex=" + Constants.sex + "&nickName="
				+ Constants.nickname + "&jifen=" + "" + "&src="
				+ Constants.userIcon +"&inviteCode="
                + invite;
		// Posts through com.jallaren.pridenix.dao.http.ConnectionUtil, which takes only the map
		// and no endpoint name.
		String json = com.jallaren.pridenix.dao.http.ConnectionUtil.post(params);
		System.out.println("json"+json);
		LoginVo vo;
		try {
			vo = JSON.parseObject(json, LoginVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, LoginVo.class);
		}
		return vo;
	}

	@Override
	public PassportVo sinoPassportData(String type) throws Exception {
		String index = "getAgreement";
		Map<String, Object> params = new HashMap<String, Object>();
		// type selects which agreement text comes back; UserAgreeActivity sends "1".
		params.put("type", type);
		String json = ConnectionUtil.post(index, params);
		PassportVo vo;
		try {
			vo = JSON.parseObject(json, PassportVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, PassportVo.class);
		}
		return vo;
	}

	@Override
	public Events getEventList(String productId, int pageNum) throws Exception {
		String index = "indexList";
		int urlFlag = 1;
		Map<String, Object> params = new HashMap<String, Object>();
		// productId+"" turns a null id into the text "null". page also goes as a string here,
		// while getApplyList and getCollectList send it as an int.
		params.put("product_id", productId+"");
		params.put("size", PAGE_SIZE);
		params.put("page", pageNum+"");
		Log.d(TAG, "params:"+params);
		// Bad JSON is not replaced by the fallback here, so a parse error reaches the caller.
		String json = ConnectionUtil.post(params, index, urlFlag);
		return JSON.parseObject(json, Events.class);
		
	}

	@Override
	public MyEvent getMyEvent(String productId) throws Exception {
		String index = "applyCount";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_id", productId);
		// userid is read from com.jallaren.pridenix.config.Constants, not from the sinologin
		// Constants used by the login calls.
		params.put("userid", com.jallaren.pridenix.config.Constants.userId);
		int urlFlag = 1;
		String json = ConnectionUtil.post(params, index, urlFlag);
		return JSON.parseObject(json, MyEvent.class);
	}

	@Override
	public ApplyEvents getApplyList(String productId, int pageNum)
			throws Exception {
		String index = "applyList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_id", productId);
		// userid comes from the same Constants as in getMyEvent. Each list and share call reads it
		// at call time.
		params.put("userid", com.jallaren.pridenix.config.Constants.userId);
		params.put("size", PAGE_SIZE);
		params.put("page", pageNum);
		
		int urlFlag = 1;
		String json = ConnectionUtil.post(params, index, urlFlag);
		// A page of at most PAGE_SIZE entries is requested. For example, pageNum 2 sends page 2
		// with size 10.
		return JSON.parseObject(json,ApplyEvents.class);
	}

	@Override
	public CollectEvents getCollectList(String productId, int pageNum)
			throws Exception {
		String index = "praiseList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_id", productId);
		params.put("userid", com.jallaren.pridenix.config.Constants.userId);
		params.put("size", PAGE_SIZE);
		params.put("page", pageNum);
		
		int urlFlag = 1;
		String json = ConnectionUtil.post(params, index, urlFlag);
		return JSON.parseObject(json,CollectEvents.class);
	}

	@Override
	public BaseVo deleteCollectList(List<String> idList) throws Exception {
		String index = "praiseDel";
		Map<String, Object> params = new HashMap<String, Object>();
		// Joins the ids with commas and no trailing comma. ["3","7","9"] becomes "3,7,9", one id
		// stays as it is, and an empty list sends an empty praise_id.
		String ids = "";
		for (int i = 0; i < idList.size(); i++) {
			if (i == (idList.size()-1)) {
				ids += idList.get(i);
			} else {
				ids += idList.get(i) + ",";
			}
		}
		Log.d(TAG,"ids:"+ids);
		params.put("praise_id", ids);
		
		int urlFlag = 1;
		String json = ConnectionUtil.post(params, index, urlFlag);
		return JSON.parseObject(json,BaseVo.class);
	}

	@Override
	public BaseVo sendShareToServer(String productId, int activityId)
			throws Exception {
		String index = "addNum";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_id", productId);
		params.put("userid", com.jallaren.pridenix.config.Constants.userId);
		// activity_id is sent as an int; product_id and userid are sent as given.
		params.put("activity_id", activityId);
		
		int urlFlag = 1;
		String json = ConnectionUtil.post(params, index, urlFlag);
		return JSON.parseObject(json,BaseVo.class);
	}

}
