// Stand-in for Umeng social's per-platform share content: title, link, text and image.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	private String title;
	private String targetUrl;
	private String shareContent;
	private UMImage shareImage;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
