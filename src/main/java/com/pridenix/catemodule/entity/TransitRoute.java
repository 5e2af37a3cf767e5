/*
 * Describes one route option: its name, time and distance as text, the map SDK's RouteLine, two
 * string step lists and an int stepposition. It holds state only; nothing here builds the lists or
 * keeps stepposition within their bounds.
 */
package com.pridenix.catemodule.entity;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;

public class TransitRoute {
	private String name;
	private String time;
	private String distance;
	private RouteLine routeLine;
	public RouteLine getRouteLine() {
		return routeLine;
	}
	public void setRouteLine(RouteLine routeLine) {
		this.routeLine = routeLine;
	}
	public ArrayList<String> getStepListstart() {
		return stepListstart;
	}
	public void setStepListstart(ArrayList<String> stepListstart) {
		this.stepListstart = stepListstart;
	}
	public  ArrayList<String> getStepList() {
		return stepList;
	}
	public int getStepposition() {
		return stepposition;
	}
	public void setStepList( ArrayList<String> stepList) {
		this.stepList = stepList;
	}
	public void setStepposition(int stepposition) {
		this.stepposition = stepposition;
	}
	/**
	 * Declared after the accessors, and stays 0 until its setter is called.
	 */
	private int stepposition;
	private ArrayList<String> stepList;
	/**
	 * A second step list, separate from stepList; the two are set independently.
	 */
	private ArrayList<String> stepListstart;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

}
