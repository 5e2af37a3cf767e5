/*
 * Adds an agreement's title and body to the base reply's code and message.
 */
package com.pridenix.sinologin.bean;

/**
 * An agreement text (getAgreement): its title and content.
 */
public class PassportVo extends BaseVo {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
