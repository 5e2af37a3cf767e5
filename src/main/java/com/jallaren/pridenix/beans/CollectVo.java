/*
 * Plain holder for one collected video; it is neither Serializable nor a BaseVo, so it carries no
 * reply code of its own.
 */
package com.jallaren.pridenix.beans;

/**
 * A collected video: its id, status ("1" playable), name, picture and the time it was collected (seconds).
 */
public class CollectVo {

	private String id;
	/**
	 * Text, not a boolean: compare it with "1".
	 */
	private String status;
	private String video_name;
	private String video_img;
	/**
	 * Seconds as a string: "60" means 60 s after the epoch, or 60000 ms in Java time.
	 */
	private String create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
