/*
 * Holds one collected goods item as parsed from the collection reply. Every value stays as the
 * text the server sent, and the underscore names let fastjson match the reply's keys through these
 * setters.
 */
package com.jallaren.pridenix.beans.mall;

/**
 * A collected goods item: id, picture (under the list's host), name, points (price) and cash.
 */
public class MyCollectionVo {

	private String obj_id;
	private String img_url;
	private String name;
	private String price;
	private String cash;

	/**
	 * obj_id is the id that deleteCollection takes, joined with the others by commas.
	 */
	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}
}
