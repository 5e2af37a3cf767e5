/*
 * Bean grouping a merchant's goods under one channel: its id, display name and list of GoodsDetail
 * items.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

/**
 * One goods channel of a merchant with its goods. channelId is a numeric string.
 */
public class GoodsItem {

	/**
	 * Numeric text; parse it before using it as a number.
	 */
	private String channelId;
	private String channelName;
	/**
	 * Null until set; the order of items is kept as given.
	 */
	private List<GoodsDetail> channelContentList;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public List<GoodsDetail> getChannelContentList() {
		return channelContentList;
	}

	public void setChannelContentList(List<GoodsDetail> channelContentList) {
		this.channelContentList = channelContentList;
	}

}
