/*
 * Serializable bean for one dish line (name, quantity and price), so it can be put into an Intent
 * or Bundle.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

/**
 * One dish of a settled or placed order. price is the line total.
 */
public class DishesListEntity implements Serializable {

	private String contentName;
	/**
	 * Line total rather than unit price; the unit price is price / contentCount, for example 30.0
	 * / 3 = 10.0.
	 */
	private float price;
	private int contentCount;

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getContentCount() {
		return contentCount;
	}

	public void setContentCount(int contentCount) {
		this.contentCount = contentCount;
	}

}
