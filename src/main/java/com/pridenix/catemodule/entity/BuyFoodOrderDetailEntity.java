/*
 * Bean for one take-out order's detail reply, covering order and merchant identity, state codes,
 * amounts, delivery contact, creation time and the dish lines. Every field has a plain getter and
 * setter with no checks or conversion, so values stay exactly as filled in. Unset reference fields
 * stay null and unset numbers stay 0. Amounts mix types: actualPrice is text, while orderPrice,
 * sendPrice and salePrice are floats.
 */
package com.pridenix.catemodule.entity;

import java.util.List;

/**
 * Take-out order detail as the order list's detail screen reads it. actualPrice is a numeric
 * string; tel is the merchant's number, phone the fallback.
 */
public class BuyFoodOrderDetailEntity extends SinoBaseEntity {

	private String orderId;
	private String orderCode;
	private String ownerName;
	/**
	 * Plain int codes with no constants or checks in this class; each is 0 when unset.
	 */
	private int orderFinishState;
	private int payMode;
	private int payState;
	/**
	 * A caller doing arithmetic must parse it first; for example, Float.parseFloat("12.50") gives
	 * 12.5.
	 */
	private String actualPrice;
	/**
	 * A float is binary, so a value like 0.1 is not held exactly; format it before showing.
	 */
	private float orderPrice;
	private float sendPrice;
	private float salePrice;
	private String invoiceDetail;
	private String remark;
	private String sendAddr;
	private String linkman;
	/**
	 * Free text as received, with no enumeration of allowed values.
	 */
	private String linkmanSex;
	private String linkmanPhone;
	/**
	 * Kept as the string received; no date parsing happens here.
	 */
	private String createTime;
	private String tel;
	private String phone;
	/**
	 * Null until set; each element is one dish line of the order.
	 */
	private List<DishesListEntity> dishesList;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public int getOrderFinishState() {
		return orderFinishState;
	}

	public void setOrderFinishState(int orderFinishState) {
		this.orderFinishState = orderFinishState;
	}

	public int getPayMode() {
		return payMode;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	public int getPayState() {
		return payState;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public String getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public float getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(float orderPrice) {
		this.orderPrice = orderPrice;
	}

	public float getSendPrice() {
		return sendPrice;
	}

	public void setSendPrice(float sendPrice) {
		this.sendPrice = sendPrice;
	}

	public float getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}

	public String getInvoiceDetail() {
		return invoiceDetail;
	}

	public void setInvoiceDetail(String invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSendAddr() {
		return sendAddr;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLinkmanSex() {
		return linkmanSex;
	}

	public void setLinkmanSex(String linkmanSex) {
		this.linkmanSex = linkmanSex;
	}

	public String getLinkmanPhone() {
		return linkmanPhone;
	}

	public void setLinkmanPhone(String linkmanPhone) {
		this.linkmanPhone = linkmanPhone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public List<DishesListEntity> getDishesList() {
		return dishesList;
	}

	public void setDishesList(List<DishesListEntity> dishesList) {
		this.dishesList = dishesList;
	}

}
