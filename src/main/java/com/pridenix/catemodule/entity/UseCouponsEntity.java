/*
 * Holds three float prices, actualPrice, salePrice and orderPrice, each stored as given. No
 * relation among them is computed or checked here.
 */
package com.pridenix.catemodule.entity;

public class UseCouponsEntity extends SinoBaseEntity{
	private float actualPrice;
	private float salePrice;
	private float orderPrice;
	public void setActualPrice(float actualPrice) {
		this.actualPrice = actualPrice;
	}
	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}
	public void setOrderPrice(float orderPrice) {
		this.orderPrice = orderPrice;
	}
	public float getActualPrice() {
		return actualPrice;
	}
	public float getSalePrice() {
		return salePrice;
	}
	public float getOrderPrice() {
		return orderPrice;
	}
	
	
	
}
