/*
 * Shows shops as rows with merchant name and address, plus a call button per row. Tapping the
 * button finds the row's shop through the holder tag on the button's parent and opens a
 * confirmation dialog. Confirming starts the dialer with the shop's number.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.ShopInfoEntity;
import com.pridenix.catemodule.view.SinoFoodDialog;

import java.util.Map;

public class ShopListAdapter extends SinoBaseSimpleAdapter<ShopInfoEntity> implements View.OnClickListener{


	public ShopListAdapter(Context mContext) {
		super(mContext);
	}
	
	@Override
	public void findViews(Map<String, View> widgets, int positon, View convertView) {
		View shopName = convertView.findViewById(R.id.tv_shopname);
		View shopAddress = convertView.findViewById(R.id.tv_shopaddress);
		// Only the phone button gets a click listener; it is kept in widgets, though setValues
		// reads only name and address.
		View shopPhone = convertView.findViewById(R.id.iv_callphone);
		shopPhone.setOnClickListener(this);
		widgets.put("shopName", shopName);
		widgets.put("shopAddress", shopAddress);
		widgets.put("shopPhone", shopPhone);
	}


	@Override
	public void setValues(View convertView, ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView shopName = (TextView) widgets.get("shopName");
		TextView shopAddress = (TextView) widgets.get("shopAddress");
		ShopInfoEntity shopInfoEntity = mDatas.get(position);
		shopName.setText(shopInfoEntity.getMerchantName());
		shopAddress.setText(shopInfoEntity.getAddress());
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_shoplist, null);
	}
	
	public void showCallPhone(final String phoneNumber) {
		// A null or empty number shows no dialog at all.
		if(!TextUtils.isEmpty(phoneNumber)){
			// 确认打电话
			final SinoFoodDialog mDialog = new SinoFoodDialog(mContext);
			mDialog.setmMessage(mContext.getString(R.string.do_you_callphone));
			mDialog.mCancle.setText(mContext.getString(R.string.no_call));
			mDialog.mSure.setText(mContext.getString(R.string.now_call));
			mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.mSure.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in, so the user still
					// places the call; NEW_TASK lets startActivity run when mContext is not an
					// Activity.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					mDialog.dismiss();
				}
			});
			mDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// The button's direct parent must be the tagged row root, or the cast to ViewHolder fails.
		int position = ((ViewHolder) ((View) v.getParent()).getTag()).position;
		if(v.getId() == R.id.iv_callphone){
			ShopInfoEntity shopInfoEntity = mDatas.get(position);
			showCallPhone(shopInfoEntity.getPhone());
		}
	}
}
