/*
 * Bean for one page of the user's collected merchants: a page count kept as text and the list of
 * merchant entries, each a nested static bean. All accessors store and return values unchanged, so
 * numeric fields arrive as strings and must be parsed by whoever reads them.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

/**
 * The user's collected merchants, one page. count is the number of pages, as a string.
 */
public class CollectMerchat extends SinoBaseEntity {

	/**
	 * One collected merchant. lat, lon and ownerId are numeric strings; star is "0".."5" or empty.
	 */
	public static class CollectList {
		private String ownerId;
		private String ownerName;
		private String industryName;
		private String avgprice;
		private String shopImageUrl;
		private String districtName;
		/**
		 * An empty star must be handled before parsing, because Integer.parseInt("") throws
		 * NumberFormatException.
		 */
		private String star;
		/**
		 * Coordinates are kept as text; parse them before use, for example
		 * Double.parseDouble("39.9").
		 */
		private String lat;
		private String lon;

		public String getOwnerId() {
			return ownerId;
		}

		public void setOwnerId(String ownerId) {
			this.ownerId = ownerId;
		}

		public String getOwnerName() {
			return ownerName;
		}

		public void setOwnerName(String ownerName) {
			this.ownerName = ownerName;
		}

		public String getIndustryName() {
			return industryName;
		}

		public void setIndustryName(String industryName) {
			this.industryName = industryName;
		}

		public String getAvgprice() {
			return avgprice;
		}

		public void setAvgprice(String avgprice) {
			this.avgprice = avgprice;
		}

		public String getShopImageUrl() {
			return shopImageUrl;
		}

		public void setShopImageUrl(String shopImageUrl) {
			this.shopImageUrl = shopImageUrl;
		}

		public String getDistrictName() {
			return districtName;
		}

		public void setDistrictName(String districtName) {
			this.districtName = districtName;
		}

		public String getStar() {
			return star;
		}

		public void setStar(String star) {
			this.star = star;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}
	}

	/**
	 * Text here, unlike the int count in BuyFoodEntity, so parse it before comparing or counting.
	 */
	private String count;
	private List<CollectList> collentionList;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<CollectList> getCollentionList() {
		return collentionList;
	}

	public void setCollentionList(List<CollectList> collentionList) {
		this.collentionList = collentionList;
	}

}
