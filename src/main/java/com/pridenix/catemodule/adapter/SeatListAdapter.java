/*
 * Lists seat reservation orders. For each order, the row background marks it as unread, and an
 * icon and state text come from the operation state. The row also shows the update time, the
 * number of people, the store, the user's name with a suffix chosen by sex, and the phone number.
 * findViews stores the widgets under string keys, and setValues reads them back to fill each
 * SeatOrderListEntity row.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.SeatOrderListEntity;

import java.util.Map;

public class SeatListAdapter extends SinoBaseSimpleAdapter<SeatOrderListEntity> {
	public SeatListAdapter(Context mContext) {
		super(mContext);
	}
	
	/**
	 * 读取界面控件
	 */
	@Override
	public void findViews(Map widgets, int positon, View convertView) {
		ImageView imageview = (ImageView) convertView
				.findViewById(R.id.personcenter_myseat_lvimage);
		TextView state = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvstate);
		TextView store = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvstore);
		TextView datetime = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvtime);
		TextView peoplenum = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvpeoplenum);

		TextView name = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvname);
		TextView telphone = (TextView) convertView
				.findViewById(R.id.personcenter_myseat_lvtel);
		widgets.put("imageview", imageview);
		widgets.put("state", state);
		widgets.put("datetime", datetime);
		widgets.put("peoplenum", peoplenum);
		widgets.put("store", store);
		widgets.put("name", name);
		widgets.put("telphone", telphone);
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(
				R.layout.item_seat_list, null);
	}

	@Override
	public void setValues(View convertView,
			SinoBaseSimpleAdapter<SeatOrderListEntity>.ViewHolder holer,
			Map<String, View> widgets, int position) {
		ImageView imageview = (ImageView) widgets.get("imageview");
		TextView state = (TextView) widgets.get("state");
		TextView datetime = (TextView) widgets.get("datetime");
		TextView peoplenum = (TextView) widgets.get("peoplenum");
		TextView store = (TextView) widgets.get("store");
		TextView name = (TextView) widgets.get("name");
		TextView telphone = (TextView) widgets.get("telphone");
		
		//未读订单标识，"0"为未读
		if(mDatas.get(position).getReadFlag()!=null&&!mDatas.get(position).getReadFlag().equals("")){
			if(mDatas.get(position).getReadFlag().equals("0")){
				convertView.setBackgroundResource(R.color.seat_not_read_bg);
			}else{
				convertView.setBackgroundColor(Color.WHITE);
			}
		}else{
			convertView.setBackgroundColor(Color.WHITE);
		}
		// Every branch of the operation-state chain below also sets the image, so that chain
		// decides the icon the row ends with. A null seat state throws NullPointerException here.
		if(mDatas.get(position).getSeatState().equals("2")){
			imageview.setImageResource(R.drawable.myorder_title_ico_delete);
		}else{
			imageview.setImageResource(R.drawable.myorder_title_ico_ok);
		}
		
		// States "0", "1" and "2" get the ok icon. States "3", "4", "5" and any other value get
		// the delete icon with their own text. A null state throws NullPointerException.
		if(mDatas.get(position).getOperationState().equals("0")){
			state.setText("\u7edb\u590a\u7ddf\u6d93\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_ok);
		}else if(mDatas.get(position).getOperationState().equals("1")){
			state.setText("\u68f0\u52ee\ue179\u93b4\u612c\u59db");
			imageview.setImageResource(R.drawable.myorder_title_ico_ok);
		}else if(mDatas.get(position).getOperationState().equals("2")){
			state.setText("\u5bb8\u63d2\u57cc\u6434\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_ok);
		}else if(mDatas.get(position).getOperationState().equals("3")){
			state.setText("\u935f\u55d7\ue18d\u5bb8\u63d2\u53e7\u95c2\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_delete);
		}else if(mDatas.get(position).getOperationState().equals("4")){
			state.setText("\u5bb8\u53c9\u5ac6\u7f01\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_delete);
		}else if(mDatas.get(position).getOperationState().equals("5")){
			state.setText("\u5bb8\u63d2\u5f47\u5a11\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_delete);
		}else{
			state.setText("\u5bb8\u8336\u7e43\u93c8\ufffd");
			imageview.setImageResource(R.drawable.myorder_title_ico_delete);
		}
		// getUpdateTime must not be null. An empty value empties the view's text.
		if(!mDatas.get(position).getUpdateTime().isEmpty()){
			
			datetime.setText(mDatas.get(position).getUpdateTime());
		}else{
			datetime.setText("");
		}
		// The people count is followed by a fixed suffix through string concatenation.
		peoplenum.setText(mDatas.get(position).getSeatPeople() + "\u6d5c\ufffd");
		store.setText(mDatas.get(position).getOwnerName());
		
		// "1" picks one name suffix, and any other value picks the other. A null sex throws
		// NullPointerException.
		if(mDatas.get(position).getSex().equals("1")){
			name.setText(mDatas.get(position).getUserName() + " \u6fc2\u51b2\uff0b");
			
		}else{
			name.setText(mDatas.get(position).getUserName() + " \u934f\u5822\u6553");
				
		}
		
		// The phone is shown as given. setText with null leaves the view empty.
		telphone.setText(mDatas.get(position).getPhone());
	}
	
}
