package com.jallaren.pridenix.beans;

/**
 * An activity on the home: its id, title, page url (with a query), picture (under ConnectionUtil.localUrl) and type.
 */
public class ActiviesVo {

	private String activity_id;
	private String title;
	private String url;
	private String tupian;
	private String activity_type;

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTupian() {
		return tupian;
	}

	public void setTupian(String tupian) {
		this.tupian = tupian;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}
}
