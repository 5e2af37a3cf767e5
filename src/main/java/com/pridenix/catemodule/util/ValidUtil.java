/*
 * Callers test the returned string for emptiness instead of a boolean; a non-empty result is the
 * message to show the user.
 */
package com.pridenix.catemodule.util;

/**
 * Input checks that return "" when the input is valid, otherwise the message to show.
 */
public class ValidUtil {

	/**
	 * Valid: 11 digits starting with 1.
	 */
	public static String validPhone(String phone) {
		if (phone == null || phone.length() == 0) {
			return "请输入手机号";
		}
		// matches tests the whole string, so surrounding spaces fail.
		if (!phone.matches("1\\d{10}")) {
			return "手机号格式不正确";
		}
		return "";
	}
}
