/*
 * Adds the user-centre account to the host app's base reply, for the login calls that return one.
 */
package com.pridenix.sinologin.bean;

/**
 * A user-centre reply: code ("1" is success), message, and the user for the login calls.
 */
public class BaseVo extends com.jallaren.pridenix.beans.BaseVo {

	private static final long serialVersionUID = 1L;

	private UserInfoVo result;

	public UserInfoVo getResult() {
		return result;
	}

	public void setResult(UserInfoVo result) {
		this.result = result;
	}
}
