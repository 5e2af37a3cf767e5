/*
 * Lists the user's coupons with the merchant name, validity period, coupon name and a check box,
 * coloring each row by its state. findViews caches four views by key. setValues reads them back,
 * sets the texts, and picks the name color and the description background from the state string.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.CouponListEntity;

import java.util.Map;

public class CouponListAdapter extends SinoBaseSimpleAdapter<CouponListEntity> {

	public CouponListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {

		TextView datetime = (TextView) convertView.findViewById(R.id.mycoupon_item_date);
		TextView name = (TextView) convertView.findViewById(R.id.mycoupon_item_name);
		TextView desc = (TextView) convertView.findViewById(R.id.mycoupon_item_desc);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.mycoupon_listcoupon_checked);

		widgets.put("datetime", datetime);
		widgets.put("name", name);
		widgets.put("check", check);
		widgets.put("desc", desc);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		TextView state = (TextView) widgets.get("state");
		TextView datetime = (TextView) widgets.get("datetime");
		TextView name = (TextView) widgets.get("name");
		CheckBox check = (CheckBox) widgets.get("check");
		TextView desc = (TextView) widgets.get("desc");

		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});

		// The date text is always gray; only the name color and the description background depend
		// on the state.
		datetime.setTextColor(Color.GRAY);
		name.setText(mDatas.get(position).getMerchantName());
		datetime.setText(mDatas.get(position).getValidBeginTime() + "-" + mDatas.get(position).getValidEndTime());
		desc.setText(mDatas.get(position).getCouponName());
		// State "0" gives a red name on the _s background, and any other value, such as "1", gives
		// a gray name on the _u background. A null state throws NullPointerException here.
		if (mDatas.get(position).getState().equals("0")) {
			desc.setBackgroundResource(R.drawable.mycoupon_listcoupon_bg_right_s);
			name.setTextColor(Color.RED);
		} else {
			name.setTextColor(Color.GRAY);
			desc.setBackgroundResource(R.drawable.mycoupon_listcoupon_bg_right_u);
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		// This uses the same item layout as CanUseCouponsAdapter, which also holds the check box
		// that this adapter binds.
		return inflater.inflate(R.layout.item_mycoupon, null);
	}

}
