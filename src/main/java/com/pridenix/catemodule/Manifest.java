/*
 * Holds the download-manager permission name as a string constant.
 */
package com.pridenix.catemodule;

/**
 * 权限的问题
 * 
 *
 */
public final class Manifest {
	public static final class permission {
		
		public static final String ACCESS_DOWNLOAD_MANAGER="android.permission.ACCESS_DOWNLOAD_MANAGER";
	}
}
