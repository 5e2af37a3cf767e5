/*
 * Serializable data holder for one merchant; every accessor reads or writes its field as is, with
 * no conversion or check, so callers must handle null strings themselves.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

/**
 * A merchant where a coupon applies. distance is not sent by the server; the shop list sets it.
 */
public class ShopInfoEntity implements Serializable {

	private String ownerId;
	private String merchantName;
	private String businessDesc;
	private String address;
	private String merchantUrl;
	private String phone;
	/**
	 * Coordinates are plain doubles; a field that is never set keeps Java's default 0.0, which
	 * cannot be told apart from a real zero coordinate.
	 */
	private double lat;
	private double lng;
	/**
	 * Stays 0.0 until setDistance is called, so any sort or display that runs before the shop list
	 * fills it sees every shop at distance 0.
	 */
	private double distance;

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getBusinessDesc() {
		return businessDesc;
	}

	public void setBusinessDesc(String businessDesc) {
		this.businessDesc = businessDesc;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMerchantUrl() {
		return merchantUrl;
	}

	public void setMerchantUrl(String merchantUrl) {
		this.merchantUrl = merchantUrl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

}
