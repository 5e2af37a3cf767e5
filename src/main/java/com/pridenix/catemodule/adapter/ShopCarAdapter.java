/*
 * Shows food entries as rows with name, price and a count. A count of zero shows a single open
 * button, and any other count shows minus and plus controls. A click on one of these buttons finds
 * the row's holder through the view parents and changes the entry's count. It then records the
 * entry in the ShopCarEntity singleton and tells the listener the category position, the row
 * position and whether the count went up. Rows whose count reaches zero are dropped before the
 * list redraws.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.OutFoodDetailEntity;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends SinoBaseSimpleAdapter<OutFoodDetailEntity> implements View.OnClickListener{

	/**
	 * Only set through setDishesCountListener; while it is null, countChange does nothing, so
	 * neither ShopCarEntity nor any caller hears about count changes.
	 */
	private dishesCountListener dishesCountListener;
	private int typePosition = -1;//传入adapter的食品分类位置
	private boolean isOrder = false;//是否直接下单
	
	
	public ShopCarAdapter(Context mContext) {
		super(mContext);
	}
	
	public interface dishesCountListener{
		public void dishesOnClick(int typePosition,int foodPosition,boolean addOrDel);
	}
	
	public void setDishesCountListener(dishesCountListener dishesCountListener) {
		this.dishesCountListener = dishesCountListener;
	}


	@Override
	public void findViews(Map<String, View> widgets, int positon, View convertView) {
		TextView foodName =  (TextView) convertView.findViewById(R.id.tv_foodname); // 食品名称
		TextView foodPrice =  (TextView) convertView.findViewById(R.id.tv_foodprice); // 食品价格
		ImageView openAdd =  (ImageView) convertView.findViewById(R.id.iv_openadd); // 点击加号
		LinearLayout countControl =  (LinearLayout) convertView.findViewById(R.id.ll_countcontrol); // 加减水平布局
		ImageView delete =  (ImageView) convertView.findViewById(R.id.iv_delete); // 减号
		TextView dishCount =  (TextView) convertView.findViewById(R.id.tv_dishCount); // 数量
		ImageView add =  (ImageView) convertView.findViewById(R.id.iv_add); // 加号
		// All three buttons share this adapter as click listener, and onClick tells them apart by
		// view id.
		add.setOnClickListener(this);
		delete.setOnClickListener(this);
		//点击加号 开启加减功能
		openAdd.setOnClickListener(this);
		// setValues and onClick read these widgets back by the same string keys, so a renamed key
		// must be changed in every place.
		widgets.put("foodName", foodName);
		widgets.put("foodPrice", foodPrice);
		widgets.put("openAdd", openAdd);
		widgets.put("countControl", countControl);
		widgets.put("delete", delete);
		widgets.put("dishCount", dishCount);
		widgets.put("add", add);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder,Map<String, View> widgets, int position) {
		TextView foodName = (TextView) widgets.get("foodName");
		TextView foodPrice = (TextView) widgets.get("foodPrice");
		ImageView openAdd = (ImageView) widgets.get("openAdd");
		LinearLayout countControl = (LinearLayout) widgets.get("countControl");
		TextView dishCount = (TextView) widgets.get("dishCount");
		
		OutFoodDetailEntity outFoodDetailEntity = mDatas.get(position);
		foodName.setText(outFoodDetailEntity.getContentName());
		// The price text is the currency string from resources followed by the price as it stands.
		foodPrice.setText(mContext.getString(R.string.yuan) + outFoodDetailEntity.getPrice());
		dishCount.setText(String.valueOf(outFoodDetailEntity.getCcntentCount()));
		// Example: a count of 0 shows only the open button, while a count of 3 hides it and shows
		// the controls with "3".
		if(outFoodDetailEntity.getCcntentCount() == 0){
			openAdd.setVisibility(View.VISIBLE);
			countControl.setVisibility(View.GONE);
		}else {
			openAdd.setVisibility(View.GONE);
			countControl.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return  inflater.inflate(R.layout.item_right_foodmenu, null);
	}

	@Override
	public void onClick(View v) {
		ViewHolder holder = null;
		// The open button's direct parent is the tagged row root, while minus and plus sit one
		// level deeper inside countControl, so their grandparent holds the tag; this depends on
		// the item_right_foodmenu nesting.
		if(v.getId() == R.id.iv_openadd){
			holder = (ViewHolder)((View) v.getParent()).getTag();
		}else {
			holder = (ViewHolder)((View) v.getParent().getParent()).getTag();
		}
		OutFoodDetailEntity outFoodDetailEntity = mDatas.get(holder.position);
		// An entry still at -1 gets the adapter's typePosition, which setListData sets; -1 is also
		// the adapter's own starting value.
		if(outFoodDetailEntity.getTypePosition() == -1){
			//设置food分类的位置
			outFoodDetailEntity.setTypePosition(typePosition);
		}
		int dishesCount = outFoodDetailEntity.getCcntentCount();
		// When no branch changes the count, as with plus at 99, this stays true and countChange
		// and notifyCount still run.
		boolean addOrDel = true;//判断是加餐还是减餐
		if(v.getId() == R.id.iv_openadd){
			//开启加减按钮功能
			addOrDel = true;
			outFoodDetailEntity.setCcntentCount(dishesCount + 1);
		}else if(v.getId() == R.id.iv_delete){
			// Minus lowers only counts of at least 1; on reaching 0 the row switches back to the
			// open button at once, before notifyCount removes it.
			if((dishesCount - 1) >= 0){
				addOrDel = false;
				outFoodDetailEntity.setCcntentCount(dishesCount - 1);
				if(outFoodDetailEntity.getCcntentCount() == 0){
					holder.widgets.get("openAdd").setVisibility(View.VISIBLE);
					holder.widgets.get("countControl").setVisibility(View.GONE);
				}
			}
			
		}else if(v.getId() == R.id.iv_add){
			// Plus caps the count at 99: from 98 it goes to 99, from 99 it stays at 99.
			if((dishesCount + 1) < 100){
				addOrDel = true;
				outFoodDetailEntity.setCcntentCount(dishesCount + 1);
			}
		}
		//提供改变数量的接口
		countChange(addOrDel,holder.position,outFoodDetailEntity);
		//更新数据
		notifyCount(holder,outFoodDetailEntity);
	}
	
	/**
	 * 改变数量数据
	 * @param addOrDel
	 * @param foodPosition
	 */
	private void countChange(boolean addOrDel,int foodPosition,OutFoodDetailEntity outFoodDetailEntity){
		// The live entry goes to ShopCarEntity with isOrder, which nothing in this class changes
		// from false; the listener is called after that step, whether or not the clone threw.
		if(dishesCountListener != null){
			try {
				OutFoodDetailEntity outFoodDetail = (OutFoodDetailEntity) outFoodDetailEntity.clone();
				ShopCarEntity.getInstance().setData(outFoodDetailEntity,isOrder,addOrDel);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			dishesCountListener.dishesOnClick(typePosition,foodPosition,addOrDel);
		}
	}
	
	
	/**
	 * A zero count removes the row at holder.position and shifts later rows up; otherwise the
	 * entry is stored back at its place; either way the list redraws.
	 */
	private void notifyCount(ViewHolder holder,OutFoodDetailEntity outFoodDetailEntity) {
		if(outFoodDetailEntity.getCcntentCount() == 0){
			mDatas.remove(holder.position);
		}else {
			mDatas.set(holder.position, outFoodDetailEntity);
		}
		//更新adapter
		notifyDataSetChanged();
	}
	
	/**
	 * The base keeps the caller's list and already notifies; this also stores the category
	 * position that onClick stamps onto unassigned entries.
	 */
	public void setListData(int typePosition, List<OutFoodDetailEntity> data) {
		super.setListData(data);
		this.typePosition = typePosition;
		//更新adapter
		notifyDataSetChanged();
	}
	
}
