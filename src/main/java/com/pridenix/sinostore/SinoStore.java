/*
 * Static fields set by initData and read as the current user; each call overwrites all five, with
 * nulls too if given.
 */
package com.pridenix.sinostore;

/**
 * The store module's entry: the user it serves, given by the login.
 */
public class SinoStore {

	/**
	 * Null until initData runs.
	 */
	public static String userId;
	public static String centerId;
	public static String userName;
	public static String phone;
	public static String type;

	/** The PHP id, the user-centre id, the user's name and phone, and the user type ("0"). */
	public static void initData(String userId, String centerId, String userName, String phone, String type) {
		SinoStore.userId = userId;
		SinoStore.centerId = centerId;
		SinoStore.userName = userName;
		SinoStore.phone = phone;
		SinoStore.type = type;
	}
}
