/*
 * Extends SinoBaseEntity with one seatOrderId string, stored and returned as given.
 */
package com.pridenix.catemodule.entity;

public class SubmitOrderResult extends SinoBaseEntity {

	private String seatOrderId;

	public String getSeatOrderId() {
		return seatOrderId;
	}

	public void setSeatOrderId(String seatOrderId) {
		this.seatOrderId = seatOrderId;
	}
	
}
