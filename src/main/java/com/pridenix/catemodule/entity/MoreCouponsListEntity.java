/*
 * Holds more usable coupons: a string total count and an ArrayList of CanUseCouponItemEntity, the
 * same shape as CanUseCouponsListEntity.
 */
package com.pridenix.catemodule.entity;

import java.util.ArrayList;

public class MoreCouponsListEntity extends SinoBaseEntity {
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
