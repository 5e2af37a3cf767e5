/*
 * Reply for one page of take-out orders, carrying the page count and that page's orders through
 * plain getters and setters.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

/**
 * One page of the take-out order list. count is the number of pages, not of orders.
 */
public class BuyFoodEntity extends SinoBaseEntity {

	private int count;
	private List<BuyFoodOrderListEntity> orderList;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<BuyFoodOrderListEntity> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<BuyFoodOrderListEntity> orderList) {
		this.orderList = orderList;
	}

}
