/*
 * Wraps a list of seat orders together with a separate count, a customer phone, a grade and a
 * rescode/resdesc pair, all set and read without checks.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class SeatEntity extends SinoBaseEntity {
	/**
	 * Set independently of the list, so it need not equal seatOrderList's size.
	 */
	private int count;
	private List<SeatOrderListEntity> seatOrderList;
	private String customerPhone;
	private String grade;
	
	private String rescode;
	private String resdesc;
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	
	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setCount(int count) {
		this.count = count;
	}
	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through
	 * getSeatOrderList.
	 */
	public void setSeatOrderList(List<SeatOrderListEntity> seatOrderList) {
		this.seatOrderList = seatOrderList;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public String getResdesc() {
		return resdesc;
	}

	public String getGrade() {
		return grade;
	}

	public int getCount() {
		return count;
	}

	public String getRescode() {
		return rescode;
	}

	public List<SeatOrderListEntity> getSeatOrderList() {
		return seatOrderList;
	}

	 
}
