/*
 * Holds a coupon's details: name, state, code, description, creator owner id, merchant link and
 * flags, the merchants that accept it, and its id. Getters and setters only store and return
 * references, and unset fields stay null.
 */
package com.pridenix.catemodule.entity;

import java.util.ArrayList;

public class CouponDetailEntity extends SinoBaseEntity {
	/**
	 * couponName has a setter and getter; createOwnerId has both as well.
	 */
	private String couponName, state, couponCode,createOwnerId;

	/**
	 * isHave and haveDraw are flags kept as strings, so checks on them are string comparisons.
	 */
	private String couponDesc,mainCorner,merchantUrl,isHave,haveDraw;

	/**
	 * Merchants that accept the coupon, each a ShopInfoEntity; the ArrayList is stored by
	 * reference.
	 */
	private ArrayList<ShopInfoEntity> merchantsList;

	/**
	 * Coupon id, separate from the coupon code held in couponCode.
	 */
	private String couponId;

	public String getMainCorner() {
		return mainCorner;
	}

	public void setMainCorner(String mainCorner) {
		this.mainCorner = mainCorner;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public void setMerchantsList(ArrayList<ShopInfoEntity> merchantsList) {
		this.merchantsList = merchantsList;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getState() {
		return state;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public ArrayList<ShopInfoEntity> getMerchantsList() {
		return merchantsList;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCreateOwnerId() {
		return createOwnerId;
	}

	public void setCreateOwnerId(String createOwnerId) {
		this.createOwnerId = createOwnerId;
	}

	public String getMerchantUrl() {
		return merchantUrl;
	}

	public void setMerchantUrl(String merchantUrl) {
		this.merchantUrl = merchantUrl;
	}

	public String getIsHave() {
		return isHave;
	}

	public void setIsHave(String isHave) {
		this.isHave = isHave;
	}

	public String getHaveDraw() {
		return haveDraw;
	}

	public void setHaveDraw(String haveDraw) {
		this.haveDraw = haveDraw;
	}
}
