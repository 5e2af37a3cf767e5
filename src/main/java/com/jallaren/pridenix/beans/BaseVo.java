/*
 * Base of the host server's replies: subclasses add fields and keep code and message; every value
 * stays a String, so callers compare code as text.
 */
package com.jallaren.pridenix.beans;

import java.io.Serializable;

/**
 * A host server reply: code and message. Serializable, so ACache can keep it.
 */
public class BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
