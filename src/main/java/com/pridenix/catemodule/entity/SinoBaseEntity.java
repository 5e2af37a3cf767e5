/*
 * Base class for the reply entities, which extend it and add their own fields; it only stores the
 * two status strings and never checks rescode itself.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

/**
 * Fields every server reply carries: rescode ("0000" = success) and resdesc.
 */
public class SinoBaseEntity implements Serializable {

	private String rescode;
	private String resdesc;

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getResdesc() {
		return resdesc;
	}

	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
	}

}
