/*
 * Holds a list of GoodsItem entries in the field channelList.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class MerchantGoods extends SinoBaseEntity {

	private List<GoodsItem> channelList;

	public List<GoodsItem> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<GoodsItem> channelList) {
		this.channelList = channelList;
	}

}
