/*
 * Renders a buyer's food orders as rows showing the owner name, a price with a fixed prefix, the
 * creation time, a background that marks unread orders, and a status badge. findViews caches five
 * widgets per row by key. setValues reads them back, derives the row background from the read
 * flag, and derives the badge text, drawable and text color from the order finish state.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.BuyFoodOrderListEntity;

import java.util.Map;

public class BuyFoodListAdapter extends SinoBaseSimpleAdapter<BuyFoodOrderListEntity> {

	public BuyFoodListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map widgets, int positon, View convertView) {

		TextView state = (TextView) convertView.findViewById(R.id.mybuyfood_item_state);
		TextView money = (TextView) convertView.findViewById(R.id.mybuyfood_item_money);
		TextView datetime = (TextView) convertView.findViewById(R.id.mybuyfood_item_date);
		TextView name = (TextView) convertView.findViewById(R.id.mybuyfood_item_name);
		LinearLayout mLayout = (LinearLayout) convertView.findViewById(R.id.layout_item);
		
		widgets.put("state", state);
		widgets.put("money", money);
		widgets.put("datetime", datetime);
		widgets.put("name", name);
		widgets.put("mLayout", mLayout);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		TextView state = (TextView)widgets.get("state");
		TextView datetime = (TextView)widgets.get("datetime");
		TextView money = (TextView)widgets.get("money");
		TextView name = (TextView)widgets.get("name");
		LinearLayout mLayout = (LinearLayout)widgets.get("mLayout");

		name.setText(mDatas.get(position).getOwnerName());
		// A constant prefix is concatenated before the price string, so a null price prints as the
		// text null after it.
		money.setText("\u697c" + mDatas.get(position).getActualPrice());
		datetime.setText(mDatas.get(position).getCreateTime());
		
		// 未读的订单使用单独的背景色
		if ((mDatas.get(position).getReadFlag() == null) || (mDatas.get(position).getReadFlag().equals(""))) {
			// A null or empty read flag is treated like a read order and gets the white
			// background.
			mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			// A numeric flag of 1 means read and gives white, while 0 gives the seat_not_read_bg
			// color. Any other number leaves the background as it was, and non-numeric text makes
			// parseInt throw NumberFormatException.
			if (Integer.parseInt(mDatas.get(position).getReadFlag()) == 1) {
				mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			} else if (Integer.parseInt(mDatas.get(position).getReadFlag()) == 0) {
				mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.seat_not_read_bg));
			}
		}
		
		// 按订单状态设置文字和背景，空状态与 0 相同
		if(TextUtils.isEmpty(mDatas.get(position).getOrderFinishState())){
			// Any other non-numeric text reaches parseInt, which throws.
			state.setText("\u93c8\ue045\u5e34\u9357\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_notorder_normal);
			state.setTextColor(Color.GRAY);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 0){
			state.setText("\u93c8\ue045\u5e34\u9357\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_notorder_normal);
			state.setTextColor(Color.GRAY);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 1){
			// States 1 to 6 use white text on a colored drawable, while state 7 uses red text on
			// the await drawable.
			state.setText("\u5bb8\u53c9\u5e34\u9357\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_arrival_normal);
			state.setTextColor(Color.WHITE);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 2){
			state.setText("\u95b0\u5d89\ufffd\u4f77\u8151");
			// States 2 and 6 share the cancel drawable, and states 4 and 5 share the ok drawable;
			// each pair differs only in its label.
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_cancel_normal);
			state.setTextColor(Color.WHITE);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 3){
			// Each branch parses the state string again. For example, state "3" is parsed four
			// times, failing the 0, 1 and 2 checks before matching here.
			state.setText("\u5bb8\u63d2\u756c\u93b4\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_close_normal);
			state.setTextColor(Color.WHITE);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 4){
			state.setText("\u5bb8\u63d2\u53e7\u95c2\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_ok_normal);
			state.setTextColor(Color.WHITE);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 5){
			state.setText("\u5bb8\u53c9\u5ac6\u7f01\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_ok_normal);
			state.setTextColor(Color.WHITE);
		} else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 6){
			state.setText("\u5bb8\u63d2\u5f47\u5a11\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_cancel_normal);
			state.setTextColor(Color.WHITE);
		}else if(Integer.parseInt(mDatas.get(position).getOrderFinishState()) == 7){
			// A number outside 0 to 7 matches no branch, so the badge keeps whatever text,
			// drawable and color the row last had.
			state.setText("\u5bb8\u8336\u7e43\u93c8\ufffd");
			state.setBackgroundResource(R.drawable.mytakeaway_function_btn_await_normal);
			state.setTextColor(Color.RED);
		}
	}
	
	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		// Inflating with a null parent means the root layout parameters of item_mybuyfood are not
		// resolved against the list.
		return inflater.inflate(R.layout.item_mybuyfood, null);
	}
	
	

}
