/*
 * Shows a merchant's goods in an expandable list. Each group row is a GoodsItem that shows its
 * channel name, and each child row is one GoodsDetail from that group's content list, showing an
 * image, name, price and detail text. Data comes in through setListData, which takes the channel
 * list from a MerchantGoods; until then every count is 0. Child rows are read straight from the
 * group's list each time they are drawn, and images load through the hosting SinoBaseActivity's
 * bitmapUtils, so the context must be that activity.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.entity.GoodsDetail;
import com.pridenix.catemodule.entity.GoodsItem;
import com.pridenix.catemodule.entity.MerchantGoods;

import java.util.List;

/**
 * 商家商品列表适配器
 */
public class MerchantDetailGoodAdapter extends BaseExpandableListAdapter {

	/**
	 * Group rows, taken from the MerchantGoods channel list. Until setListData runs this is null,
	 * and the count and lookup methods treat null the same as an empty list.
	 */
	private List<GoodsItem> groupList;
	/**
	 * Set again on every getChildView call to the content list of the group being drawn; only that
	 * call reads it.
	 */
	private List<GoodsDetail> childList;
	private Context context;

	/**
	 * Kept so that clearData can reach the channel list again. It is null until setListData runs,
	 * so clearData must not be called before then.
	 */
	private MerchantGoods goods;

	public MerchantDetailGoodAdapter(Context context) {
		this.context = context;
	}

	/**
	 * groupList is whatever getChannelList returns. notifyDataSetChanged makes the list view query
	 * the counts and rows again.
	 */
	public void setListData(MerchantGoods goods) {
		this.goods = goods;
		groupList = goods.getChannelList();
		notifyDataSetChanged();
	}

	public void clearData() {
		goods.getChannelList().clear();
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// A null list and an empty list both give 0 group rows.
		return groupList != null && groupList.size() > 0 ? groupList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childSize = 0;
		if (groupList != null && groupList.size() > 0) {
			// The child count is the size of that group's content list, or 0 when there are no
			// groups.
			childSize = groupList.get(groupPosition).getChannelContentList().size();
		}
		return childSize;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object group = null;
		if (groupList != null && groupList.size() > 0)
			group = groupList.get(groupPosition);
		return group;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object child = null;
		if (groupList != null && groupList.size() > 0)
			child = groupList.get(groupPosition).getChannelContentList().get(childPosition);
		return child;
	}

	@Override
	public long getGroupId(int groupPosition) {
		long groupdId = 0;
		if (groupList != null && groupList.size() > 0)
			groupdId = Long.parseLong(groupList.get(groupPosition).getChannelId());
		return groupdId;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		long childId = 0;
		if (groupList != null && groupList.size() > 0)
			childId = Long.parseLong(groupList.get(groupPosition).getChannelContentList().get(childPosition).getContentId());
		return childId;
	}

	@Override
	public boolean hasStableIds() {
		// false tells the list view not to match rows by id across data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHoler holer;
		// A new row view is inflated once, and its widgets are cached in a holder stored as the
		// view's tag. A recycled view gets its holder back from the tag, so findViewById is not
		// repeated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.merchant_goods_group, null);
			holer = new GroupViewHoler();
			holer.groupName = (TextView) convertView.findViewById(R.id.group_name);
			holer.groupArrow = (ImageView) convertView.findViewById(R.id.group_arrow);
			convertView.setTag(holer);
		} else {
			holer = (GroupViewHoler) convertView.getTag();
		}

		// Only the channel name is bound to the group row.
		holer.groupName.setText((groupList.get(groupPosition)).getChannelName());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// Every child field below, including the image path added to the fixed host prefix, is
		// read from this list by childPosition.
		childList = groupList.get(groupPosition).getChannelContentList();
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.merchant_goods_child, null);
			holder = new ChildViewHolder();
			holder.childBanner = (ImageView) convertView.findViewById(R.id.child_banner);
			holder.childName = (TextView) convertView.findViewById(R.id.child_name);
			holder.childPrice = (TextView) convertView.findViewById(R.id.child_price);
			holder.childContent = (TextView) convertView.findViewById(R.id.child_content);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();

		}
		((SinoBaseActivity) context).bitmapUtils.display(holder.childBanner, "http://192.168.10.86:9015/" + childList.get(childPosition).getContentImageUrl());
		holder.childName.setText(childList.get(childPosition).getContentName());
		// The price is turned into text by string concatenation, followed by a fixed suffix.
		holder.childPrice.setText(childList.get(childPosition).getPrice() + "\u934f\ufffd");
		holder.childContent.setText(childList.get(childPosition).getContentDetail());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// false keeps child rows from being selectable in the list view.
		return false;
	}

	/**
	 * Caches a child row's four widgets so a recycled view skips findViewById.
	 */
	class ChildViewHolder {

		public ImageView childBanner;

		public TextView childName;

		public TextView childPrice;

		public TextView childContent;
	}

	public class GroupViewHoler {

		public TextView groupName;

		public ImageView groupArrow;
	}

}
