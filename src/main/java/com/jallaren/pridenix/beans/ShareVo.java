/*
 * Reply carrying share text and link on top of BaseVo's code and message; the two strings match
 * setShare's content and targetUrl arguments.
 */
package com.jallaren.pridenix.beans;

/**
 * What to share: the text and the link (code "1" on success).
 */
public class ShareVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String share_content;
	private String share_url;

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
