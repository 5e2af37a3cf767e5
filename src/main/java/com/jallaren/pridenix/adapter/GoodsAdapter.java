/*
 * Fills goods rows from the fixed home_goods_item layout, reusing recycled rows and setting name,
 * price and picture for the item at each position.
 */
package com.jallaren.pridenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.dao.http.ConnectionUtil;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * Goods in list order: picture, name and price.
 */
public class GoodsAdapter extends ArrayAdapter<GoodsBean> {

	public GoodsAdapter(Context context, List<GoodsBean> list) {
		super(context, R.layout.home_goods_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The same layout id is passed to super and inflated here, so both refer to one row
		// design.
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.home_goods_item, parent, false);
		GoodsBean goods = getItem(position);
		((TextView) view.findViewById(R.id.goods_name)).setText(goods.getName());
		((TextView) view.findViewById(R.id.price)).setText("￥" + goods.getPrice());
		// The picture path is joined to ConnectionUtil.localUrl before FinalBitmap loads it.
		FinalBitmap.create(getContext()).display(view.findViewById(R.id.goods_img), ConnectionUtil.localUrl + goods.getImg());
		return view;
	}
}
