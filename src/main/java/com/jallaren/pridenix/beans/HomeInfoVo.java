/*
 * One reply carries every home section as its own list: banners and ads both as BannerBean, goods
 * as GoodsBean, activities, videos, and business as raw strings. Banners and ads share one type,
 * so only the list they sit in tells them apart.
 */
package com.jallaren.pridenix.beans;

import java.util.List;

/**
 * The home's sections; business holds one JSON text a shop ({"bus_id":"3"}).
 */
public class HomeInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private List<BannerBean> banner;
	private List<BannerBean> ad;
	private List<GoodsBean> shop;
	private List<ActiviesVo> activity;
	private List<VideoBean> video;
	/**
	 * Each entry is JSON text still to be parsed, not an object: {"bus_id":"3"} gives shop id "3".
	 */
	private List<String> business;

	public List<BannerBean> getBanner() {
		return banner;
	}

	public void setBanner(List<BannerBean> banner) {
		this.banner = banner;
	}

	public List<BannerBean> getAd() {
		return ad;
	}

	public void setAd(List<BannerBean> ad) {
		this.ad = ad;
	}

	public List<GoodsBean> getShop() {
		return shop;
	}

	public void setShop(List<GoodsBean> shop) {
		this.shop = shop;
	}

	public List<ActiviesVo> getActivity() {
		return activity;
	}

	public void setActivity(List<ActiviesVo> activity) {
		this.activity = activity;
	}

	public List<VideoBean> getVideo() {
		return video;
	}

	public void setVideo(List<VideoBean> video) {
		this.video = video;
	}

	public List<String> getBusiness() {
		return business;
	}

	public void setBusiness(List<String> business) {
		this.business = business;
	}
}
