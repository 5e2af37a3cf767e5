/*
 * Holder for one collected merchant, filled through setters; it is not Serializable and every
 * field is a String. Unlike HomeShops.Business, which has no id field, it keeps the merchant's
 * ownerId.
 */
package com.jallaren.pridenix.beans;

/**
 * A collected merchant of the food module.
 */
public class O2oCollectShop {

	private String ownerId;
	private String ownerName;
	/**
	 * Kept as given; nothing here joins it to ConnectionUtil.localUrl.
	 */
	private String shopImageUrl;
	private String districtName;
	private String industry;
	private String consumption;
	/**
	 * Text, so it must be parsed before any numeric use.
	 */
	private String star;

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getShopImageUrl() {
		return shopImageUrl;
	}

	public void setShopImageUrl(String shopImageUrl) {
		this.shopImageUrl = shopImageUrl;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getConsumption() {
		return consumption;
	}

	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}
}
