/*
 * Lists coupons the user can apply, showing the owner name, validity period and coupon name in
 * each row. findViews caches the three views without casting them. setValues casts them to
 * TextView and fills them from the entity at the position.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.CanUseCouponItemEntity;

import java.util.Map;

public class CanUseCouponsAdapter extends SinoBaseSimpleAdapter<CanUseCouponItemEntity> {

	public CanUseCouponsAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {
		View name = convertView.findViewById(R.id.mycoupon_item_name);
		View datetime = convertView.findViewById(R.id.mycoupon_item_date);
		View desc = convertView.findViewById(R.id.mycoupon_item_desc);
		widgets.put("name", name);
		widgets.put("datetime", datetime);
		widgets.put("desc", desc);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView name = (TextView) widgets.get("name");
		TextView datetime = (TextView) widgets.get("datetime");
		TextView desc = (TextView) widgets.get("desc");
		CanUseCouponItemEntity couponItemEntity = mDatas.get(position);
		name.setText(couponItemEntity.getOwnerName());
		// The begin and end times are joined with a hyphen as plain strings, so a null end prints
		// as null after the hyphen.
		datetime.setText(couponItemEntity.getValidBeginTime() + "-" + couponItemEntity.getValidEndTime());
		desc.setText(couponItemEntity.getCouponName());
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		// This shares the item_mycoupon layout with CouponListAdapter but does not bind that
		// layout's check box.
		return inflater.inflate(R.layout.item_mycoupon, null);
	}

}
