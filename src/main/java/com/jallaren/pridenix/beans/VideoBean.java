/*
 * Holder for one video that also serves as a whole reply: as a BaseVo it carries code and message,
 * which VideoPlayingActivity checks before reading the fields. In the list from getVideoList the
 * same type holds each entry.
 */
package com.jallaren.pridenix.beans;

/**
 * A video: name, length, subtitle, picture and file (both under ConnectionUtil.localUrl).
 */
public class VideoBean extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * The value VideoHomeActivity passes on under VIDEOID.
	 */
	private String id;
	private String video_name;
	private String video_duration;
	private String video_subhead;
	private String video_img;
	/**
	 * A relative path; VideoPlayingActivity prefixes ConnectionUtil.localUrl before parsing it as
	 * a Uri.
	 */
	private String video_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getVideo_duration() {
		return video_duration;
	}

	public void setVideo_duration(String video_duration) {
		this.video_duration = video_duration;
	}

	public String getVideo_subhead() {
		return video_subhead;
	}

	public void setVideo_subhead(String video_subhead) {
		this.video_subhead = video_subhead;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
}
