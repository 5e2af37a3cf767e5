/*
 * Plain data holder for an order reply; its two strings ride alongside the status fields inherited
 * from SinoBaseEntity, and the accessors only read or write them.
 */
package com.pridenix.catemodule.entity;

/**
 * Reply to saveOrderData: the code and id of the order just placed.
 */
public class OrderDataEntity extends SinoBaseEntity {

	private String orderCode;
	private String orderId;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
