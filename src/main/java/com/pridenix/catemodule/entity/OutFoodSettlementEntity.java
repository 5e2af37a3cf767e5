/*
 * Carries the figures of a settlement. Payment, delivery price, bill, service scope and coupon are
 * held as text, a float total is held in countPrice, coordinates are held as text in lng and lat,
 * and the items are held as a list of DishesListEntity. Setters and getters only store and return
 * references, and no total is computed from the list.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class OutFoodSettlementEntity extends SinoBaseEntity {
	
	private String payment;
	private String deliveryPrice;
	private String bill;
	/**
	 * This is the only numeric field; the other amounts stay as strings and are not added into it.
	 */
	private float countPrice;
	private String lng;
	private String lat;
	private List<DishesListEntity> takeOutList;
	private String serverScope;
	private String coupon;
	
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public void setDeliveryPrice(String deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}
	public void setBill(String bill) {
		this.bill = bill;
	}
	public void setCountPrice(float countPrice) {
		this.countPrice = countPrice;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setTakeOutList(List<DishesListEntity> takeOutList) {
		this.takeOutList = takeOutList;
	}
	public void setServerScope(String serverScope) {
		this.serverScope = serverScope;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getPayment() {
		return payment;
	}
	public String getDeliveryPrice() {
		return deliveryPrice;
	}
	public String getBill() {
		return bill;
	}
	public float getCountPrice() {
		return countPrice;
	}
	public String getLng() {
		return lng;
	}

	public List<DishesListEntity> getTakeOutList() {
		return takeOutList;
	}
	public String getServerScope() {
		return serverScope;
	}
	public String getCoupon() {
		return coupon;
	}
	public String getLat() {
		return lat;
	}

	
	
	

}
