/*
 * Wraps a list of OutFoodListEntity groups together with an int status and a takeOutPrice kept as
 * text. The list setter and getter pass the same reference through, so changes a caller makes to
 * the list are visible here.
 */
package com.pridenix.catemodule.entity;

import java.util.ArrayList;

public class OutFoodEntity extends SinoBaseEntity {
	private ArrayList<OutFoodListEntity> takeOutList;
	private int status;
	private String takeOutPrice;

	public void setTakeOutList(ArrayList<OutFoodListEntity> takeOutList) {
		this.takeOutList = takeOutList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTakeOutPrice(String takeOutPrice) {
		this.takeOutPrice = takeOutPrice;
	}

	public ArrayList<OutFoodListEntity> getTakeOutList() {
		return takeOutList;
	}

	public int getStatus() {
		return status;
	}

	public String getTakeOutPrice() {
		return takeOutPrice;
	}

}
