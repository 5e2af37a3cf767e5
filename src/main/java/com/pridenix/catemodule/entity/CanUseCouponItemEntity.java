/*
 * Holds one coupon a user can use: owner, name, state, validity window, ids and price, all as
 * strings.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

/**
 * Serializable so whole items can be passed through Java serialization, for example in an Intent
 * extra.
 */
public class CanUseCouponItemEntity implements Serializable{
	/**
	 * Validity times and price are kept as the strings received; any date comparison or arithmetic
	 * needs parsing first.
	 */
	private String ownerName,couponName,state,validEndTime,couponId,validBeginTime,couponCodeId,price;
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getValidEndTime() {
		return validEndTime;
	}
	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getValidBeginTime() {
		return validBeginTime;
	}
	public void setValidBeginTime(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}
	public String getCouponCodeId() {
		return couponCodeId;
	}
	public void setCouponCodeId(String couponCodeId) {
		this.couponCodeId = couponCodeId;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
