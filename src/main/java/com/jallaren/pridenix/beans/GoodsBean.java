/*
 * Holder for one mall item, used in the home reply's shop list and by GoodsAdapter; as a BaseVo it
 * also carries a code and message, and price is text shown exactly as received.
 */
package com.jallaren.pridenix.beans;

/**
 * Goods of the mall: id, name, image (under ConnectionUtil.localUrl), price and description.
 */
public class GoodsBean extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * A relative path; GoodsAdapter prefixes ConnectionUtil.localUrl to it.
	 */
	private String img;
	private String price;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
