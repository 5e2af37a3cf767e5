/*
 * Holds one seat order record as plain text properties with no logic beyond get and set. Every
 * field, including times, counts and flags, is a String, so nothing is parsed or checked, and a
 * field whose setter was never called reads as null. Its fields are SeatOrderListEntity's minus
 * updateTime, plus note, rescode and resdesc. Unlike that class, it extends SinoBaseEntity rather
 * than declaring Serializable itself.
 */
package com.pridenix.catemodule.entity;

public class OrderDetailEnitity extends SinoBaseEntity{
	private String note;
	private String readFlag;
	/**
	 * Kept as unparsed text in whatever format the setter received, as are createTime and the
	 * other time-like fields.
	 */
	private String seatTime;
	private String operationState;
	private String seatState;
	private String sex;
	private String ownerId;
	private String userName;
	/**
	 * The rescode and resdesc pair also appears on SeatEntity; here it is stored on each record.
	 */
	private String rescode;
	private String seatNumber;
	private String deleteFlag;
	private String resdesc;
	private String ownerName;
	private String createTime;
	private String phone;
	private String customerId;
	private String seatId;
	private String seatPeople;

	/**
	 * Each setter stores the value as given, null included, with no trimming or validation, and
	 * overwrites any earlier value.
	 */
	public void setNote(String note) {
		this.note = note;
	}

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

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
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
	 * Getters return the stored reference unchanged; nothing is defaulted or converted on the way
	 * out.
	 */
	public String getNote() {
		return note;
	}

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

	public String getOwnerId() {
		return ownerId;
	}

	public String getUserName() {
		return userName;
	}

	public String getRescode() {
		return rescode;
	}

	public String getSeatNumber() {
		return seatNumber;
	}

	public String getDeleteFlag() {
		return deleteFlag;
	}

	public String getResdesc() {
		return resdesc;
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
