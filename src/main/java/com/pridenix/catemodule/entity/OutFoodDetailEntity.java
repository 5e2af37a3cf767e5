/*
 * Models one orderable item with an id, a name, a category name, a float unit price and a count
 * held to 0–99. It is compared, hashed, cloned and turned to text by way of its id and name. A
 * matching equals call also writes the count difference into the receiving object. In the toString
 * output, price is the line total that mul computes from price and count.
 */
package com.pridenix.catemodule.entity;

import com.pridenix.catemodule.util.LogUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OutFoodDetailEntity implements Serializable,Cloneable{
	private String contentId;
	private String contentName;
	private String industryClassifyName;
	private float price;
	private int contentCount;
	/**
	 * Starts at -1 and changes only through its setter.
	 */
	private int typePosition=-1;
	private int differenceCount;
	
	public void setPrice(float price) {
		this.price = price;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public float getPrice() {
		return price;
	}
	public String getContentName() {
		return contentName;
	}
	public String getContentId() {
		return contentId;
	}
	public int getCcntentCount() {
		return contentCount;
	}
	public void setCcntentCount(int ccntentCount) {
		// Values outside 0 to 99 are ignored, not clamped: with a count of 7, setCcntentCount(100)
		// leaves it at 7.
		if(ccntentCount<=99&&ccntentCount>=0){			
			contentCount = ccntentCount;
		}
	}
	public String getIndustryClassifyName() {
		return industryClassifyName;
	}
	public void setIndustryClassifyName(String industryClassifyName) {
		this.industryClassifyName = industryClassifyName;
	}
	public int getDifferenceCount() {
		return differenceCount;
	}
	public void setDifferenceCount(int differenceCount) {
		this.differenceCount = differenceCount;
	}
	public int getTypePosition() {
		return typePosition;
	}
	public void setTypePosition(int typePosition) {
		this.typePosition = typePosition;
	}
	@Override
	public boolean equals(Object o) {
		OutFoodDetailEntity that = (OutFoodDetailEntity) o;
		boolean flag = contentId.equals(that.getContentId()) 
				&& contentName.equals(that.getContentName());
		// on a match, also records the count difference against the other item
		if(flag) {
			// For example, a count of 5 against 2 gives 3, and against 8 gives -3; a non-match
			// leaves the earlier value in place.
			this.differenceCount=this.contentCount-that.getCcntentCount();
		}
		LogUtils.e(this.contentName+"======"+flag+"======"+this.differenceCount);
        return flag ;
    }
	
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counting as 0, so items that are equal
        // also hash alike.
        int result = (contentName != null ? contentName.hashCode() : 0) ;
        result = 31 * result + ((contentId != null ? contentId.hashCode() : 0));
        return result;
    }
	
	/**
	 * Object.clone copies each field across; the string fields are shared with the copy, not
	 * duplicated.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		BigDecimal shopCarPriceTemp = new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(String.valueOf(contentCount)));
		return super.clone();
	}
	@Override
	public String toString(){
		return "{\"contentId\":\""+contentId+"\", "
				+"\"contentName\":\""+contentName+"\", "
				+"\"price\":"+mul(price,contentCount)+","
				+"\"contentCount\":"+contentCount+","
				+"\"industryClassifyName\":\""+industryClassifyName+"\"}";
	}
	
	/**
	 * Multiplies decimal text rather than floats: 12.5f and 3 become "12.5" × "3", giving "37.5".
	 */
	public String mul(float d1, int d2) {
		BigDecimal shopCarPriceTemp = new BigDecimal(
				String.valueOf(d1)).multiply(
				new BigDecimal(String.valueOf(d2)));
		return shopCarPriceTemp.toString();
	}
	
	
}
