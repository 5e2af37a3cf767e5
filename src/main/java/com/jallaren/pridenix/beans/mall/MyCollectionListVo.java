/*
 * Carries one page of the user's collected goods as parsed from the collection reply. It holds the
 * host that each item's img_url is read under, the page count kept as the server's text, and the
 * items themselves.
 */
package com.jallaren.pridenix.beans.mall;

import com.jallaren.pridenix.beans.BaseVo;

import java.util.List;

/**
 * A page of the user's collected goods: the image host, the number of pages and the goods.
 */
public class MyCollectionListVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String host;
	private String pageNums;
	private List<MyCollectionVo> list;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPageNums() {
		return pageNums;
	}

	public void setPageNums(String pageNums) {
		this.pageNums = pageNums;
	}

	public List<MyCollectionVo> getList() {
		return list;
	}

	public void setList(List<MyCollectionVo> list) {
		this.list = list;
	}
}
