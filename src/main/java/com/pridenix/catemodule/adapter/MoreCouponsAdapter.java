/*
 * Lists a merchant's coupons. Every row shows the shop name given at construction, the coupon's
 * validity period and the coupon name. findViews stores the three text views under string keys,
 * and setValues reads them back by those keys to fill the row for each MerchantCoupon.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.MerchantDetail;

import java.util.Map;

public class MoreCouponsAdapter extends SinoBaseSimpleAdapter<MerchantDetail.MerchantCoupon> {
	/**
	 * The same value is shown on every row, whatever the coupon.
	 */
	private String shopName;

	public MoreCouponsAdapter(Context context, String shopName) {
		super(context);
		this.shopName = shopName;
	}

	@Override
	public void findViews(Map<String, View> widgets, int positon, View convertView) {
		View name = convertView.findViewById(R.id.mycoupon_item_name);
		View datetime = convertView.findViewById(R.id.mycoupon_item_date);
		View desc = convertView.findViewById(R.id.mycoupon_item_desc);
		widgets.put("name", name);
		widgets.put("datetime", datetime);
		widgets.put("desc", desc);
	}

	@Override
	public void setValues(View convertView, SinoBaseSimpleAdapter<MerchantDetail.MerchantCoupon>.ViewHolder holer, Map<String, View> widgets, int position) {
		TextView name = (TextView) widgets.get("name");
		TextView datetime = (TextView) widgets.get("datetime");
		TextView desc = (TextView) widgets.get("desc");
		MerchantDetail.MerchantCoupon couponItemEntity = mDatas.get(position);
		name.setText(shopName);
	    // The begin and end times are joined with "-" by concatenation, so a null value appears as
	    // the text "null".
	    datetime.setText(couponItemEntity.getValidBeginTime() + "-" + couponItemEntity.getValidEndTime()); 
		desc.setText(couponItemEntity.getCouponName());
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_mycoupon, null);
	}
}
