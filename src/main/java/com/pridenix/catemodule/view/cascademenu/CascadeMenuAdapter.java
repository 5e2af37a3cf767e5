/*
 * List adapter for either side of the cascade menu; its role depends on which peer ListView is
 * set. With a right view it acts as the parent list: it tracks one highlighted row in selectorFlag
 * and publishes parentPos to the right adapter. With a left view it acts as the child list and
 * reads parentPos back from the left adapter. Every row is a plain centered TextView whose clicks
 * go through this adapter's onClick to an OnItemClickListener. selectorFlag is sized by
 * setListData, which must run before rows bind.
 */
package com.pridenix.catemodule.view.cascademenu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.SinoBaseSimpleAdapter;
import com.pridenix.catemodule.util.LogUtils;

import java.util.List;
import java.util.Map;

public class CascadeMenuAdapter extends SinoBaseSimpleAdapter<CascadeMenuEntity> implements View.OnClickListener {
    /**
     * Public so the peer adapter and CascadeMenu can read and write it. It is -1 until a parent is
     * chosen.
     */
    public int parentPos = -1;
    private ListView mRightView, mLeftView;
    private int oldPos = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds one flag per row. A true flag gives that row the right list's background color, so the
     * chosen parent looks joined to its children.
     */
    private boolean[] selectorFlag;
    private View oldView;
    private int leftPadding, topPadding, rightPadding, bottomPadding;

	private boolean isRight;


    public CascadeMenuAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void setListData(List<CascadeMenuEntity> mDatas) {
        super.setListData(mDatas);
        // Rebuilt for every new list so that flag indexes match row positions. mDatas must not be
        // null.
        selectorFlag = new boolean[mDatas.size()];
        for (int i = 0; i < selectorFlag.length; i++) {
            selectorFlag[i] = false;
        }
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        leftPadding = left;
        topPadding = top;
        rightPadding = right;
        bottomPadding = bottom;
    }

    @Override
    public void findViews(Map widgets, int positon, View convertView) {
        // Every row, parent or child, sends its clicks to this adapter's onClick.
        convertView.setOnClickListener(this);
        if (mRightView != null) {
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cascade_menu_selector));
        }
        widgets.put("text", convertView);
    }

    @Override
    public void setValues(View convertView, SinoBaseSimpleAdapter<CascadeMenuEntity>.ViewHolder holder, Map<String, View> wrapper, int position) {
        TextView text = (TextView)wrapper.get("text");
        text.setText(mDatas.get(position).getName());
        text.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        text.setGravity(Gravity.CENTER);
        if (mRightView != null) {
			
			// Only the parent list reads the flags; child rows keep whatever background findViews
			// left them.
			if (selectorFlag[position]) {
				text.setBackgroundResource(R.color.cascade_two_listview_bg);
			}else {
				text.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cascade_menu_selector));
			}
        }
    }

    @Override
    public View setAdapterLayout(LayoutInflater inflater, int position) {
        TextView text = new TextView(mContext);
        text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void initRightView(boolean isFood) {
        // Marks row 0 as chosen and clears the rest, so the list needs at least one entry.
        selectorFlag[0] = true;
        for (int i = 1; i < selectorFlag.length; i++) {
            selectorFlag[i] = false;
        }
        notifyDataSetChanged();
    }

    public void setRightView(ListView mRightView) {
        this.mRightView = mRightView;
    }

    public void setLeftView(ListView mLeftView) {
        this.mLeftView = mLeftView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder)v.getTag();

        // Parent-list path: record the clicked row as parentPos here and in the right adapter,
        // make it the only highlighted row, then pass its children to the listener with isUp true.
        if (mRightView != null) {
        	
            parentPos = holder.position;
            ((CascadeMenuAdapter)mRightView.getAdapter()).parentPos = parentPos;
            LogUtils.i(parentPos+"");
            if (oldPos != -1) {
                selectorFlag[oldPos] = false;
                oldPos = -1;
                notifyDataSetChanged();
            }
            for (int i = 0; i < selectorFlag.length; i++) {
                selectorFlag[i] = false;
            }
            selectorFlag[holder.position] = true;
            
            notifyDataSetChanged();
            //第一个为全部
            if(onItemClickListener!=null){
            	// Every branch passes the clicked parent's child list, because parentPos 0 reads
            	// index 0 either way.
            	if(isRight){
            		if(parentPos == 0){
            			//加载了全部数据直接取第0个
            			onItemClickListener.onClick(true, parentPos, -1, mDatas.get(0).getChildData());
            		}else{
                		onItemClickListener.onClick(true, parentPos, -1, mDatas.get(parentPos).getChildData());
            		}
            	}else{
            		onItemClickListener.onClick(true, parentPos, -1, mDatas.get(parentPos).getChildData());
            	}
            	
            }
            oldView = v;
            oldPos = holder.position;

            
        } else if (onItemClickListener != null) {
            // Child-list path: the parent position comes from the left adapter, so the listener
            // receives both levels. No child list is passed, so the varargs array is empty.
            parentPos = ((CascadeMenuAdapter)mLeftView.getAdapter()).parentPos;
            onItemClickListener.onClick(false, parentPos, holder.position);
        }
    }

    public interface OnItemClickListener {
        void onClick(boolean isUp, int parentPos, int childPos, List<CascadeMenuEntity>... chilData);
    }

	public void setRight(boolean isRight) {
		this.isRight=isRight;
	}
}
