/*
 * Profile reply on top of BaseVo, and Serializable through it, so the whole object can be cached.
 * Only id, user_name and userid have getters; img, sex, nike_name, jifen, background, remark, tag,
 * email, coin, shengri and quyu can be set but not read back through this class.
 */
package com.jallaren.pridenix.beans;

/**
 * The logged-in user's PHP profile, cached under CacheContants.USER.
 */
public class UserVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * id and userid are separate values; LoginActinity likewise stores a reply's getId and
	 * getUserid under different keys.
	 */
	private String id;
	private String img;
	private String sex;
	private String nike_name;
	private String user_name;
	private String jifen;
	private String background;
	private String remark;
	private String tag;
	private String email;
	private String coin;
	private String shengri;
	private String quyu;
	private String userid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setShengri(String shengri) {
		this.shengri = shengri;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
