/*
 * Page reply from the food module listing collected merchants; like HomeShops it uses rescode
 * rather than BaseVo, and count is text, so "4" must be parsed before comparing it with a page
 * number.
 */
package com.jallaren.pridenix.beans;

import java.util.List;

/**
 * The food module's page of collected merchants: rescode, the number of pages (count) and the merchants.
 */
public class MyCollectMerchat {

	private String rescode;
	private String count;
	private List<O2oCollectShop> collentionList;

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<O2oCollectShop> getCollentionList() {
		return collentionList;
	}

	public void setCollentionList(List<O2oCollectShop> collentionList) {
		this.collentionList = collentionList;
	}
}
