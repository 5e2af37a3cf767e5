/*
 * Generic list adapter that keeps its data in mDatas and builds rows through three subclass hooks.
 * For each row, getView inflates a layout via setAdapterLayout only when no recycled view is
 * given. It then lets findViews fill the holder's widget map once and tags the row with the
 * holder. On every call it refreshes the holder's position and calls setValues, so recycled rows
 * show and act on the right item.
 */
package com.pridenix.catemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的适配器类
 */
public abstract class SinoBaseSimpleAdapter<T> extends BaseAdapter {
	/**
	 * Taken from the context given to the constructor.
	 */
	private LayoutInflater mInflater;
	/** 上下文 */
	protected Context		mContext;
	/** 数据 */
	protected List<T>		mDatas		= new ArrayList<T>();

	public SinoBaseSimpleAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setListData(List<T> data) {
		// The caller's list is kept as is, not copied. A null list is kept as an empty one.
		mDatas = data != null ? data : new ArrayList<T>();
		this.notifyDataSetChanged();
	}

	public void clearData() {
		// Empties the list in place, so a list handed to setListData is also emptied for the
		// caller.
		mDatas.clear();
		this.notifyDataSetChanged();
	}

	public boolean hasData() {
		return mDatas != null && mDatas.size() > 0;
	}

	/**
	 * 删除指定位置项
	 * @param position
	 */
	public void removePosition(int position) {
		// Removes by position, so of equal items the one at position goes.
		T item = mDatas.get(position);
		// get throws for an out-of-range position; a null item is left in the list.
		if (item != null) {
			mDatas.remove(position);
			this.notifyDataSetChanged();
		}
	}

	public List<T> getListData() {
		return mDatas;
	}

	@Override
	public int getCount() {
		// Equals the list size, or 0 when the list is null or empty.
		return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise a bad position makes get throw.
		return mDatas != null && mDatas.size() > 0 ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it moves when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView);
	}

	protected View getView(int position, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = setAdapterLayout(mInflater, position);
			holder.findView(position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled view's holder last served another row; click
		// handlers in subclasses read this field.
		holder.position = position;
		holder.setValue(convertView, holder, position);
		return convertView;
	}

	/**
	 * One holder per inflated row; as an inner class it reaches the adapter's abstract hooks.
	 */
	public class ViewHolder {
		public int				position;
		public Map<String, View>	widgets	= new HashMap<String, View>();

		protected ViewHolder() {
		}

		private void findView(int position, View convertView) {
			findViews(widgets, position, convertView);
		}

		private void setValue(View convertView, ViewHolder holder, int position) {
			setValues(convertView, holder, widgets, position);
		}
	}

	/**
	 * 控件初始化
	 * @param widgets
	 *            控件的集合(key widget_id value widget)
	 * @param positon
	 * @param convertView
	 */
	public abstract void findViews(Map<String, View> widgets, int positon, View convertView);

	/**
	 * 给控件赋值
	 * @param widgets
	 *            控件的集合(key widget_id value widget)
	 * @param position
	 */
	public abstract void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position);

	/**
	 * 设置字类的布局
	 * @return
	 */
	public abstract View setAdapterLayout(LayoutInflater inflater, int position);

	public void setMoreData(List<T> moreData) {
		// Appends to the current list, which may be the caller's list from setListData; null is
		// ignored with no refresh.
		if (moreData != null) {
			mDatas.addAll(moreData);
			this.notifyDataSetChanged();
		}
	}
}
