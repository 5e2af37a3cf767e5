/*
 * Groups OutFoodDetailEntity items under one category id and name. Its dishesCount is set
 * separately and is not derived from dishesList. Identity rests on the category id alone, so list
 * lookups such as contains or indexOf treat groups with the same id as the same group.
 */
package com.pridenix.catemodule.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OutFoodListEntity implements Serializable{
	private String industryClassifyId;
	private String industryClassifyName;
	private ArrayList<OutFoodDetailEntity> dishesList;
	private int dishesCount;
	
	public void setIndustryClassifyId(String industryClassifyId) {
		this.industryClassifyId = industryClassifyId;
	}
	public void setIndustryClassifyName(String industryClassifyName) {
		this.industryClassifyName = industryClassifyName;
	}
	public void setDishesList(ArrayList<OutFoodDetailEntity> dishesList) {
		this.dishesList = dishesList;
	}
	public String getIndustryClassifyId() {
		return industryClassifyId;
	}
	public String getIndustryClassifyName() {
		return industryClassifyName;
	}
	public ArrayList<OutFoodDetailEntity> getDishesList() {
		return dishesList;
	}
	public int getDishesCount() {
		return dishesCount;
	}
	public void setDishesCount(int dishesCount) {
		this.dishesCount = dishesCount;
	}
	@Override
    public boolean equals(Object o) {
        OutFoodListEntity that = (OutFoodListEntity) o;
 
        // Two null ids count as equal, and groups with id "A" but different names are also equal.
        return industryClassifyId != null ? industryClassifyId.equals(that.industryClassifyId)
                : that.industryClassifyId == null;
    }
	
    @Override
    public int hashCode() {
        // The id alone, as in equals. A null id gives 0.
        return industryClassifyId != null ? industryClassifyId.hashCode() : 0;
    }
	
	
}
