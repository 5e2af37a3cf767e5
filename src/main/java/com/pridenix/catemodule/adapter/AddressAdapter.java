/*
 * Shows a list of address strings, one per row, each with a delete control; clicking delete
 * removes that string from the backing list and redraws the list. findViews registers the two row
 * widgets under keys that setValues later reads back, and the adapter itself is the click listener
 * for every delete view.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;

import java.util.Map;

/**
 * 地址列表，每项可删除
 */
public class AddressAdapter extends SinoBaseSimpleAdapter<String> implements View.OnClickListener {

	public AddressAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map view, int positon, View convertView) {
		View tv_address = convertView.findViewById(R.id.tv_address);
		View tv_delete = convertView.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(this);
		view.put("address", tv_address);
		view.put("delete", tv_delete);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		TextView tv_address = (TextView) widgets.get("address");
		tv_address.setText(mDatas.get(position));
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_address, null);
	}
	
	@Override
	public void onClick(View clickedView) {
		if (clickedView.getId() == R.id.tv_delete) {
			// The delete view's parent must carry the row's ViewHolder as its tag; that holder's
			// position field picks the list entry to remove.
			ViewHolder vh = (ViewHolder) ((View)clickedView.getParent()).getTag();
			int removeposition = vh.position;
			mDatas.remove(removeposition);
			this.notifyDataSetChanged();
		}
	}

}
