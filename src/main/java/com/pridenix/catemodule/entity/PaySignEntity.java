/*
 * Single-field data holder; the signed string passes through unchanged, and the reply status is
 * read from the inherited fields.
 */
package com.pridenix.catemodule.entity;

/**
 * Reply to payInfoSign: the signed order string handed to the payment SDK.
 */
public class PaySignEntity extends SinoBaseEntity {

	private String signed;

	public String getSigned() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}

}
