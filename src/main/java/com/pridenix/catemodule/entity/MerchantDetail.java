/*
 * Bean for a merchant detail reply, covering identity, location, opening hours, contact, service
 * flags, counts and a coupon list. Nearly every field is text, so flags are compared as strings
 * and numbers are parsed by whoever reads them. Coupons are a nested static Serializable class, so
 * the coupon list can travel in an Intent on its own.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Merchant detail reply. lat, lng and totalNum are numeric strings; collectStatus "1" means
 * collected; provideServiceOrder and provideServiceTakeout "0" mean the service is offered.
 */
public class MerchantDetail extends SinoBaseEntity {

	/**
	 * A coupon of the merchant. Static and Serializable: a list of them goes into an Intent.
	 */
	public static class MerchantCoupon implements Serializable {
		private String couponId;
		private String couponName;
		/**
		 * Validity bounds are kept as text, with no parsing or ordering check here.
		 */
		private String validBeginTime;
		private String validEndTime;

		public String getCouponId() {
			return couponId;
		}

		public void setCouponId(String couponId) {
			this.couponId = couponId;
		}

		public String getCouponName() {
			return couponName;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public String getValidBeginTime() {
			return validBeginTime;
		}

		public void setValidBeginTime(String validBeginTime) {
			this.validBeginTime = validBeginTime;
		}

		public String getValidEndTime() {
			return validEndTime;
		}

		public void setValidEndTime(String validEndTime) {
			this.validEndTime = validEndTime;
		}
	}

	private String name;
	private String address;
	private String imageUrl;
	/**
	 * Parse before use; an empty string makes Double.parseDouble throw NumberFormatException.
	 */
	private String lat;
	private String lng;
	private String businessDesc;
	private String perConsumption;
	/**
	 * Compare with "1".equals(collectStatus), which gives false for null, instead of parsing.
	 */
	private String collectStatus;
	private String hourstime;
	private String phone;
	private String sendMoney;
	/**
	 * "0" means offered, so an absent value (null) does not count as offered when compared with
	 * "0".equals.
	 */
	private String provideServiceOrder;
	private String provideServiceTakeout;
	/**
	 * Numeric text; for example, Integer.parseInt("12") gives 12.
	 */
	private String totalNum;
	/**
	 * Null until set; each element is a MerchantCoupon bean.
	 */
	private List<MerchantCoupon> couponList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getBusinessDesc() {
		return businessDesc;
	}

	public void setBusinessDesc(String businessDesc) {
		this.businessDesc = businessDesc;
	}

	public String getPerConsumption() {
		return perConsumption;
	}

	public void setPerConsumption(String perConsumption) {
		this.perConsumption = perConsumption;
	}

	public String getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(String collectStatus) {
		this.collectStatus = collectStatus;
	}

	public String getHourstime() {
		return hourstime;
	}

	public void setHourstime(String hourstime) {
		this.hourstime = hourstime;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSendMoney() {
		return sendMoney;
	}

	public void setSendMoney(String sendMoney) {
		this.sendMoney = sendMoney;
	}

	public String getProvideServiceOrder() {
		return provideServiceOrder;
	}

	public void setProvideServiceOrder(String provideServiceOrder) {
		this.provideServiceOrder = provideServiceOrder;
	}

	public String getProvideServiceTakeout() {
		return provideServiceTakeout;
	}

	public void setProvideServiceTakeout(String provideServiceTakeout) {
		this.provideServiceTakeout = provideServiceTakeout;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public List<MerchantCoupon> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<MerchantCoupon> couponList) {
		this.couponList = couponList;
	}

}
