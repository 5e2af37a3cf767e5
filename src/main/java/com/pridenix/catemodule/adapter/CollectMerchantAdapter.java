/*
 * Shows the user's collected merchants with name, average price, district and industry, a star
 * image, a shop banner, and the distance from the phone's stored location. Each row also has an
 * optional check box for selecting entries. A boolean array parallel to the data list holds each
 * row's check state. setListData sizes the array, a check box click writes into it through the row
 * position kept in the view tag, and setValues restores it when rows are rebound. setAllState and
 * getCheckResult let the caller select everything or read the choices, and setCheckVisiable shows
 * or hides every check box at once.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.CollectMerchat.CollectList;
import com.pridenix.catemodule.util.TextUtil;

import java.util.List;
import java.util.Map;

public class CollectMerchantAdapter extends SinoBaseSimpleAdapter<CollectList> implements View.OnClickListener {

	private BitmapDisplayConfig displayConfig;
	private boolean isShowCheck;
	private Button cancelButton;

	/**
	 * There is one entry per item in the data list, false by default. setListData replaces the
	 * array, which drops all marks.
	 */
	private boolean[] checkResult;

	public CollectMerchantAdapter(Context mContext) {
		super(mContext);
	}
	
	public void setCancelButton(Button cancelButton) {
		this.cancelButton = cancelButton;
	}
	@Override
	public void setListData(List<CollectList> data) {
		super.setListData(data);
		// Because the array is sized from data, a null list throws NullPointerException here.
		checkResult = new boolean[data.size()];
	}
	

	@Override
	public void findViews(Map widgets, int position, View convertView) {
		widgets.put("title", convertView.findViewById(R.id.food_list_item_title));
		widgets.put("star", convertView.findViewById(R.id.food_list_item_star));
		widgets.put("address", convertView.findViewById(R.id.food_list_item_address));
		widgets.put("money", convertView.findViewById(R.id.food_list_item_custom));
		widgets.put("distance", convertView.findViewById(R.id.food_list_item_distance));

		widgets.put("shopImage", convertView.findViewById(R.id.food_list_item_banner));
		widgets.put("icon1", convertView.findViewById(R.id.food_list_item_icon1));
		widgets.put("icon2", convertView.findViewById(R.id.food_list_item_icon2));
		widgets.put("icon3", convertView.findViewById(R.id.food_list_item_icon3));
		widgets.put("iconContainer", convertView.findViewById(R.id.food_list_item_icon_container));
		widgets.put("delete", convertView.findViewById(R.id.delete_collect_merchant));
	}
	
	public void setCheckVisiable(boolean showCheck){
		isShowCheck = showCheck;
		notifyDataSetChanged();
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {

		String title = mDatas.get(position).getOwnerName();
		String industry = mDatas.get(position).getIndustryName();
		String money = mDatas.get(position).getAvgprice();
		String imageUrl = mDatas.get(position).getShopImageUrl();
		String area = mDatas.get(position).getDistrictName();
		String star;
		// Null or empty star text falls back to "0", which getStar maps to -1, so the star image
		// is cleared.
		if(mDatas.get(position).getStar() != null && !"".equals(mDatas.get(position).getStar())){
			 star = mDatas.get(position).getStar();
		}else{
			 star = "0";
		}
		((TextView) widgets.get("title")).setText(title);
		((TextView) widgets.get("money")).setText(money != null ? "\u6d5c\u54c4\u6f4e\u5a11\u5823\u5782" + money + "\u934f\ufffd" : "");
		((TextView) widgets.get("address")).setText(area + " " + industry);
		
		
		((CheckBox) widgets.get("delete")).setOnClickListener(this);
		((CheckBox) widgets.get("delete")).setChecked(checkResult[position]);
		// The position tag tells onClick which slot of checkResult to update. The checked state
		// set just above comes from that array because rows are reused. setChecked does not fire
		// the click listener, so this restore never writes back into the array.
		widgets.get("delete").setTag(position);
		if (isShowCheck) {
			widgets.get("delete").setVisibility(View.VISIBLE);
		} else {
			widgets.get("delete").setVisibility(View.GONE);;
		}

		// INVISIBLE keeps the icon row's space in the layout while hiding it for every merchant.
		widgets.get("iconContainer").setVisibility(View.INVISIBLE);
		// The phone position comes from SinoValueManager under app_location_latlng with a null
		// default. The merchant's lat and lon strings must parse as doubles, or parseDouble
		// throws.
		LatLng phoneLoaction = (LatLng) SinoValueManager.getValue(mContext, "app_location_latlng", null);
		LatLng endLatlng = new LatLng(Double.parseDouble(mDatas.get(position).getLat()), Double.parseDouble(mDatas.get(position).getLon()));
		int distance = (int) DistanceUtil.getDistance(phoneLoaction, endLatlng);
		// A result of -1 shows a fixed text instead. Otherwise, values under 1000 show meters and
		// larger ones show whole kilometers by integer division; for example, 2500 becomes 2km.
		if(distance != -1){
			((TextView) widgets.get("distance")).setText(distance < 1000 ? distance + "m" : String.valueOf(distance/1000) + "km");
		}else{
			((TextView) widgets.get("distance")).setText("\u93c8\ue046\u7161");
		}
		
		// Non-numeric star text throws here. A resId of -1 sets a null background, which removes
		// any star image left from a recycled row. mContext must be a SinoBaseActivity, because
		// its bitmapUtils loads the banner from a server base address plus the image path, or from
		// an empty path when there is none.
		int resId = getStar(Integer.parseInt(star));
		((ImageView) widgets.get("star")).setBackgroundDrawable(
				resId != -1 ? 
				mContext.getResources()
				.getDrawable(resId) : null);
		((SinoBaseActivity) mContext).bitmapUtils.display(widgets.get("shopImage"), imageUrl != null ? "http://203.0.113.86:9015/" + imageUrl : "");
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.food_list_item, null);
	}
	
	/**
	 * This returns the live array rather than a copy, so callers see and can change the adapter's
	 * selection state directly.
	 */
	public boolean[] getCheckResult(){
		return checkResult;
		
	}

	/**
	 * Before setListData has run, the array is null and the call does nothing. Otherwise every
	 * slot is set and the rows are redrawn so the check boxes reflect the new state.
	 */
	public void setAllState(boolean state) {
		if(checkResult != null){
			for(int i = 0; i < checkResult.length; i++){
				checkResult[i] = state;
			}
			notifyDataSetChanged();
		}
		
	}

	/**
	 * 根据星级返回对应的星星图片资源，无对应图片时返回 -1
	 */
	private int getStar(int property) {
		int draw = -1;
		switch (property) {
		// Zero, negative values and values above 5 all leave draw at -1.
		case 0:
			break;
		case 1:
			draw = R.drawable.meishi_icon_star1;
			break;
		case 2:
			draw = R.drawable.lb_startwo_y;
			break;
		case 3:
			draw = R.drawable.lb_star3_y;
			break;
		case 4:
			draw = R.drawable.lb_star4_y;
			break;
		case 5:
			draw = R.drawable.lb_star_y;
			break;
		}

		return draw;
	}

	private boolean tempState;
	@Override
	public void onClick(View v) {
		// The tag set in setValues is converted back to an int index, and that slot then takes the
		// box's checked value after the click.
		int position = TextUtil.objectToInt(v.getTag());
		if(checkResult[position] != ((CheckBox)v).isChecked()){
			checkResult[position] = ((CheckBox)v).isChecked();
		}
		
	}


}
