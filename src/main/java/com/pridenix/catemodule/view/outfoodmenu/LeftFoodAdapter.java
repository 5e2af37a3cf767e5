/*
 * Binds each category to a row of the left-hand list, showing its name, a count badge and a white
 * highlight on the one selected row. findViews stores the row's views in the widgets map under
 * string keys, and setValues reads them back by the same keys, so the two must agree.
 * setSelectItem records which row is highlighted and redraws the list.
 */
package com.pridenix.catemodule.view.outfoodmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.SinoBaseSimpleAdapter;
import com.pridenix.catemodule.entity.OutFoodListEntity;

import java.util.Map;

/**
 * 菜单的左边适配器
 */
public class LeftFoodAdapter extends SinoBaseSimpleAdapter<OutFoodListEntity> {

	/**
	 * Index of the highlighted row; it starts at 0, so the first category is highlighted before
	 * any click.
	 */
	private int selectItem = 0;
 	
	public LeftFoodAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {
		TextView foodType = (TextView)convertView.findViewById(R.id.tv_foodtype);
		TextView foodCount = (TextView)convertView.findViewById(R.id.tv_foodcount);
		View bg = convertView.findViewById(R.id.rl_bg);
		widgets.put("bg", bg);
		widgets.put("foodType", foodType);
		widgets.put("footCount", foodCount);
	}

	@Override
	public void setValues(View convertView, 
			com.pridenix.catemodule.adapter.SinoBaseSimpleAdapter<OutFoodListEntity>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView foodType = (TextView)widgets.get("foodType");
		TextView footCount = (TextView)widgets.get("footCount");
		View bg = widgets.get("bg");
		OutFoodListEntity outFoodListEntity = mDatas.get(position);
		foodType.setText(outFoodListEntity.getIndustryClassifyName());
		// Counts above 99 show the more string instead of a number: 100 shows that string, while
		// 99 shows "99".
		if (outFoodListEntity.getDishesCount() > 99) {
			footCount.setText(mContext.getString(R.string.more));
		} else {
			footCount.setText(String.valueOf(outFoodListEntity.getDishesCount()));
		}
		// A zero count hides the badge entirely.
		if (outFoodListEntity.getDishesCount() == 0) {
			footCount.setVisibility(View.GONE);
		} else {
			footCount.setVisibility(View.VISIBLE);
		}
		// Only the selected row is painted over the list background.
		if (position == selectItem) {
			bg.setBackgroundColor(Color.WHITE);
		} else {
			bg.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_left_foodtype, null);
	}

	/**
	 * Redraws the whole list, so the old row loses its white background and the new row gains it.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

}
