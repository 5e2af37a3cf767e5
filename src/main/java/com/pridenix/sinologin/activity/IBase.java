/*
 * Splits a screen's setup into finding its views, then attaching their listeners.
 */
package com.pridenix.sinologin.activity;

/**
 * The two steps every login screen runs in onCreate: find the views, then set their listeners.
 */
public interface IBase {

	public void init();

	public void addListener();
}
