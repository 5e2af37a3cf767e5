/*
 * Keeps the logged-in user's profile in static fields shared by the whole process. Every value is
 * null, or 0 for WINDOW_WIDTH, until something assigns it.
 */
package com.jallaren.pridenix.config;

/**
 * The logged-in user as the host knows it (set by the login module).
 */
public class Constants {

	public static String userName;
	public static String userPhone;
	/** The PHP profile id. */
	public static String userId;
	public static String userIcon;
	/** The user-centre id. */
	public static String userCenterId;
	public static String userIntegral;
	public static String userBackgroundImg;
	/** The screen's width in pixels (set by HomeActivity). */
	public static int WINDOW_WIDTH;
}
