/*
 * Shows the dishes of one category on the right and turns taps on the open, plus and minus buttons
 * into count changes. Each tap finds its row's ViewHolder through the button's parent views and
 * changes the dish count. It then sends a clone of the dish to the ShopCarEntity singleton,
 * reports the change to the dishesCountListener and redraws the list. typePosition, set together
 * with the data, tags each report with its category. A row shows only the open button while its
 * count is zero, and the minus-count-plus group otherwise.
 */
package com.pridenix.catemodule.view.outfoodmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.SinoBaseSimpleAdapter;
import com.pridenix.catemodule.entity.OutFoodDetailEntity;

import java.util.List;
import java.util.Map;

/**
 * 菜单的右列表
 */
public class RightFoodAdapter extends SinoBaseSimpleAdapter<OutFoodDetailEntity> implements View.OnClickListener {

	/**
	 * Stays -1 until setListData supplies a category index.
	 */
	private int typePosition = -1;
	private dishesCountListener dishesCountListener;
	/**
	 * Passed to the cart on each change; when it is true, the cart drops a dish whose count
	 * reaches zero.
	 */
	private boolean isOrder;
	
	public RightFoodAdapter(Context mContext, boolean isOrder) {
		super(mContext);
		this.isOrder = isOrder;
	}
	
	public void setDishesCountListener(dishesCountListener dishesCountListener) {
		this.dishesCountListener = dishesCountListener;
	}
	
	@Override
	public void findViews(Map widgets, int positon, View convertView) {
		TextView foodName = (TextView)convertView.findViewById(R.id.tv_foodname);//菜名
		TextView foodPrice = (TextView)convertView.findViewById(R.id.tv_foodprice);//单价
		ImageView openAdd = (ImageView)convertView.findViewById(R.id.iv_openadd);//展开
		LinearLayout countControl = (LinearLayout)convertView.findViewById(R.id.ll_countcontrol);
		ImageView delete = (ImageView)convertView.findViewById(R.id.iv_delete);//删除
		TextView dishCount = (TextView)convertView.findViewById(R.id.tv_dishCount);//菜品数量
		ImageView add = (ImageView)convertView.findViewById(R.id.iv_add);//增加
		// This adapter listens to all three buttons in every row, and onClick tells them apart by
		// view id.
		add.setOnClickListener(this);
		openAdd.setOnClickListener(this);
		delete.setOnClickListener(this);
		widgets.put("foodName", foodName);
		widgets.put("foodPrice", foodPrice);
		widgets.put("openAdd", openAdd);
		widgets.put("countControl", countControl);
		widgets.put("delete", delete);
		widgets.put("dishCount", dishCount);
		widgets.put("add", add);
	}

	@Override
	public void setValues(View convertView, 
			com.pridenix.catemodule.adapter.SinoBaseSimpleAdapter<OutFoodDetailEntity>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView foodName = (TextView)widgets.get("foodName");
		TextView foodPrice = (TextView)widgets.get("foodPrice");
		ImageView openAdd = (ImageView)widgets.get("openAdd");
		LinearLayout countControl = (LinearLayout)widgets.get("countControl");
		TextView dishCount = (TextView)widgets.get("dishCount");
		OutFoodDetailEntity outFoodDetailEntity = mDatas.get(position);
		foodName.setText(outFoodDetailEntity.getContentName());
		foodPrice.setText(mContext.getString(R.string.yuan) + outFoodDetailEntity.getPrice());
		dishCount.setText(String.valueOf(outFoodDetailEntity.getCcntentCount()));
		// A count of zero shows only the open button. After one tap on it the count is 1, and the
		// row switches to the minus-count-plus group.
		if (outFoodDetailEntity.getCcntentCount() == 0) {
			openAdd.setVisibility(View.VISIBLE);
			countControl.setVisibility(View.GONE);
		} else {
			openAdd.setVisibility(View.GONE);
			countControl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_right_foodmenu, null);
	}

	@Override
	public void onClick(View v) {
		ViewHolder holder;
		// The open button sits directly under the view that carries the ViewHolder tag, while
		// minus and plus sit one level deeper inside the count group. Changing the row layout
		// breaks these casts.
		if (v.getId() == R.id.iv_openadd) {
			holder = (ViewHolder)((View)v.getParent()).getTag();
		} else {
			holder = (ViewHolder)((View)v.getParent().getParent()).getTag();
		}
		OutFoodDetailEntity outFoodDetailEntity = mDatas.get(holder.position);
		// A dish is tagged with the current category only once; later taps leave an existing tag
		// unchanged.
		if (outFoodDetailEntity.getTypePosition() == -1) {//设置左侧列表的索引
			outFoodDetailEntity.setTypePosition(typePosition);
		}
		int dishesCount = outFoodDetailEntity.getCcntentCount();
		if (v.getId() == R.id.iv_openadd) {
			outFoodDetailEntity.setCcntentCount(dishesCount + 1);
			countChange(true,holder.position,outFoodDetailEntity);
		} else if (v.getId() == R.id.iv_delete) {
			// Minus does nothing at zero, so the count never goes negative.
			if (dishesCount - 1 >= 0) {
				outFoodDetailEntity.setCcntentCount(dishesCount - 1);
				countChange(false, holder.position,outFoodDetailEntity);
				// Switches the row back to the open button at once, ahead of the full redraw.
				if (outFoodDetailEntity.getCcntentCount() == 0) {
					holder.widgets.get("openAdd").setVisibility(View.VISIBLE);
					holder.widgets.get("countControl").setVisibility(View.GONE);
				}
			}
		} else if (v.getId() == R.id.iv_add){
			// Plus stops at 99: from 98 it goes to 99, and at 99 the tap is ignored and nothing is
			// reported. The open button adds without this check but is only shown at zero.
			if (dishesCount + 1 < 100) {
				outFoodDetailEntity.setCcntentCount(dishesCount + 1);
				countChange(true,holder.position,outFoodDetailEntity);
			}
		}
		// Runs on every tap, including ignored ones, and redraws the list.
		notifyCount(holder, outFoodDetailEntity);// 执行相应内容改变数据集合动作
	}

	/**
	 * The cart and the listener are reached only when a listener is set. The cart receives a
	 * clone, not the row's own entity. If cloning fails, the cart is skipped but the listener is
	 * still told of the change.
	 */
	private void countChange(boolean addOrDel,int foodPosition,OutFoodDetailEntity outFoodDetailEntity) {
		if (dishesCountListener != null) {
			try {
				OutFoodDetailEntity cloneDetail = (OutFoodDetailEntity) outFoodDetailEntity.clone();
				ShopCarEntity.getInstance().setData(cloneDetail, isOrder, addOrDel);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			dishesCountListener.dishesOnClick(typePosition, foodPosition, addOrDel);
		}
	}
	
	/**
	 * 改变数量后要执行的动作
	 */
	private void notifyCount(ViewHolder holder, OutFoodDetailEntity outFoodDetailEntity) {
		mDatas.set(holder.position, outFoodDetailEntity);
		notifyDataSetChanged();
	}
	
	/**
	 * Data and category index are set together, so later taps report the index of the category now
	 * shown.
	 */
	public void setListData(int typePosition, List<OutFoodDetailEntity> data) {
		super.setListData(data);
		this.typePosition = typePosition;
		notifyDataSetChanged();
	}
	/**
	 * 菜品数量变化的监听
	 */
	public interface dishesCountListener {
		/**
		 * 
		 *@param parentPos 父列表的索引
		 *@param childPos 子列表的索引
		 *@param addOrDel 是增加还是减少（true为增加）
		 */
		void dishesOnClick(int parentPos, int childPos, boolean addOrDel);
	}
}
