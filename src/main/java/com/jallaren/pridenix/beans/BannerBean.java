/*
 * Holder for one banner or ad; as a BaseVo it also carries a reply code and message, and all its
 * values are strings.
 */
package com.jallaren.pridenix.beans;

/**
 * A banner or ad: its image (under ConnectionUtil.localUrl), what it opens (ad_type, ad_url), name and text.
 */
public class BannerBean extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * ad_id can be set but has no getter in this class.
	 */
	private String ad_id;
	private String ad_img;
	/**
	 * Type and url arrive together and are not checked here.
	 */
	private String ad_type;
	private String ad_url;
	private String ad_name;
	private String ad_depict;

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public String getAd_img() {
		return ad_img;
	}

	public void setAd_img(String ad_img) {
		this.ad_img = ad_img;
	}

	public String getAd_type() {
		return ad_type;
	}

	public void setAd_type(String ad_type) {
		this.ad_type = ad_type;
	}

	public String getAd_url() {
		return ad_url;
	}

	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}

	public String getAd_name() {
		return ad_name;
	}

	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}

	public String getAd_depict() {
		return ad_depict;
	}

	public void setAd_depict(String ad_depict) {
		this.ad_depict = ad_depict;
	}
}
