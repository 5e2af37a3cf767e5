/*
 * Codes are kept as text and compared with a reply's code field as strings.
 */
package com.jallaren.pridenix.config;

/**
 * Reply codes of the host server.
 */
public class Code {

	public static final String SUCCESS = "0";
}
