/*
 * Lists a merchant's goods in an expandable list fed by the hosting MerchantDetailActivity.
 * findView wires up the list, and onActivityCreated registers this fragment for data and attaches
 * the adapter. onDetailGoods then passes any non-empty goods to that adapter.
 */
package com.pridenix.catemodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.adapter.MerchantDetailGoodAdapter;
import com.pridenix.catemodule.entity.MerchantDetail;
import com.pridenix.catemodule.entity.MerchantGoods;

/**
 * 商家详情界面--商品
 */
public class MerchantDetailGood extends SinoBaseFragment implements MerchantDetailActivity.onActivityDataListener,ExpandableListView.OnGroupClickListener {
	private MerchantDetailGoodAdapter adapter;
	private ExpandableListView listview;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchant_detail_good,null);
    }

    @Override
    public void findView(View contentView) {
    	listview = (ExpandableListView)contentView.findViewById(R.id.merchant_goods);
    	// Drops the built-in group indicator so the adapter's arrow, which onGroupClick swaps, is
    	// the only one shown.
    	listview.setGroupIndicator(null);
    	listview.setOnGroupClickListener(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	((MerchantDetailActivity) mActivity).setOnDataListener2(this);
    	adapter = new MerchantDetailGoodAdapter(mActivity);
    	listview.setAdapter(adapter);
    }



	@Override
	public void onDetailInfo(MerchantDetail detail) {
		
	}

	@Override
	public void onDetailGoods(MerchantGoods goods) {
		if (goods!=null) {
			// Null or empty goods leave the adapter's earlier data in place.
			if (goods.getChannelList().size()>0) {
				adapter.setListData(goods);
			}
		}
		
	}

	
	@Override
	public boolean onGroupClick(ExpandableListView expandableListView,
			View view, int groupPosition, long id) {
		// Assumes the adapter stored a GroupViewHoler as the group view's tag.
		MerchantDetailGoodAdapter.GroupViewHoler gholder = (MerchantDetailGoodAdapter.GroupViewHoler) view.getTag();
		// 切换分组箭头图标
		if (!expandableListView.isGroupExpanded(groupPosition)) {
			gholder.groupArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fx));
		} else {
			gholder.groupArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_f));
		}
		// Returning false lets the list expand or collapse the group itself.
		return false;
	}


}
