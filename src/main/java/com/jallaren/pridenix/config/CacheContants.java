/*
 * Names the keys ACache stores objects under; each key becomes a file name.
 */
package com.jallaren.pridenix.config;

/**
 * ACache keys.
 */
public class CacheContants {

	public static final String USER = "user";
}
