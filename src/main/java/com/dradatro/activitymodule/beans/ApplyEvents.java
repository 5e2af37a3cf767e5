/*
 * Value object for a page of apply events. It holds an activity link, an image link, a page count
 * kept as a string, and the list of ApplyEventItem entries, each reached through a plain getter
 * and setter.
 */
package com.dradatro.activitymodule.beans;

import com.jallaren.pridenix.beans.BaseVo;

import java.util.List;

public class ApplyEvents extends BaseVo {
	
	private static final long serialVersionUID = 1L;
	
	private String active_url;
	private String img_url;
	private String pageCount;
	/**
	 * The getter returns this same reference, so a caller's edits to the returned list change this
	 * object's contents.
	 */
	private List<ApplyEventItem> list ;
	
	
	
	public String getActive_url() {
		return active_url;
	}
	public void setActive_url(String active_url) {
		this.active_url = active_url;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public List<ApplyEventItem> getList() {
		return list;
	}
	public void setList(List<ApplyEventItem> list) {
		this.list = list;
	}


	@Override
	public String toString() {
		// The list is appended through its own toString, so item detail depends on ApplyEventItem.
		return "ApplyEvents [active_url=" + active_url + ", img_url=" + img_url + ", pageCount="
				+ pageCount + ", list=" + list + "]";
	}
	
	


	
	
}
