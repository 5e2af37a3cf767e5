/*
 * Reply for one page of collected videos: BaseVo's code and message, the page's items as
 * CollectVo, and pageCount as text, for example "3" when three pages exist.
 */
package com.jallaren.pridenix.beans;

import java.util.List;

/**
 * A page of the user's collected videos and the number of pages.
 */
public class CollectionVideoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private List<CollectVo> collect;
	private String pageCount;

	public List<CollectVo> getCollect() {
		return collect;
	}

	public void setCollect(List<CollectVo> collect) {
		this.collect = collect;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
}
