/*
 * Keeps one app-wide cart holding the dishes added, a running item count and a running total
 * price. setData is called once per count change with the changed dish. It adds the dish if
 * indexOf finds no equal entry; otherwise it replaces that entry and moves the count and total up
 * or down by one unit price. Totals are summed with BigDecimal from the string forms of the floats
 * and rounded to two decimals at each step. getCountList prunes dishes with no count before
 * returning the list.
 */
package com.pridenix.catemodule.view.outfoodmenu;

import com.pridenix.catemodule.entity.OutFoodDetailEntity;
import com.pridenix.catemodule.util.LogUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * 购物车要统计的数量和总价 还有具体的商品
 */
public class ShopCarEntity implements Serializable {

	/**
	 * Held in a static field, so every caller in the process shares one cart until clearAllData
	 * drops it.
	 */
	private static ShopCarEntity shopCar = null;
	private int shopCarCount;//购物车总数量
	private float shopCarPrice;//购物车总价格
	private ArrayList<OutFoodDetailEntity> dishesList = new ArrayList<OutFoodDetailEntity>();//菜品集合
	/**
	 * Scratch result of the last sum; only shopCarPrice is read back.
	 */
	BigDecimal shopCarPriceTemp = new BigDecimal("0");
	private ShopCarEntity(){};
	
	/**
	 * Synchronized so that two threads cannot each create an instance on first use.
	 */
	public static synchronized ShopCarEntity getInstance(){
		if (shopCar == null) {
			shopCar = new ShopCarEntity();
		}
		return shopCar;
	}
	
	/**
	 * @return the shopCarCount
	 */
	public int getShopCarCount() {
		return shopCarCount;
	}

	/**
	 * @param shopCarCount the shopCarCount to set
	 */
	public void setShopCarCount(int shopCarCount) {
		this.shopCarCount = shopCarCount;
	}

	/**
	 * @return the dishesList
	 */
	public ArrayList<OutFoodDetailEntity> getDishesList() {
		return dishesList;
	}

	/**
	 * @param dishesList the dishesList to set
	 */
	public void setDishesList(ArrayList<OutFoodDetailEntity> dishesList) {
		this.dishesList = dishesList;
	}

	/**
	 * 传入并设置要购买的对象 
	 *@param isOrder 数量为0时是否从购物车删除
	 */
	public void setData(OutFoodDetailEntity food, boolean isOrder ,boolean addOrDel) {
		if (food != null) {
			// indexOf relies on OutFoodDetailEntity's equals, so the replace branch runs only when
			// the incoming clone compares equal to an entry already in the cart.
			int i = dishesList.indexOf(food);
			LogUtils.e("\u5a23\u8bf2\u59de\u93c1\u7248\u5d41\u6d5c\ufffd+++++++++++++++++++" + i);
			switch (i) {
			case -1://没有就直接添加进去
				// A new dish always counts as one added unit, whatever addOrDel says.
				dishesList.add(food);
				shopCarCount +=1;
				// For example, a total of 12.5 plus a price of 3.3 gives 15.8.
				shopCarPriceTemp = new BigDecimal(String.valueOf(shopCarPrice)).add(new BigDecimal(String.valueOf(food.getPrice())));
				shopCarPrice = computePrice(shopCarPriceTemp.toString());
				break;
			default:
				dishesList.set(i, food);
				if (addOrDel) {
					shopCarCount +=1;
					shopCarPriceTemp = new BigDecimal(String.valueOf(shopCarPrice)).add(new BigDecimal(String.valueOf(food.getPrice())));
					shopCarPrice = computePrice(shopCarPriceTemp.toString());
				} else {
					shopCarCount -=1;
					shopCarPriceTemp = new BigDecimal(String.valueOf(shopCarPrice)).subtract(new BigDecimal(String.valueOf(food.getPrice())));
					shopCarPrice = computePrice(shopCarPriceTemp.toString());
				}
				
				// With isOrder set, a count of zero or less removes the entry after the totals
				// have been updated.
				if (isOrder) {//订单需要
					if (food.getCcntentCount() <= 0) {//如果数量小于等于0则在购物车 删除
						dishesList.remove(i);
					}
				} 
				break;
			}
			LogUtils.e("\u7490\ue160\u58bf\u675e\ufe3d\u669f\u95b2\ufffd+++++++++++++++++++" + shopCarCount);
			LogUtils.e("\u7490\ue160\u58bf\u675e\ufe42\u567e\u68f0\ufffd+++++++++++++++++++" + shopCarPrice);
		}
	}
	
	/**
	 * Drops the static instance, so the next getInstance call builds a fresh, empty cart.
	 */
	public void clearAllData(){
		dishesList.clear();
		dishesList = null;
		shopCarPrice = 0;
		shopCar = null;
	}

	/**
	 * @return the shopCarPrice
	 */
	public float getShopCarPrice() {
		return shopCarPrice;
	}

	/**
	 * @param shopCarPrice the shopCarPrice to set
	 */
	public void setShopCarPrice(float shopCarPrice) {
		this.shopCarPrice = shopCarPrice;
	}
	
	/**
	 * Removes entries from the live list rather than a copy, so the cart itself loses every dish
	 * whose count is zero or negative.
	 */
	public ArrayList<OutFoodDetailEntity> getCountList() {
		Iterator<OutFoodDetailEntity> iterator = dishesList.iterator();
		while (iterator.hasNext()) {
			OutFoodDetailEntity next = iterator.next();
			if (next.getCcntentCount() <= 0) {
				iterator.remove();
			}
		}
		
		return dishesList;
	}
	
	/**
	 * For example, 15.799999 formats as "15.80" and parses back to 15.8. Locale.US keeps the dot
	 * as decimal point, which Float.valueOf needs to parse the text.
	 */
	private float computePrice(String price) {
		Float priceFloat = Float.valueOf(price);
		String str = String.format(Locale.US, "%.2f", priceFloat);
		return Float.valueOf(str);
	}
}
