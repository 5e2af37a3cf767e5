/*
 * Holds a coupon list response: an int total and a list of coupon entries.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class CouponEntity extends SinoBaseEntity {
	/**
	 * Primitive int, so it reads 0 when unset.
	 */
	private int total ;
	private List<CouponListEntity> couponList;
	
	public void setTotal(int total) {
		this.total = total;
	}
	public void setCouponList(List<CouponListEntity> couponList) {
		this.couponList = couponList;
	}
	public int getTotal() {
		return total;
	}
	public List<CouponListEntity> getCouponList() {
		return couponList;
	}
	
}
