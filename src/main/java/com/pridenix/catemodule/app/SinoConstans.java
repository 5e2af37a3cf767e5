/*
 * Mutable static endpoint; every read sees whatever value was last assigned.
 */
package com.pridenix.catemodule.app;

/**
 * The one address every food module request is posted to. Not final, so it can be changed before
 * requests are made.
 */
public class SinoConstans {

	public static String SERVER = "http://api.food.example/pridenix/api";
}
