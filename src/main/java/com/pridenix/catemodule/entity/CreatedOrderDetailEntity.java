/*
 * Holds a created order's details: invoice text, contact person and phones, delivery address,
 * remark, owner, creation time, numeric status and payment codes, prices, order code and the list
 * of dishes. Fields mix types, so unset int and float fields read 0 while unset strings and the
 * list read null. Getters and setters only store and return values.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

public class CreatedOrderDetailEntity extends SinoBaseEntity {
	/**
	 * Contact name and order id; the contact's phone and sex are in the next group.
	 */
	private String invoiceDetail, linkman, orderId;

	/**
	 * tel and phone are separate fields from linkmanPhone, each with its own getter and setter.
	 */
	private String remark, sendAddr, linkmanPhone, linkmanSex, ownerName, createTime,tel, phone;

	/**
	 * status, payMode and payState are int codes whose meaning is set by the sender; unset values
	 * read 0.
	 */
	private int status, payMode, payState;

	/**
	 * These prices are primitive floats and read 0.0 when unset, unlike actualPrice, which is a
	 * String.
	 */
	private float salePrice, orderPrice, sendPrice;

	/**
	 * actualPrice is text, so any arithmetic with the float prices above needs parsing first.
	 */
	private String orderCode, actualPrice;

	/**
	 * Dishes in the order; the list is stored and returned by reference.
	 */
	private List<DishesListEntity> dishesList;

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setLinkmanPhone(String linkmanPhone) {
		this.linkmanPhone = linkmanPhone;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setSendPrice(float sendPrice) {
		this.sendPrice = sendPrice;
	}

	public void setLinkmanSex(String linkmanSex) {
		this.linkmanSex = linkmanSex;
	}

	public void setDishesList(List<DishesListEntity> dishesList) {
		this.dishesList = dishesList;
	}

	public void setInvoiceDetail(String invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}

	public void setOrderPrice(float orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getLinkmanPhone() {
		return linkmanPhone;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public int getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public float getSendPrice() {
		return sendPrice;
	}

	public String getLinkmanSex() {
		return linkmanSex;
	}

	public List<DishesListEntity> getDishesList() {
		return dishesList;
	}

	public String getInvoiceDetail() {
		return invoiceDetail;
	}

	public int getPayState() {
		return payState;
	}

	public String getActualPrice() {
		return actualPrice;
	}

	public int getPayMode() {
		return payMode;
	}

	public String getSendAddr() {
		return sendAddr;
	}

	public float getSalePrice() {
		return salePrice;
	}

	public float getOrderPrice() {
		return orderPrice;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
