/*
 * A two-level pick list shown in a PopupWindow. The left ListView holds parent entries and the
 * right ListView fills with the chosen parent's children; a separate vertical panel of three text
 * rows can be shown in place of both lists. Callers load parents with setMenuData, size the
 * content with setHeight or setSortView, then call show with an anchor view. The two
 * CascadeMenuAdapters hold each other's ListView, and their clicks return through onClick here.
 * That method either fills the right list or reports the final choice to the onRightViewItemClick
 * listener and dismisses. dismiss drops the popup and clears hasData, so data must be set again
 * before the next show.
 */
package com.pridenix.catemodule.view.cascademenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.util.DensityUtils;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CascadeMenu extends LinearLayout implements CascadeMenuAdapter.OnItemClickListener {
    private ListView mLeftView;
    private ListView mRightView;
    private LinearLayout sortView;
    private TextView all,seat,takeout;
    private CascadeMenuAdapter mLeftAdapter, mRightAdapter;
    private List<CascadeMenuEntity> mLeftData, mRightData;
    private onRightViewItemClick onRightViewItemClick;
    private PopupWindow mPopupWindow;
    /**
     * width is the screen width. height starts as the screen height and is replaced by setHeight
     * or setSortView before the popup is built.
     */
    private int width, height;
    /**
     * Set by makeLeftData and cleared by dismiss; show returns without doing anything while this
     * is false.
     */
    private boolean hasData;
    /**
     * Passed back unchanged to the listener so it can tell which trigger view opened the menu.
     */
    private View clickView;
    private List<CascadeMenuEntity> mMenuData;
    private int parentPos;
    
    public CascadeMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public CascadeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CascadeMenu(Context context) {
        super(context);
        init();
    }

    /**
     * Children are added in this order: hidden sort panel, left list, right list. Both lists share
     * one weight-1 layout so they split the width equally.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.color.black_transparency);
        sortView =new LinearLayout(getContext());
        sortView.setOrientation(LinearLayout.VERTICAL);
        sortView.setBackgroundColor(Color.WHITE);
        all = makeSortItem(getResources().getString(R.string.food_list_sort_value3));
        seat = makeSortItem(getResources().getString(R.string.food_list_sort_value1));
        takeout = makeSortItem(getResources().getString(R.string.food_list_sort_value2));
        sortView.addView(makeLine());
        sortView.addView(all);
        sortView.addView(makeLine());
        sortView.addView(seat);
        sortView.addView(makeLine());
        sortView.addView(takeout);
        sortView.addView(makeLine());
        sortView.setVisibility(GONE);
        addView(sortView);
        
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        viewParams.weight=1.0f;
        
        
        width = ScreenUtils.getScreenWidth(getContext());
        height = ScreenUtils.getScreenHeight(getContext());

        mLeftData = new ArrayList<CascadeMenuEntity>();
        mRightData = new ArrayList<CascadeMenuEntity>();
        mLeftAdapter = new CascadeMenuAdapter(getContext());
        mRightView = new ListView(getContext());
        mLeftView = new ListView(getContext());
        mLeftView.setDividerHeight(0);
        mLeftView.setLayoutParams(viewParams);
        mLeftView.setAdapter(mLeftAdapter);
        mLeftView.setBackgroundResource(R.color.white);
        mLeftView.setVerticalScrollBarEnabled(false);
        // Each adapter is given the opposite ListView. Which peer is set decides whether the
        // adapter behaves as the parent list or the child list.
        mLeftAdapter.setRightView(mRightView);
        addView(mLeftView);

        mRightAdapter = new CascadeMenuAdapter(getContext());
        mRightView.setDividerHeight(0);
        mRightView.setLayoutParams(viewParams);
        mRightView.setBackgroundResource(R.color.cascade_two_listview_bg);

        mRightView.setAdapter(mRightAdapter);
        mRightView.setVerticalScrollBarEnabled(false);
        mRightAdapter.setLeftView(mLeftView);
        addView(mRightView);

        mRightAdapter.setOnItemClickListener(this);
        mLeftAdapter.setOnItemClickListener(this);
    }
    
    private TextView makeSortItem(String content){
    	TextView textView=new TextView(getContext());
    	textView.setGravity(Gravity.LEFT);
    	textView.setPadding(DensityUtils.px2dip(getContext(), 70), DensityUtils.px2dip(getContext(), 100), 0, DensityUtils.px2dip(getContext(), 100));
    	// Sort rows use the same selector background as the list rows, so they look and press
    	// alike.
    	textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cascade_menu_selector));
    	textView.setText(content);
    	return textView;
    }
    
    private View makeLine(){
    	View view=new View(getContext());
    	view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.px2dip(getContext(), 5)));
    	view.setBackgroundColor(getResources().getColor(R.color.foot_list_title_line));
    	return view;
    }
    
    
   /**
    * 列表高度设置为传入高度的3/4
    * @param height
    */
    public void setHeight(int height) {
    	// Visibility is switched only when the context is a SinoBaseActivity. With any other
    	// context the sizes still change, but the views keep their current visibility.
    	if(getContext() instanceof SinoBaseActivity){
			((SinoBaseActivity)getContext()).showView(mLeftView);
			((SinoBaseActivity)getContext()).showView(mRightView);
			((SinoBaseActivity)getContext()).hideViewForGone(sortView);
		}
        // The lists get three quarters of the given height; for example, 800 gives 600. The full
        // value is kept as the popup height, so the remaining quarter shows this view's
        // semi-transparent background under the lists.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height*3/4);
        mLeftView.setLayoutParams(viewParams);
        mRightView.setLayoutParams(viewParams);
        mLeftAdapter.setItemPadding(0, DensityUtils.px2dip(getContext(), 70), 0, DensityUtils.px2dip(getContext(), 70));
        mRightAdapter.setItemPadding(0, DensityUtils.px2dip(getContext(), 70), 0, DensityUtils.px2dip(getContext(), 70));
        viewParams.weight=1.0f;
        this.height = height;
    }
    
    /**
     * Counterpart of setHeight that hides both lists and shows the sort panel at three quarters
     * height. The panel is sized only inside the SinoBaseActivity check, but the popup height is
     * stored in every case.
     */
    public void setSortView(int height) {
    	if(getContext() instanceof SinoBaseActivity){
			((SinoBaseActivity)getContext()).hideViewForGone(mLeftView);
			((SinoBaseActivity)getContext()).hideViewForGone(mRightView);
			sortView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height*3/4));
			((SinoBaseActivity)getContext()).showView(sortView);
		}
        this.height = height;
    }
    
    public void setClickView(View view){
    	this.clickView = view;
    }
    
    
    public void setMenuData(List<CascadeMenuEntity> entity) {
        // A null list is ignored and the previous menu data stays in place.
        if (entity != null) {
        	mMenuData = entity;
            makeLeftData();
        }
    }
    
    /**
     * 设置左侧适配器的 isRight 标志
     */
    public void hasRight(boolean hasRight){
    	mLeftAdapter.setRight(hasRight);
    }
    
    /**
     * Also empties mRightData, but only the left adapter is notified.
     */
    public void setMenuDataNotify(List<CascadeMenuEntity> entity){
    	setMenuData(entity);
    	if(mRightData.size()>0){
    		mRightData.clear();
    	}
    	mLeftAdapter.notifyDataSetChanged();
    }

    private void makeLeftData() {
        if (mMenuData == null) {
            return;
        }
        if (mLeftData.size() > 0) {
            mLeftData.clear();
        }
        // Entries are copied into the view's own list, so the caller's list object is never handed
        // to the left adapter.
        for (CascadeMenuEntity entity : mMenuData) {
            mLeftData.add(entity);
        }
        mLeftAdapter.setListData(mLeftData);
        hasData = true;
    }
    
    public boolean isShowing(){
    	return mPopupWindow != null && mPopupWindow.isShowing();
    }

    private void makeRightData(List<CascadeMenuEntity> data) {
        if (data == null) {
            return;
        }
        if (mRightData.size() >= 0) {
            mRightData.clear();
        }
        // setListData also resizes the right adapter's highlight flags to the new child count.
        mRightData.addAll(data);
        mRightAdapter.setListData(mRightData);
    }

    public void setOnItemClick(onRightViewItemClick itemClick) {
        this.onRightViewItemClick = itemClick;
    }
    
    /**
     * The array order is seat, takeout, all, which differs from the on-screen order of all, seat,
     * takeout.
     */
    public TextView[] getSortView(){
    	return new TextView[]{seat,takeout,all};
    }

    public interface onRightViewItemClick{
        void onClick(View clickView, int parentPos, int childPos);
    }



    /**
     * isUp true means a left-list click. A parent with an empty child list is itself the choice:
     * it is reported with childPos -1 and the menu dismisses. Otherwise its children fill the
     * right list. isUp false means a right-list click, reported with both positions; the menu
     * dismisses only when a listener is set. Parent entries need a non-null child list, because
     * childData[0].isEmpty() is called directly.
     */
    @Override
    public void onClick(boolean isUp, int parentPos, int childPos, List<CascadeMenuEntity>... childData) {
        if (isUp) {
            if (childData[0].isEmpty()) {
                this.parentPos = parentPos;
                if (onRightViewItemClick != null) {
                    onRightViewItemClick.onClick(clickView, parentPos, -1);
                }
                dismiss();
            } else {
                makeRightData(childData[0]);
            }
        } else {
            if (onRightViewItemClick != null) {
                onRightViewItemClick.onClick(clickView, parentPos, childPos);
                dismiss();
            }
        }
    }
    
    /**
     * In non-food mode the first parent's children are preloaded into the right list. In both
     * modes the first parent is highlighted and scrolled to. At least one parent entry is
     * required, since index 0 is read.
     */
    public void showRightView(boolean isFood) {
        if (!isFood) {
            List<CascadeMenuEntity> rightData = mLeftAdapter.getListData().get(0).getChildData();
            makeRightData(rightData);
        }
        mLeftAdapter.initRightView(isFood);
        //默认选中id第一个
        mLeftAdapter.parentPos=0;
        mLeftView.setSelection(0);
        
    }
    
    public void show(View mainMenuView) {
        if(!hasData){//为空则不做弹出
        	LogUtils.e("");
        	return;
        }
        // Clearing the children and restoring each visible left row's selector background means a
        // reopened menu starts with no stale selection.
        if (mRightData.size() > 0) {
            mRightData.clear();
            mRightAdapter.setListData(mRightData);
        }
        if(mLeftView.getChildCount()>0){
        	int count = mLeftView.getChildCount();
        	for(int i=0;i<count;i++){
        		View childView = mLeftView.getChildAt(i);
        		childView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cascade_menu_selector));
        	}
        }
        if (mPopupWindow == null) {
            // Because dismiss nulls mPopupWindow, a fresh popup is built on the next show and
            // picks up the latest stored height.
            mPopupWindow = new PopupWindow(this, width, height);
        }
        // A popup that is already showing is dismissed and shown again under the new anchor.
        if(isShowing()){
        	mPopupWindow.dismiss();
        }
        if(!isShowing()){
        	mPopupWindow.showAsDropDown(mainMenuView);
        }
    }
    
    /**
     * Nulling the popup forces a rebuild at the current size. Clearing hasData means setMenuData
     * must be called again before show does anything.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            if (isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
            hasData = false;
        }
    }
}
