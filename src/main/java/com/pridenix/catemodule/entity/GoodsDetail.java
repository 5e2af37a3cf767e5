/*
 * Holds one goods item's content id, name, image URL, label, detail text and price, all as
 * strings. It extends no base entity and is not Serializable.
 */
package com.pridenix.catemodule.entity;

public class GoodsDetail {

	private String contentId;
	private String contentName;
	private String contentImageUrl;
	private String contentLabel;
	private String contentDetail;
	/**
	 * Price is a String, so numeric use needs parsing.
	 */
	private String price;

	public String getContentDetail() {
		return contentDetail;
	}

	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentImageUrl() {
		return contentImageUrl;
	}

	public void setContentImageUrl(String contentImageUrl) {
		this.contentImageUrl = contentImageUrl;
	}

	public String getContentLabel() {
		return contentLabel;
	}

	public void setContentLabel(String contentLabel) {
		this.contentLabel = contentLabel;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
