/*
 * Declares the remote calls the login and event modules make. The account calls cover password
 * login, registration, verification codes, code login, password change and reset, and invite-code
 * login. The rest fetch agreement text and paged event, sign-up and collection lists, delete
 * collections and count shares. Every method throws Exception. UserAgreeActivity, for example,
 * calls sinoPassportData inside MyAsyncTask.before, and RemoteImpl.getInstance supplies the
 * implementation.
 */
package com.pridenix.sinologin.api;

import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;

import java.util.List;

/**
 * 数据获取模块接口
 */
public interface IRemote {


	/**
	 * 登录
	 */
	public BaseVo login(String userName, String pwd, String proiden)
			throws Exception;

	/**
	 * 发送验证码
	 */
	public BaseVo getIdentifyinCode(String phoneNum) throws Exception;

	/**
	 * 注册
	 */
	public BaseVo completeReight(String phone, String password,
			String proIden, String inviteCode) throws Exception;

	/**
	 * Checks a code sent by getIdentifyinCode. RemoteImpl posts it to validateLoginCode with the
	 * same type, "1".
	 */
	public BaseVo verifyIdentifyinCode(String phoneNum, String verifyCode)
			throws Exception;

	/**
	 * Changes the password of the account with the given id. The old password must be supplied
	 * alongside the new one.
	 */
	public BaseVo alterPassword(String id, String oldPsw, String newPsw)
			throws Exception;

	/**
	 * 免密码登录-发送验证码
	 */
	public BaseVo NoPasswordLoginCode(String phone) throws Exception;

	/**
	 * 免密码登录
	 */
	public BaseVo NoPasswordLogin(String username, String vcode, String proiden)
			throws Exception;

	/**
	 * 忘记密码-发送验证码
	 */
	public BaseVo sendForgetIdentifyinCode(String phone) throws Exception;

	/**
	 * 忘记密码-验证码验证
	 */
	public BaseVo verifyForgetIdentifyinCode(String username, String vcode,
			String proiden) throws Exception;

	/**
	 * 忘记密码-修改密码
	 */
	public BaseVo alterForgetPasswordCode(String phone, String pwd)
			throws Exception;

	/**
	 * 邀请码登陆
	 */
	public LoginVo phpLoginSubmitData(String phone, String pwd, String invite)
			throws Exception;

	/**
	 * 协议页面数据
	 */
	public PassportVo sinoPassportData(String type) throws Exception;

	/**
	 * 获取活动列表
	 */
	public Events getEventList(String productId, int pageNum) throws Exception;

	/**
	 * 获取我的活动个数
	 */
	public MyEvent getMyEvent(String productId) throws Exception;
	
	/**
	 * 获取报名列表
	 */
	public ApplyEvents getApplyList(String productId, int pageNum) throws Exception;
	
	/**
	 * 获取收藏列表
	 */
	public CollectEvents getCollectList(String productId, int pageNum) throws Exception;
	
	/**
	 * 删除收藏列表
	 */
	public BaseVo deleteCollectList(List<String> idList) throws Exception;
	
	/**
	 * 分享次数增加
	 */
	public BaseVo sendShareToServer(String productId, int activityId) throws Exception;
}
