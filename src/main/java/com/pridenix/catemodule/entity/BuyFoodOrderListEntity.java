/*
 * Holds one row of a food order list as plain strings, covering the owner, price, creation time,
 * order id and read, pay and finish state flags.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization, for example into
 * an Intent extra or a Bundle.
 */
public class BuyFoodOrderListEntity implements Serializable {
	/**
	 * Every field is a String, including the price and state flags, so numeric or flag checks need
	 * parsing or string comparison.
	 */
	private String ownerName,actualPrice,createTime,orderId,readFlag,payState,orderFinishState,ownerId;
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public void setOrderFinishState(String orderFinishState) {
		this.orderFinishState = orderFinishState;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public String getActualPrice() {
		return actualPrice;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getReadFlag() {
		return readFlag;
	}
	public String getPayState() {
		return payState;
	}
	public String getOrderFinishState() {
		return orderFinishState;
	}
	public String getOwnerId() {
		return ownerId;
	}
	
}
