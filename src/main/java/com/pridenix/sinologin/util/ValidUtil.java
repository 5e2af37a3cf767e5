/*
 * Each check returns "" on success, so callers test the result with TextUtil rather than a
 * boolean.
 */
package com.pridenix.sinologin.util;

/**
 * Input checks that return "" when the input is valid, otherwise the message to show.
 */
public class ValidUtil {

	/** Valid: 11 digits starting with 1. */
	public static String validPhone(String phone) {
		if (phone == null || phone.length() == 0) {
			return "请输入手机号";
		}
		// matches needs the whole string to fit: "12345678901" passes, while "1234567890" (ten
		// digits) fails.
		return phone.matches("1\\d{10}") ? "" : "手机号格式不正确";
	}

	/** Valid: 6 to 16 characters. */
	public static String validPassword(String password) {
		// Length counts chars, so spaces count toward the six to sixteen.
		return password != null && password.length() >= 6 && password.length() <= 16 ? "" : "密码为6-16位";
	}

	/** Valid: 6 digits, as the server sends them. */
	public static String validIdentifyingCode(String code) {
		return code != null && code.matches("\\d{6}") ? "" : "请输入6位验证码";
	}
}
