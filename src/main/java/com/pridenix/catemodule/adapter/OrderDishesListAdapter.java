/*
 * Lists the dishes of an order. The row layout is chosen by the type flag: true inflates the
 * fill-order layout and false the created-order layout. Each row shows the dish name and one line
 * built from the currency string, the price, "/", the count and a fixed suffix.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.DishesListEntity;

import java.util.Map;

/**
 * 订单餐品列表适配器
 */
public class OrderDishesListAdapter extends SinoBaseSimpleAdapter<DishesListEntity> {
	
	/**
	 * One buffer is reused for every row. setValues empties it first, so text from the previous
	 * row does not build up.
	 */
	private final StringBuffer stringBuffer;
	private boolean type;
	public OrderDishesListAdapter(Context mContext, boolean type) {
		super(mContext);
		this.type = type;
		stringBuffer = new StringBuffer();
		
	}
	
	/*
	 * 读取列表界面控件
	 */
	@Override
	public void findViews(Map<String, View> widgets, int positon,
			View convertView) {
		View dishesName = convertView.findViewById(R.id.dishes_name);
		View dishesData = convertView.findViewById(R.id.dishes_data);
		
		widgets.put("dishesName", dishesName);
		widgets.put("dishesData", dishesData);
		
	}
	
	
	
	/*
	 * 设置适配的布局
	 */
	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		// type is fixed in the constructor, so every row uses the same layout and recycled views
		// always match.
		return  type ?
				inflater.inflate(R.layout.item_fillorder_dishes, null)
				: inflater.inflate(R.layout.item_createdorder_dishes, null);
	}
	
	/*
	 * 填充数据
	 */
	@Override
	public void setValues(View convertView,
			SinoBaseSimpleAdapter<DishesListEntity>.ViewHolder holer,
			Map<String, View> widgets, int position) {
		
		TextView dishesName = (TextView) widgets.get("dishesName");
		TextView dishesData = (TextView) widgets.get("dishesData");
		DishesListEntity dishesEntity = mDatas.get(position);
		dishesName.setText(dishesEntity.getContentName());
		// Example: with price 12 and count 2, the line reads as the currency string followed by
		// "12/2" and the suffix.
		stringBuffer.setLength(0);
		stringBuffer.append(mContext.getString(R.string.yuan));
		stringBuffer.append(dishesEntity.getPrice());
		stringBuffer.append("/");
		stringBuffer.append(dishesEntity.getContentCount());
		stringBuffer.append("\u6d60\ufffd");
		dishesData.setText(stringBuffer.toString());
		
	}
	
	

}
