/*
 * Binds Baidu cloud POI results (CloudPoiInfo) to merchant list rows through the
 * SinoBaseSimpleAdapter hooks. setAdapterLayout inflates the row, findViews stores each widget in
 * a map under a string key, and setValues reads the POI's title and extras fields and fills those
 * widgets by the same keys. Each service icon is shown or hidden by an integer flag in extras,
 * where 0 means show. setLocalSearch chooses whether the row shows a distance from the app's
 * stored location. Images load through the hosting SinoBaseActivity, so the context must be one.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;

import java.util.Map;

public class MerchantListAdapter extends SinoBaseSimpleAdapter<CloudPoiInfo> {
	/**
	 * When true, the distance view is made INVISIBLE, which keeps its space in the row, and no
	 * distance is worked out.
	 */
	private boolean isLocalSearch;
	
	
	
	private BitmapDisplayConfig displayConfig ;
	
	public MerchantListAdapter(Context mContext) {
		super(mContext);
		
	}

	@Override
	public void findViews(Map<String, View> widgets, int positon,
			View convertView) {
		

		// setValues reads these keys, so the two methods must use the same key strings.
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
		
		
	}

	@Override
	public void setValues(View convertView,
			SinoBaseSimpleAdapter<CloudPoiInfo>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		// Each extras value is cast to String, so a value of another type throws
		// ClassCastException.
		String title = mDatas.get(position).title;
		String area = (String) mDatas.get(position).extras.get("shopareaName");
		String industry = (String) mDatas.get(position).extras.get("industryClassifyIdChildName");
		String money = (String) mDatas.get(position).extras.get("perConsumption");
		String imageUrl = (String) mDatas.get(position).extras.get("shopImageUrl");
		String proIden = (String) mDatas.get(position).extras.get("proIden");
		if(isLocalSearch){
			
			widgets.get("distance").setVisibility(View.INVISIBLE);
		}else{
			widgets.get("distance").setVisibility(View.VISIBLE);
			// The distance is measured from the LatLng stored under "app_location_latlng" to this
			// POI's coordinates.
			LatLng mark = (LatLng) SinoValueManager.getValue(mContext, "app_location_latlng", null);
			LatLng dest = new LatLng(mDatas.get(position).latitude, mDatas.get(position).longitude);
			double distance = DistanceUtil.getDistance(mark, dest);
			int vals = (int) distance;
			// The distance is cut to whole metres. For example, 99.9 gives 99 and shows "<100m",
			// 540 shows "540m", and 2750 uses integer division, 2750/1000 = 2, to show "2km". A
			// value of -1 shows the fixed fallback text instead.
			if(vals != -1){
				((TextView)widgets.get("distance")).setText( vals<1000? (vals<100 ? "<100m" : vals + "m"):(vals/1000+"km"));
			} else {
				((TextView)widgets.get("distance")).setText("\u93c8\ue046\u7161");
			}
		}
		((TextView)widgets.get("title")).setText(title);
		
		// The level is cast to Integer. A null or 0 level becomes 0, which getStar maps to no
		// drawable.
		Integer star = (Integer) mDatas.get(position).extras.get("level");
		if(star == null || star == 0){
			star = 0;
		}
		int resId = getStar(star);
		// When getStar returns -1, the background is set to null, which clears a star left on a
		// recycled row.
		widgets.get("star").setBackgroundDrawable(resId !=-1 ? mContext.getResources().getDrawable(resId) : null);
		
		

		
		((TextView)widgets.get("address")).setText(area+ " " +industry);
		((TextView)widgets.get("money")).setText(money != null ?"\u6d5c\u54c4\u6f4e"+money+"\u934f\ufffd" : "");
		
		
		// The String overload unboxes the flag from extras, so a missing key throws
		// NullPointerException. A flag of 0 shows the icon and any other value hides it.
		configFuncation(position, "icon1", widgets, "provideServiceTakeout");
		configFuncation(position, "icon2", widgets, "provideServiceOrder");
		
		((SinoBaseActivity)mContext).bitmapUtils.display(widgets.get("shopImage"), imageUrl!=null?"http://192.168.10.86:9015/"+imageUrl:"");
		
		
		// icon3 starts hidden (1 is not 0). The proIden check below shows it only when the user's
		// identity matches and the discount flag is 0.
		configFuncation(position, "icon3", widgets, 1);
		
		
		
	    /*
		 * 根据折扣信息，首先判断proIden是否为空
		 */
		//用户身份判断条件
		if(!(proIden == null || proIden.length() == 0)){//如果长度不为空
			
			// A one-character proIden is compared whole against the app identity.
			if(proIden.length() > 0 && proIden.length() < 2){//如果长度大于0，小于2,则为单个字符时
			   if(SinoCateModule.getAppIdentity(mContext).equals(proIden)){
					
					configFuncation(position, "icon3", widgets, "provideServiceDiscount");
				}else{
					configFuncation(position, "icon3", widgets, 1);
				}
			}else{
				//如果长度大于等于2，按逗号拆分后逐个判断
				String [] idenArr = proIden.split(",");
				// Each comma-separated identity is checked in turn. A match applies the discount
				// flag and stops; an entry that doesn't match hides icon3. For example, with "1,3"
				// and identity "3", entry "1" hides the icon and entry "3" applies the flag and
				// ends the loop.
				for(String iden : idenArr){
					 if(SinoCateModule.getAppIdentity(mContext).equals(iden)){
							
							configFuncation(position, "icon3", widgets, "provideServiceDiscount");
							break;
						}else{
							configFuncation(position, "icon3", widgets, 1);
						}
				}
				
				
				
			}
		}
		
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		
		return inflater.inflate(R.layout.food_list_item, null);
	}
	
	/**
	 * Levels 1 to 5 map to star drawables. Level 0 and any other value return -1.
	 */
	private int getStar(int level){
		int drawableId = -1;
		switch (level) {
		case 0 :
			
			break;
		case 1 :
			drawableId = R.drawable.meishi_icon_star1;
			break;
		case 2 :
			drawableId = R.drawable.lb_startwo_y;
			break;
		case 3 :
			drawableId = R.drawable.lb_star3_y;
			break;
		case 4 :
			drawableId = R.drawable.lb_star4_y;
			break;
		case 5 :
			drawableId = R.drawable.lb_star_y;
			break;
		}
		return drawableId;
	}

	/**
	 * 
	 * @param isLocalSearch 是否是本地搜索
	 */
	public void setLocalSearch(boolean isLocalSearch) {
		// notifyDataSetChanged makes every visible row run setValues again, so the distance view
		// follows the new mode.
		this.isLocalSearch = isLocalSearch;
		notifyDataSetChanged();
	}
	
	
	/**
	 * iden 0 shows the view through the activity; any other value hides it with hideViewForGone.
	 */
	private void configFuncation(int position, String viewTag, Map<String, View> widgets, int iden){
		View view = widgets.get(viewTag);
		if(iden == 0){
			((SinoBaseActivity)mContext).showView(view);
		}else{
			((SinoBaseActivity)mContext).hideViewForGone(view);
		}
	}
	
	private void configFuncation(int position, String viewTag, Map<String, View> widgets, String field){
		// The cast to Integer is unboxed to int, so a missing or null field throws
		// NullPointerException.
		int iden = (Integer) mDatas.get(position).extras.get(field);
		configFuncation(position, viewTag, widgets, iden);
	}

}
