/*
 * Global mutable fields: the product id sent with some server calls, and the logged-in account,
 * null until something sets it.
 */
package com.pridenix.sinologin.system;

/**
 * The logged-in user-centre account, and the product id sent as proIden.
 */
public class Constants {

	public static String proIden = "XN01_QHTV_QH";
	public static String nickname;
	public static String username;
	public static String userId;
	public static String userIcon;
	public static String sex;
}
