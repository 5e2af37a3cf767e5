/*
 * Reply for the about page, adding two strings to BaseVo's code and message; callers must decode
 * about before showing it.
 */
package com.jallaren.pridenix.beans;

/**
 * The about page: the HTML in Base64 and the QR image's path (under ConnectionUtil.localUrl).
 */
public class AboutVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String about;
	private String img;

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
