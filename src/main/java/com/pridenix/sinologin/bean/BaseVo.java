package com.pridenix.sinologin.bean;

/**
 * A user-centre reply: code ("1" is success), message, and the user for the login calls.
 */
public class BaseVo {

	private String code;
	private String message;
	private UserInfoVo result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public UserInfoVo getResult() {
		return result;
	}

	public void setResult(UserInfoVo result) {
		this.result = result;
	}
}
