/*
 * Holds a page of usable coupons: a total count as a string and an ArrayList of coupon items, both
 * null until set.
 */
package com.pridenix.catemodule.entity;

import java.util.ArrayList;

public class CanUseCouponsListEntity extends SinoBaseEntity {
	private String totalNum;
	private ArrayList<CanUseCouponItemEntity> couponList;
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public void setCouponList(ArrayList<CanUseCouponItemEntity> couponList) {
		this.couponList = couponList;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public ArrayList<CanUseCouponItemEntity> getCouponList() {
		return couponList;
	}
	
}
