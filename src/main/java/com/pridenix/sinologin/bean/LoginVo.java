/*
 * Holds the profile reply as plain strings, one field per key at the same level as code and
 * message. Every field is a String, so numeric values arrive as text and any caller that needs a
 * number parses it. The inherited getResult is still there, so a reply can carry the nested
 * account as well.
 */
package com.pridenix.sinologin.bean;

/**
 * The PHP profile (por 9000), flat beside code and message.
 */
public class LoginVo extends BaseVo {

	/**
	 * Field names keep their underscores and lower case and the accessors follow them, so renaming
	 * a field renames its getter and setter too.
	 */
	private String user_name;
	private String nick_name;
	private String img;
	/**
	 * Both id and userid are kept as separate fields; nothing here relates one to the other.
	 */
	private String id;
	private String sex;
	private String jifen;
	private String remark;
	private String tag;
	private String userid;
	private String email;
	private String quyu;
	private String channel;
	private String coin;
	private String shengri;
	private String background;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getShengri() {
		return shengri;
	}

	public void setShengri(String shengri) {
		this.shengri = shengri;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}
}
