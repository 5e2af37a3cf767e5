/*
 * Reply of the food module's shop query: a result code and a list of Business entries, stored as
 * received without checks. Business is a static nested class, so entries exist without a HomeShops
 * instance. The class is not Serializable and does not extend BaseVo, so it has rescode instead of
 * code and message.
 */
package com.jallaren.pridenix.beans;

import java.util.List;

/**
 * The food module's queryBusinessList reply: rescode and the shops asked for, in the order asked.
 */
public class HomeShops {

	private String rescode;
	private List<Business> businessList;

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public List<Business> getBusinessList() {
		return businessList;
	}

	public void setBusinessList(List<Business> businessList) {
		this.businessList = businessList;
	}

	/** A shop of the food module. */
	public static class Business {

		private String name;
		/**
		 * Text, for example "35"; callers format or parse it.
		 */
		private String avgprice;
		private String districtName;
		private String industryName;
		/**
		 * couponStart, provideServiceOrder and provideServiceTakeout are strings too, so any check
		 * on them compares or parses text.
		 */
		private String couponStart;
		private String provideServiceOrder;
		private String provideServiceTakeout;
		/**
		 * Used as given; nothing here prefixes ConnectionUtil.localUrl.
		 */
		private String imageUrl;
		/**
		 * Text; a rating such as "4.5" must be parsed before numeric use.
		 */
		private String star;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvgprice() {
			return avgprice;
		}

		public void setAvgprice(String avgprice) {
			this.avgprice = avgprice;
		}

		public String getDistrictName() {
			return districtName;
		}

		public void setDistrictName(String districtName) {
			this.districtName = districtName;
		}

		public String getIndustryName() {
			return industryName;
		}

		public void setIndustryName(String industryName) {
			this.industryName = industryName;
		}

		public String getCouponStart() {
			return couponStart;
		}

		public void setCouponStart(String couponStart) {
			this.couponStart = couponStart;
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

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getStar() {
			return star;
		}

		public void setStar(String star) {
			this.star = star;
		}
	}
}
