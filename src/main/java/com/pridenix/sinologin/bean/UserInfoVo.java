/*
 * Plain holder for the account fields of a login reply; it does not extend BaseVo, because it sits
 * inside one as its result.
 */
package com.pridenix.sinologin.bean;

/**
 * The user-centre account in a login reply.
 */
public class UserInfoVo {

	/**
	 * All fields are strings that start as null, so a reply without a key leaves its getter
	 * returning null.
	 */
	private String id;
	private String userName;
	private String nickname;
	private String src;
	private String sex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
