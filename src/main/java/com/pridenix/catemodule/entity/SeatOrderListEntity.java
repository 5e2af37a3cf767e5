/*
 * Holds one seat order entry as sixteen String properties with plain getters and setters and no
 * other logic, and it is the element type of SeatEntity's seatOrderList. It implements
 * Serializable and every field is a String, so the whole object can go through Java serialization.
 * Its fields are OrderDetailEnitity's minus note, rescode and resdesc, plus updateTime, which only
 * this class has.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;

public class SeatOrderListEntity implements Serializable{
	/**
	 * Flags and states are kept as raw text, and no set of allowed values is enforced.
	 */
	private String readFlag;
	/**
	 * The seatTime, updateTime and createTime fields are unparsed strings in whatever format the
	 * setter received.
	 */
	private String seatTime;
	private String operationState;
	private String seatState;
	private String sex;
	private String updateTime;
	private String ownerId;
	private String userName;
	private String seatNumber;
	private String deleteFlag;
	private String ownerName;
	private String createTime;
	private String phone;
	private String customerId;
	private String seatId;
	private String seatPeople;
	/**
	 * Each setter overwrites the field without checks, so passing null clears it.
	 */
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}
	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}
	public void setSeatState(String seatState) {
		this.seatState = seatState;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public void setSeatId(String seatId) {
		this.seatId = seatId;
	}
	public void setSeatPeople(String seatPeople) {
		this.seatPeople = seatPeople;
	}
	/**
	 * Getters return the stored value, or null if the matching setter was never called.
	 */
	public String getReadFlag() {
		return readFlag;
	}
	public String getSeatTime() {
		return seatTime;
	}
	
	public void setSeatTime(String seatTime) {
		this.seatTime = seatTime;
	}
	public String getOperationState() {
		return operationState;
	}
	public String getSeatState() {
		return seatState;
	}
	public String getSex() {
		return sex;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public String getUserName() {
		return userName;
	}
	public String getSeatNumber() {
		return seatNumber;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getPhone() {
		return phone;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getSeatId() {
		return seatId;
	}
	public String getSeatPeople() {
		return seatPeople;
	}
	
	
	
}
