/*
 * Builds a two-pane menu in code, with a category list on the left third of the screen and, on the
 * right two thirds, a title bar above the dish list for the selected category. Tapping a category
 * swaps the right list's data and title and moves the left highlight. Tapping plus or minus on a
 * dish comes back through dishesOnClick, which updates that category's count in the shared list
 * and redraws the left list. setData must be called before any click, because both callbacks index
 * into list. An optional ShopCountListener is told after each count change.
 */
package com.pridenix.catemodule.view.outfoodmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.entity.OutFoodListEntity;
import com.pridenix.catemodule.util.DensityUtils;
import com.pridenix.catemodule.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 外卖界面的左右联动listview集合控件
 */
public class OutFoodMenu extends RelativeLayout implements AdapterView.OnItemClickListener,
		RightFoodAdapter.dishesCountListener {

	private LeftFoodAdapter leftFoodAdapter;
	private RightFoodAdapter rightFoodAdapter;
	private ListView leftListView;
	private ListView rightListView;
	/**
	 * setData with isFirst false reloads the right list from this index.
	 */
	private int changedPosition;// 左列表当前选中的索引
	private ArrayList<OutFoodListEntity> list;// 菜品分类数据集合
	private TextView rightTextTitle;// 右边listview的titleview
	private ShopCountListener shopCountListener;
	
	public OutFoodMenu(Context context) {
		super(context);
		init(context);
	}
	
	public OutFoodMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OutFoodMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		leftListView = new ListView(context);
		rightListView = new ListView(context);
		rightTextTitle = new TextView(context);
		// 获取屏幕宽度
		int width = ScreenUtils.getScreenWidth(getContext());
		// The split uses integer division: a 1080-pixel screen gives 360 to the left list and 720
		// to the right, and the two always sum to the full width.
		int leftWidth = width / 3;
		int rightWidth = width - leftWidth;
		// 控件布局参数
		LayoutParams lf = new LayoutParams(leftWidth, LayoutParams.MATCH_PARENT);// 设置左列表的布局参数
		LayoutParams rf = new LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);// 设置右列表的布局参数
		LayoutParams rl = new LayoutParams(rightWidth, DensityUtils.dip2px(
				context, 34));// 设置右边列表的title的布局参数
		// The id gives the right list's BELOW rule an anchor, so the dish list starts under the
		// title.
		rightTextTitle.setId(R.id.foodmenu_righttitle);
		
		lf.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rf.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rf.addRule(RelativeLayout.BELOW, R.id.foodmenu_righttitle);
		rightTextTitle.setSingleLine();
		rightTextTitle.setEllipsize(TextUtils.TruncateAt.END);
		rightTextTitle.setTextSize(16);
		rightTextTitle.setBackgroundColor(context.getResources().getColor(R.color.c6));
		rightTextTitle.setTextColor(context.getResources().getColor(R.color.white));
		rightTextTitle.setGravity(Gravity.CENTER_VERTICAL);
		rightTextTitle.setPadding(20, 0, 0, 0);

		// 控件属性设置
		leftListView.setLayoutParams(lf);
		leftListView.setBackgroundColor(context.getResources().getColor(
				R.color.c15));
		rightListView.setLayoutParams(rf);
		rightTextTitle.setLayoutParams(rl);
		// 将控件添加到容器中
		addView(leftListView);
		addView(rightListView);
		addView(rightTextTitle);
		// 数据源绑定
		leftFoodAdapter = new LeftFoodAdapter(context);
		// Passing true as isOrder makes the cart drop a dish once its count falls to zero.
		rightFoodAdapter = new RightFoodAdapter(context, true);
		leftListView.setAdapter(leftFoodAdapter);
		rightListView.setAdapter(rightFoodAdapter);
		// 左列表绑定监听器监听
		leftListView.setOnItemClickListener(this);
		// Registers this view so that dish count changes on the right flow back to the badges on
		// the left.
		rightFoodAdapter.setDishesCountListener(this);
	}

	/**
	 * 设置数据
	 * @param list 菜品分类数据
	 * @param isFirst 是否为第一次设置数据
	 */
	public void setData(ArrayList<OutFoodListEntity> list, boolean isFirst) {
		this.list = list;
		// On first load the right pane shows category 0. An empty list leaves both adapters
		// untouched.
		if (isFirst) {
			if (!list.isEmpty()) {
				leftFoodAdapter.setListData(list);
				rightFoodAdapter.setListData(0, list.get(0).getDishesList());
				rightTextTitle.setText(list.get(0).getIndustryClassifyName());
			}
		} else {
			// On a reload the right pane keeps the category last clicked, and the left highlight
			// is left as it was.
			leftFoodAdapter.setListData(list);
			rightFoodAdapter.setListData(changedPosition, list.get(changedPosition).getDishesList());
		}
	}

	/**
	 * 左列表点击后联动右列表
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		changedPosition = position;
		// 设置右列表更改数据
		OutFoodListEntity outFoodListEntity = list.get(position);
		rightFoodAdapter.setListData(position, outFoodListEntity.getDishesList());
		rightTextTitle.setText(outFoodListEntity.getIndustryClassifyName());
		leftFoodAdapter.setSelectItem(position);
	}

	/**
	 * 获取右列表点击事件，并使其执行左列表相应更改
	 */
	@Override
	public void dishesOnClick(int parentPos, int childPos, boolean addOrDel) {
		// parentPos is the typePosition that the right adapter received with its data, so it is an
		// index into list.
		OutFoodListEntity outFoodListEntity = list.get(parentPos);
		int count;
		// For example, a category at 3 becomes 4 on add and 2 on delete.
		if (addOrDel) {//如果为加号 则加加 否 减减
			count = outFoodListEntity.getDishesCount() + 1;
		} else {
			count = outFoodListEntity.getDishesCount() - 1;
		}
		outFoodListEntity.setDishesCount(count);
		// The entity was changed in place, so set writes back the same object. setListData then
		// redraws the left list.
		list.set(parentPos, outFoodListEntity);
		leftFoodAdapter.setListData(list);
		// The listener is optional. It runs after the cart and counts are updated, so it can read
		// the new cart totals.
		if(null != shopCountListener){
			shopCountListener.countChange();
		}
	}
	
	public void setShopCountListener(ShopCountListener shopCountListener){
		this.shopCountListener = shopCountListener;
	}
	
	/**
	 * 修改购物车数量
	 */
	public interface ShopCountListener{
		void countChange();
	}
}
