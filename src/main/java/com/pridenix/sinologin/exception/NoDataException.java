/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.pridenix.sinologin.exception;

/**
 * A request that got no body back (a status other than 200, or an empty reply).
 */
public class NoDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoDataException(String message) {
		super(message);
	}
}
