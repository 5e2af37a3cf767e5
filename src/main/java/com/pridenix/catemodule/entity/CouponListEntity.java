/*
 * Holds one entry of a coupon list: coupon and code ids, state, name, validity window, the
 * merchant's name and id, and an image URL. It implements Serializable so an entry can be passed
 * whole through Java serialization, for example inside an Intent extra.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

public class CouponListEntity implements Serializable {
	/**
	 * couponId identifies the coupon; couponCodeId is a separate id kept in its own field.
	 */
	private String couponId;
	private String couponCodeId;
	private String state;
	private String couponName;
	/**
	 * Validity bounds are strings as received and need parsing before any date comparison.
	 */
	private String validEndTime;
	private String validBeginTime;
	/**
	 * Merchant is referenced by both name and id; only the name is meant for display.
	 */
	private String merchantName;
	private String merchantId;
	private String imgUrl;
	
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setCouponCodeId(String couponCodeId) {
		this.couponCodeId = couponCodeId;
	}
	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}
	public void setValidBeginTime(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getCouponName() {
		return couponName;
	}
	public String getCouponCodeId() {
		return couponCodeId;
	}
	public String getValidEndTime() {
		return validEndTime;
	}
	public String getValidBeginTime() {
		return validBeginTime;
	}
	public String getState() {
		return state;
	}
	public String getCouponId() {
		return couponId;
	}

	public String getMerchantName() {
		return merchantName;
	}
}
