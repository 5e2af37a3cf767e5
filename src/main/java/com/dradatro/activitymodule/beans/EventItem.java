/*
 * Plain Serializable holder for one event, filled through setters; every field is a String,
 * including share_num, so counts stay as text and callers parse them if needed.
 */
package com.dradatro.activitymodule.beans;

import java.io.Serializable;

/**
 * An event: its id, title, page url, picture (under img_url), type and share count.
 */
public class EventItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activity_id;
	private String title;
	private String url;
	/**
	 * The picture reference is read and written only through getTupian and setTupian.
	 */
	private String tupian;
	private String activity_type;
	/**
	 * Text, not a number: "12" stays "12" until a caller parses it.
	 */
	private String share_num;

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

	public String getShare_num() {
		return share_num;
	}

	public void setShare_num(String share_num) {
		this.share_num = share_num;
	}
}
