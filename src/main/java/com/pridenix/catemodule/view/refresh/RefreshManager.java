package com.pridenix.catemodule.view.refresh;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreContainerBase;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreHandler;
import com.pridenix.catemodule.view.refresh.refresh.PtrClassicFrameLayout;
import com.pridenix.catemodule.view.refresh.refresh.PtrHandler;
import com.pridenix.catemodule.view.refresh.refresh.PtrUIHandler;

import java.util.Date;

/**
 * 刷新的管理类
 */
public class RefreshManager {
	private PtrClassicFrameLayout mPtrFrameLayout;
	private LoadMoreHandler loadMoreHandler;
	private PtrHandler ptrHandler;
	private LoadMoreContainerBase loadMoreContainer;

	/**
	 * 构造方法
	 * @param mPtrFrameLayout  PtrClassicFrameLayout
	 * @param base  LoadMoreContainerBase
	 * @param ptr  PtrHandler
	 * @param more   LoadMoreHandler
	 * @param listView  查看刷新的列表
	 */
	public RefreshManager(PtrClassicFrameLayout mPtrFrameLayout,
			LoadMoreContainerBase base, PtrHandler ptr,
			LoadMoreHandler more, ListView listView) {
		this.mPtrFrameLayout = mPtrFrameLayout;
		this.ptrHandler = ptr;
		this.loadMoreContainer = base;
		this.loadMoreHandler = more;
		// Fields must be assigned before init(), which reads all four of them.
		init();
		listView.setFooterDividersEnabled(false);//不显示底部分割线
	}
	
	/**
	 * 初始化
	 * 
	 */
	public void init(){

		// the following are default settings
		mPtrFrameLayout.setLoadingMinTime(1000);//设置加载最小时间（毫秒）
		mPtrFrameLayout.setPtrHandler(ptrHandler);

		// load more container
		loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
		loadMoreContainer.useDefaultFooter();//使用默认的底部视图
	}
	
	/**
	 * 自动加载
	 * @param autoRefresh   开启自动刷新
	 * @param autoLoadMore  开启自动加载更多
	 */
	public void setAuto(boolean autoRefresh,boolean autoLoadMore){
		if(autoRefresh){
			// new Handler() binds to the calling thread's Looper, so setAuto must be called on a
			// thread that has one; the refresh starts 100 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPtrFrameLayout.autoRefresh();
				}
			}, 100);
		}
		loadMoreContainer.setAutoLoadMore(autoLoadMore);
	}
	
	/**
	 * frame布局中添加视图
	 * @param header  PtrUIHandler
	 */
	public void setHeader(View header){
		mPtrFrameLayout.setHeaderView(header);
		// The header view must also implement PtrUIHandler, or this cast throws after the header
		// has already been set.
		mPtrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
	}
	
	/**
	 * 设置是否完成加载
	 * @param emptyResult  结果是否为空
	 * @param hasMore  是否还有更多数据
	 */
	public void loadComplete(boolean emptyResult,boolean hasMore){
		mPtrFrameLayout.refreshComplete();//恢复到初始状态
		loadMoreContainer.loadMoreFinish(emptyResult,hasMore);
		// The update time is recorded only here; loadError leaves it unchanged.
		mPtrFrameLayout.setLastUpdateTimeRelateObject(new Date());
	}

	
	/**
	 * 加载错误信息
	 * @param errorCode  错误的code
	 * @param errorMessage  错误信息
	 */
	public void loadError(int errorCode,String errorMessage){
		mPtrFrameLayout.refreshComplete();
		loadMoreContainer.loadMoreError(errorCode, errorMessage);
	}
}
