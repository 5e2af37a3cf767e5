/*
 * Reply holding the user's two event counts on top of BaseVo's code and message; both counts
 * arrive and stay as strings.
 */
package com.dradatro.activitymodule.beans;

import com.jallaren.pridenix.beans.BaseVo;

/**
 * How many events the user has applied for and praised (collected).
 */
public class MyEvent extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Counts are text, for example "3", so callers must parse them before any arithmetic.
	 */
	private String apply_num;
	private String praise_num;

	public String getApply_num() {
		return apply_num;
	}

	public void setApply_num(String apply_num) {
		this.apply_num = apply_num;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}
}
