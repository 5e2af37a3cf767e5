/*
 * Shows the user's takeaway orders, using the user id from SinoCateModule, in a paged list with
 * pull-to-refresh and load-more. Replies come back to onSuccess or onFailure, which tell them
 * apart by tag: 1 for the order list and 2 for the clear request. The shared pagenum decides
 * whether a list reply replaces or extends customerOrderList, which the adapter then shows.
 * Tapping a row opens the detail screen, and onActivityResult patches that row at pos. The title
 * menu's clear button asks for confirmation, sends a delete, and on success drops finished orders
 * locally through BuyFoodListHandler.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.BuyFoodListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.BuyFoodEntity;
import com.pridenix.catemodule.entity.BuyFoodOrderListEntity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.refresh.RefreshManager;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreContainer;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreHandler;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreListViewContainer;
import com.pridenix.catemodule.view.refresh.refresh.PtrClassicFrameLayout;
import com.pridenix.catemodule.view.refresh.refresh.PtrDefaultHandler;
import com.pridenix.catemodule.view.refresh.refresh.PtrFrameLayout;
import com.pridenix.catemodule.view.refresh.refresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BuyFoodListActivity extends SinoBaseActivity implements View.OnClickListener, SinoHttpRequestResult<String> {

	private ListView listview ;
	private BuyFoodListAdapter adapter;		
	private List<BuyFoodOrderListEntity> customerOrderList;
	private  BuyFoodEntity result ;
	private PopupWindow mpopupWindow ;
	private View popupView;
	private Button bt_qingchu ;
	private Button bt_cancle ;
	/**
	 * Row index of the last tapped order, kept so onActivityResult can update or remove that same
	 * row; it is never reset, so the list must not change under it while the detail screen is
	 * open.
	 */
	private int pos;
	private TextView buyfoodText;
	private LoadMoreListViewContainer loadMoreContainer;
	private PtrClassicFrameLayout ptrFrameLayout;
	/**
	 * Passed with every list request; pull-to-refresh and load-more set it true, while the noData
	 * reload sets it back to false.
	 */
	private Boolean isHiddenDialog = false;
	private RefreshManager refreshManager;
	/**
	 * 1-based page number sent with each list request; page 1 replaces the list and any higher
	 * page appends to it.
	 */
	private int pagenum = 1;
	/**
	 * Page size sent with each list request.
	 */
	private int rows = 10;
	/**
	 * Request code for the detail screen, matched again in onActivityResult.
	 */
	public static final int STEP = 20;
	/**
	 * Built with the activity, so its messages run on the thread that created the activity;
	 * onDestroy clears them.
	 */
	public BuyFoodListHandler handler = new BuyFoodListHandler();
	private DialogOfSetting mDialog;
	private String oId ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyfood_list);
		
		// The user id is read before any request goes out, since getData and deleteCustomerOrder
		// both send oId.
		oId = SinoCateModule.getUserId(this) ;
		init();
		initpopView();
		// init must run first because onSuccess uses the adapter and refreshManager it creates.
		getData();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		mTemplateTitleText.setText("我的外卖"); 
		mTemplateRightImg.setBackgroundResource(R.drawable.public_title_btn_more_selected);
		mTemplateRightImg.setVisibility(View.VISIBLE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);
		
		mDialog = new DialogOfSetting(this);
		buyfoodText = (TextView) findViewById(R.id.buyfoodText);
		ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.buyfood_list_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.buyfood_list_ptr_container);
		listview = (ListView) findViewById(R.id.buyfood_listview);
		adapter = new BuyFoodListAdapter(this);

		
		PtrHandler ptrHandler = new PtrHandler() {
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks the list view itself rather than the content view passed in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
			}
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				LogUtils.v("onRefreshBegin");
				isHiddenDialog = true;
				// A refresh always restarts at page 1 so the reply replaces the whole list.
				pagenum = 1 ;
				getData();
			}
		};
		LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
			
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				LogUtils.v("onLoadMore");
				isHiddenDialog = true;
				// The page is advanced before the request, so onSuccess sees the new page number
				// and appends; a failed page is stepped back, so the next load asks for it again.
				pagenum ++;
				getData();
			}
		};
		refreshManager = new RefreshManager(ptrFrameLayout, loadMoreContainer, ptrHandler, loadMoreHandler, listview);
		refreshManager.setAuto(false, true);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position ;
				Intent intent = new Intent(BuyFoodListActivity.this, BuyFoodDetailActivity.class) ; 
				LogUtils.v("setOnItemClickListener----orderFinishState"+customerOrderList.get(position).getOrderFinishState());
				// The state is held as text but sent as an int, so it must hold digits;
				// Integer.parseInt throws on anything else.
				intent.putExtra("orderFinishState", Integer.parseInt(customerOrderList.get(position).getOrderFinishState()));
				intent.putExtra("orderId", customerOrderList.get(position).getOrderId());
				startActivityForResult(intent, STEP);
				
			}
		});
	}

	/**
	 * 接收
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; only a non-null result intent for request STEP is acted on.
		switch (requestCode) {
		case STEP:
			if (data != null) {
				boolean delete = data.getBooleanExtra("Delete", false);
				if (delete) {
					// A deleted order drops the row at pos; otherwise its state and read flag are
					// patched in place, and any nonzero readFlag, such as 2, still sets "1".
					customerOrderList.remove(pos);
				} else {
					String orderFinishState = data.getStringExtra("OrderFinishState");
					if(orderFinishState != null){
						customerOrderList.get(pos).setOrderFinishState(orderFinishState);
					}
					int readFlag = data.getIntExtra("readFlag", 0);
					if(readFlag != 0){
						customerOrderList.get(pos).setReadFlag("1");
					}
				}
				adapter.setListData(customerOrderList);
			}
			break;
		}
		
	}


	/**
	 * 初始化pop
	 */
	private void initpopView() {
		// The popup view is built once and reused each time the menu opens.
		popupView = View.inflate(getApplicationContext(), R.layout.popwindow_common, null);
		bt_qingchu = (Button) popupView.findViewById(R.id.bt_qingchu);
		bt_cancle = (Button) popupView.findViewById(R.id.bt_cancle);
		bt_qingchu.setOnClickListener(this);
		bt_cancle.setOnClickListener(this);
		// Because the view fills the screen, a tap anywhere off the two buttons closes the popup.
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}	
	
	/**
	 * 获取数据
	 */
	private void getData() {
		// Page number and size are sent as strings; the reply is handled by this activity's
		// onSuccess or onFailure.
		RemoteImpl.getInstance().getCustomerOrderList(this, oId, String.valueOf(pagenum), String.valueOf(rows),this , isHiddenDialog);
	}
	
	/**
	 * 清除数据
	 */
	private void deleteCustomerOrder() {
		// Clears orders on the server; the local list is pruned only after a successful reply.
		RemoteImpl.getInstance().deletePassedBuyFoodOrder(this, oId, this);
	}
	
	@Override
	public void onClick(View v) {
		// 弹出Pop
		if (v.getId() == R.id.title_right_btn_img) {
			popupView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));
			// The window is created once, and later opens only set its content and position.
			if (mpopupWindow == null) {
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				// A background drawable is set so that touches outside can dismiss the window.
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			mpopupWindow.setContentView(popupView);
			mpopupWindow.showAtLocation(buyfoodText, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
		} else if (v.getId() == R.id.bt_qingchu) {
			// customerOrderList stays null until the first page arrives, so both null and empty
			// count as nothing to clear.
			if(customerOrderList == null || customerOrderList.isEmpty()){
				showToast(getString(R.string.emptydata));
				mpopupWindow.dismiss();
			}else{
				mDialog.setmMessage("你确定要清除了吗？");
				mDialog.setShowBtn(true);
				mDialog.mCancle.setText("取消");
				mDialog.mSure.setText("确定");
				mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				mDialog.mSure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The confirm dialog stays open until the tag 2 reply in onSuccess
						// dismisses it.
						deleteCustomerOrder();
					}
				});
				mDialog.show();
				mpopupWindow.dismiss();
			}
		} else if (v.getId() == R.id.bt_cancle) {
			mpopupWindow.dismiss();
		} else if (v.getId() == R.id.title_left_btn_img) {
			this.finish();
		} else if (v.getId() == R.id.noData) {	//进行了重新加载
			// A reload from the empty-data view goes back to normal request display and restarts
			// at page 1.
			isHiddenDialog = false;
			pagenum = 1;
			getData();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		if (tag == 1) {
			String json = responseInfo.result ;
			result = JSON.parseObject(json, BuyFoodEntity.class) ;
			if(result == null){
				refreshManager.loadError(0, getString(R.string.cube_views_load_more_loaded_no_more));
				return;
			}
			
			if (result.getRescode().equals("0000") ) {
				loadError(false);
				// pagenum is still the page that was requested, so 1 means a fresh load.
				if(pagenum == 1){
					customerOrderList = result.getOrderList();
					if (customerOrderList != null) {
						if(customerOrderList.size()==0)
						refreshManager.loadError(0, getString(R.string.cube_views_load_more_loaded_no_more));
					} else {
						refreshManager.loadError(0, getString(R.string.cube_views_load_more_loaded_no_more));
						// A null list is replaced with an empty one so later appends and isEmpty
						// calls have a list to work on.
						customerOrderList = new ArrayList<BuyFoodOrderListEntity>();
					}
					// The pull-to-refresh header is ended only for page-1 replies.
					ptrFrameLayout.refreshComplete();
				}else if (result.getOrderList() != null) {
					customerOrderList.addAll(result.getOrderList());
				}
				// The second argument says whether more pages follow: with getCount() at 3, page 2
				// passes true and page 3 passes false.
				refreshManager.loadComplete(customerOrderList.isEmpty(), result.getCount()>pagenum);
				adapter.setListData(customerOrderList);
			}else{
				// Any result code other than "0000" is treated as a failed page; page 1 is left as
				// it is.
				if (pagenum > 1) {
					pagenum--;
				}
				refreshManager.loadError(0, getString(R.string.cube_views_load_more_loaded_no_more));
			}
		}
		
		// Delete reply; on "0000" the local pruning is posted to the handler rather than done
		// inline.
		if(tag==2){
			loadError(false);
			String json = responseInfo.result;
			SinoBaseEntity result = JSON.parseObject(json, SinoBaseEntity.class);
			if (result.getRescode().equals("0000")) {
				showToast(getString(R.string.deleteorder_success));
				handler.sendEmptyMessage(1);
			} else if(result.getRescode().equals("0011")){
				showToast(result.getResdesc());
			}else{
				showToast("清空失败，请重试");
			}
			// The confirm dialog is closed whatever the result code.
			mDialog.dismiss();
		}
	}

	/**
	 * 本地清除已经通过的数据
	 */
    private void LocalClearList() {
    	// Matches are gathered first and removed in a second pass, because removing from
    	// customerOrderList while the for-each loop walks it would throw
    	// ConcurrentModificationException.
    	List<BuyFoodOrderListEntity> list = new ArrayList<BuyFoodOrderListEntity>();
		for (BuyFoodOrderListEntity item : customerOrderList) {
			// Only orders whose finish state is "6" or "7" are removed; all others stay in the
			// list.
			if (item.getOrderFinishState().equals("6") || item.getOrderFinishState().equals("7")) {
				list.add(item);
			}
		}
		for (int i = 0; i < list.size(); i++) {
			customerOrderList.remove(list.get(i));
		}
		adapter.setListData(customerOrderList);
	}
    
	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		LogUtils.v("BuyFoodListActivity");
		// Only a failed list request (tag 1) past page 1 rolls the page back; a failed delete
		// leaves pagenum alone.
		if (tag == 1 && pagenum > 1) {
			pagenum--;
		}
		refreshManager.loadError(0, getString(R.string.cube_views_load_more_loaded_no_more));
		showToast(getString(R.string.request_fail));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending clear message so LocalClearList cannot run once the activity is gone.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Message 1 runs LocalClearList on the handler's thread.
	 */
	public class BuyFoodListHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case  1:
				LocalClearList();
				break;
			}
		}
	}

}
