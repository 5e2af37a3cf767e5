/*
 * Shows the user's coupons in two tabs, unused and used, each with its own pull-to-refresh and
 * load-more list, adapter, data list and page counter. onCreate builds both lists, selects the
 * unused tab and requests its first page; the used tab's first page is requested only when its tab
 * is first tapped. RemoteImpl requests report back to this activity, and onSuccess and onFailure
 * branch on the tag: 0 updates the unused list, 1 the used list and 2 handles clearing expired
 * coupons. The usedFlag and unusedFlag pair, set by setBooleanStyle, decides which tab refresh,
 * load-more, retry and clear act on. A successful clear posts message 1 to the handler, which
 * removes state "1" coupons from both lists locally.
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
import android.view.ViewGroup.LayoutParams;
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
import com.pridenix.catemodule.adapter.CouponListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.CouponEntity;
import com.pridenix.catemodule.entity.CouponListEntity;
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

/**
 * The activity is the HTTP result callback, the pull-to-refresh handler and the load-more handler
 * all at once. Both RefreshManagers and every RemoteImpl call therefore report to the same
 * methods, which tell the tabs apart by the two flags or by the request tag.
 */
public class CouponListActivity extends SinoBaseActivity implements
		SinoHttpRequestResult<String>, PtrHandler, LoadMoreHandler  {

	private LinearLayout mycoupon_unused, mycoupon_used;
	private Button mycoupon_butused, mycoupon_butunused, bt_qingchu, bt_cancle;
	private View mycoupon_butusedimage, mycoupon_butunusedimage, popupView;
	/**
	 * setBooleanStyle sets both flags together, so after init exactly one of them is true and
	 * names the visible tab.
	 */
	private boolean usedFlag, unusedFlag;
	/**
	 * Passed as the last argument of each coupon list request; it is true only while the refresh
	 * and load-more callbacks issue their request.
	 */
	private Boolean isHiddenDialog = false;
	private RefreshManager refreshManager,refreshManager2;
	private DialogOfSetting mDialog;
	/** 分页的页数 **/
	private int pagenum = 1,pagenum2 = 1;
	/**
	 * rows is the page size sent with every list request; state is 0 for the unused tab and 1 for
	 * the used tab, and it is passed to the detail screen.
	 */
	private int rows = 10,state = 0;
	/** 自定义popupwindow **/
	private PopupWindow mpopupWindow;
	/** 数据实体 **/
	private List<CouponListEntity> datalistUnused = new ArrayList<CouponListEntity>();
	/**
	 * Both lists are replaced by the server's list when page 1 arrives, so adapters are always
	 * given the current reference through setListData.
	 */
	private List<CouponListEntity> datalistUsed = new ArrayList<CouponListEntity>();
	private CouponListAdapter adapter,adapter2;
	private CouponEntity resultUnused,resultUsed;
	private PtrClassicFrameLayout ptrFrameLayout,ptrFrameLayout2;
	private LoadMoreListViewContainer loadMoreContainer,loadMoreContainer2;
	private ListView listview,listview2;
	private TextView myMessageText;
	private String customerId,phone;

	/**
	 * Message 1 on this handler triggers the local removal of expired coupons after the server
	 * confirms a clear.
	 */
	public CouponListHandler handler = new CouponListHandler();
	/**
	 * Guards the used tab's first fetch so that it happens once; later switches to the tab reuse
	 * what is already loaded.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);
		customerId = ""+SinoCateModule.getUserId(this);
		// InitListview must run before init, because init attaches click listeners to both list
		// views and setBooleanStyle toggles the list containers found here.
		InitListview();
		// 初始化
		init();
		// 初始化PopupWindow控件
		initpopView();
		// 初始化数据
		getUnusedData();

	}
	/** 本地移除状态为过期的优惠券 **/
	private void LocalClearList(){
		// Matching coupons are collected first and removed afterwards, since removing from a list
		// during its own for-each loop would throw ConcurrentModificationException. For example,
		// states ["0","1","1"] collect two items and leave one.
		List<CouponListEntity> needDeleList = new ArrayList<CouponListEntity>();
		for (CouponListEntity data : datalistUnused) {
			if (data.getState().equals("1")) {
				needDeleList.add(data);
			}
		}
		for(int i=0;i<needDeleList.size();i++){
			datalistUnused.remove(needDeleList.get(i));
		}
		adapter.setListData(datalistUnused);
		// The used list is filtered the same way, but only when it is non-null.
		if(datalistUsed!=null){
			List<CouponListEntity> needDeleList2 = new ArrayList<CouponListEntity>();
			for (CouponListEntity data : datalistUsed) {
				if (data.getState().equals("1")) {
					needDeleList2.add(data);
				}
			}
			for(int i=0;i<needDeleList2.size();i++){
				datalistUsed.remove(needDeleList2.get(i));
			}
			adapter2.setListData(datalistUsed);
		}
	}
	//初始化listview 
	private void InitListview(){
		mycoupon_unused = (LinearLayout) findViewById(R.id.mycoupon_unused);
		mycoupon_used = (LinearLayout) findViewById(R.id.mycoupon_used);
		ptrFrameLayout = (PtrClassicFrameLayout) this.findViewById(R.id.mycoupon_list_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) this.findViewById(R.id.mycoupon_list_ptr_container);
		listview = (ListView) findViewById(R.id.mycoupon_listview);
		adapter = new CouponListAdapter(this);
		mDialog = new DialogOfSetting(this);
		// This activity is passed as both the refresh handler and the load-more handler, so the
		// two managers share the same callbacks.
		refreshManager = new RefreshManager(ptrFrameLayout,loadMoreContainer,this,this,listview );
		refreshManager.setAuto(false, true);
		listview.setAdapter(adapter);
		//已使用的
		ptrFrameLayout2 = (PtrClassicFrameLayout) this.findViewById(R.id.mycoupon_list_ptr_frame2);
		loadMoreContainer2 = (LoadMoreListViewContainer) this.findViewById(R.id.mycoupon_list_ptr_container2);
		listview2 = (ListView) findViewById(R.id.mycoupon_listview2);
		refreshManager2 = new RefreshManager(ptrFrameLayout2,loadMoreContainer2,this,this,listview2 );
		refreshManager2.setAuto(false, true);
		adapter2 = new CouponListAdapter(this);
		listview2.setAdapter(adapter2);
	}
	
	/** View初始化 */
	private void init() {
		mTemplateTitleText.setText("我的优惠券");
		mTemplateRightImg.setVisibility(View.VISIBLE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.public_title_btn_back_selected);
		mTemplateRightImg.setBackgroundResource(R.drawable.public_title_btn_edit_normal);
		mTemplateRightText.setVisibility(View.GONE);
		
		mycoupon_butusedimage = findViewById(R.id.mycoupon_butusedimage);
		mycoupon_butunusedimage = findViewById(R.id.mycoupon_butunusedimage);
		mycoupon_butused = (Button) findViewById(R.id.mycoupon_butused);
		mycoupon_butunused = (Button) findViewById(R.id.mycoupon_butunused);
		mycoupon_butused.setOnClickListener(this);
		mycoupon_butunused.setOnClickListener(this);
		// usedFlag is still false here, so the flag passed is true and the unused tab becomes
		// selected, with unusedFlag true and state 0.
		setBooleanStyle(mycoupon_butunused, !usedFlag);
		phone = SinoCateModule.getUserPhone(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void  onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(CouponListActivity.this, CouponItemDetailsActivity.class);
				// position indexes straight into datalistUnused, which holds because the adapter
				// is always given this same list. useTime joins the begin and end times with "至".
				intent.putExtra("couponId", datalistUnused.get(position).getCouponId());
				intent.putExtra("couponCodeId", datalistUnused.get(position).getCouponCodeId());
				intent.putExtra("merChantId", datalistUnused.get(position).getMerchantId());
				intent.putExtra("state", state);
				intent.putExtra("couponState", datalistUnused.get(position).getState());
				intent.putExtra("useTime",datalistUnused.get(position).getValidBeginTime() + "至" + datalistUnused.get(position).getValidEndTime());
				startActivity(intent);
			}
			
		});
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void  onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(CouponListActivity.this, CouponItemDetailsActivity.class);
				// Same as the unused list's handler, but reading datalistUsed; state is whichever
				// tab is current, which is 1 while this list is visible.
				intent.putExtra("couponId", datalistUsed.get(position).getCouponId());
				intent.putExtra("couponCodeId", datalistUsed.get(position).getCouponCodeId());
				intent.putExtra("merChantId", datalistUsed.get(position).getMerchantId());
				intent.putExtra("state", state);
				intent.putExtra("couponState", datalistUsed.get(position).getState());
				intent.putExtra("useTime",datalistUsed.get(position).getValidBeginTime() + "至" + datalistUsed.get(position).getValidEndTime());
				startActivity(intent);
			}
			
		});
	}

	/** PopuWindow初始化 */
	private void initpopView() {
		// 初始化PopupWindow
		popupView = View.inflate(getApplicationContext(), R.layout.popwindow_common,
				null);
		// 清除和取消按钮
		bt_qingchu = (Button) popupView.findViewById(R.id.bt_qingchu);
		bt_cancle = (Button) popupView.findViewById(R.id.bt_cancle);
		bt_qingchu.setOnClickListener(this);
		bt_cancle.setOnClickListener(this);

		// Tapping the popup's background area closes it; mpopupWindow exists by then because
		// popupView is only shown inside it.
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});

	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Checks whether the visible tab's list is scrolled to its top. init always selects a tab,
		// so one flag is set and mListview is not left null.
		ListView mListview = null;
		if (unusedFlag) {
			LogUtils.v("mycoupon_butunused---未使用");
			mListview = listview;
		}
		if (usedFlag) {
			LogUtils.v("mycoupond-----已使用");
			mListview =listview2;
		}
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListview, header);
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Arguments are evaluated when getCouponList is called, so the request sees true; the flag
		// is reset right after so other requests see false.
		isHiddenDialog = true;
		// Only the refreshed tab's page counter is reset; the other tab keeps its pages.
		if (unusedFlag) {
			LogUtils.v("mycoupon_butunused---未使用");
			pagenum = 1;
			getUnusedData();
		}
		if (usedFlag) {
			LogUtils.v("mycoupond-----已使用");
			pagenum2 = 1;
			getUsedData();
		}
		isHiddenDialog = false;
	}
	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		isHiddenDialog = true;
		if (unusedFlag) {
			LogUtils.v("mycoupon_butunused---未使用");
			// The page is advanced before the request. onSuccess on a non-"0000" code, and
			// onFailure, step it back for load-more pages.
			pagenum += 1;
			getUnusedData();
		}
		if (usedFlag) {
			LogUtils.v("mycoupond-----已使用");
			pagenum2 += 1;
			getUsedData();
		}
		isHiddenDialog = false;
	}
	/** 请求网络获取数据 **/
	private void getUnusedData() {
		// The "0" or "1" argument selects unused or used coupons; page number and page size are
		// sent as strings.
		RemoteImpl
				.getInstance()
				.getCouponList(this, customerId, "0", pagenum+"", rows+"", phone, this,isHiddenDialog);
	}
	private void getUsedData() {
		RemoteImpl
				.getInstance()
				.getCouponList(this, customerId, "1", pagenum2+"", rows+"", phone, this,isHiddenDialog);
	}
	/** 清空过期的优惠券 **/
	public void deleteCouponList() {
		// Asks the server to clear the customer's expired coupons as a whole, not only those of
		// the visible tab. The tag 2 branch of onSuccess parses the plain status result and
		// triggers the local clear.
		RemoteImpl.getInstance().deletePassedCouponList(this, customerId, this);
	}
	/** 按钮点击事件 **/
	@Override
	public void onClick(View v) {
		// The title bar's right image opens the bottom popup. The popup window is created on the
		// first tap and reused on later taps.
		if (v.getId() == R.id.title_right_btn_img) {
			// 给动画效果
			popupView.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in));
			// 获取popwindow控件
			LinearLayout ll_popup = (LinearLayout) popupView
					.findViewById(R.id.ll_popup);

			// The clear button's label is set again each time the popup opens.
			Button unusedbtn = (Button) popupView.findViewById(R.id.bt_qingchu);
			unusedbtn.setText("清除过期的优惠券");
			ll_popup.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.push_bottom_in));
			if (mpopupWindow == null) {
				// 新建popuwindow实例
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
				mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
				// A background drawable is set so that, together with focusable and
				// outside-touchable, a touch outside the window can dismiss it.
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			// 给popwindow添加视图
			mpopupWindow.setContentView(popupView);
			// 将popwindow非配置到相应的控件上面
			mpopupWindow.showAtLocation(mycoupon_butused, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
		} else if (v.getId() == R.id.mycoupon_butused) {
			// The first tap on the used tab loads its first page; later taps only switch views.
			if(isFirst){
				getUsedData();
				isFirst = false;
			}
			setBooleanStyle(mycoupon_butused, !usedFlag);
		} else if (v.getId() == R.id.mycoupon_butunused) {
			setBooleanStyle(mycoupon_butunused, !unusedFlag);
		} else if (v.getId() == R.id.bt_qingchu) {
			// If the visible tab's list is empty, a toast is shown and the popup closes. Otherwise
			// a confirmation dialog opens, and its confirm button sends the clear request.
			if (datalistUnused.isEmpty() && unusedFlag) {
				showToast(getString(R.string.emptydata));
				mpopupWindow.dismiss();
			} else {
				if (datalistUsed.isEmpty() && usedFlag) {
					showToast(getString(R.string.emptydata));
					mpopupWindow.dismiss();
				} else {
					// 弹出对话框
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
					// The dialog stays open until the clear response arrives; the tag 2 branch of
					// onSuccess dismisses it whatever the result.
					mDialog.mSure.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							deleteCouponList();
						}
					});
					mDialog.show();
					mpopupWindow.dismiss();
				}
			}
		} else if (v.getId() == R.id.bt_cancle) {
			mpopupWindow.dismiss();
		}else if(v.getId() == R.id.noData){
			isHiddenDialog = false;
			pagenum = 1;
			pagenum2 = 1;
			if(unusedFlag){
				getUnusedData();
			}else{
				getUsedData();
			}
		}
	}

	/** 设置按钮字体颜色及对应列表的显示效果 **/
	@SuppressWarnings("deprecation")
	private void setBooleanStyle(Button parent, boolean flag) {
		// 如果点击的是“未使用，并且是选中‘未使用’状态时
		if (parent == mycoupon_butunused && flag) {
			usedFlag = false;
			unusedFlag = true;
			state = 0;
			mycoupon_butused.setTextColor(Color.BLACK);
			mycoupon_butunused.setTextColor(Color.rgb(254, 187, 38));
			mycoupon_butusedimage.setVisibility(View.GONE);
			mycoupon_butunusedimage.setVisibility(View.VISIBLE);
			mycoupon_used.setVisibility(View.GONE);
			mycoupon_unused.setVisibility(View.VISIBLE);
		}
		// 如果点击的是“使用过”，并且是选中‘使用过’状态时
		if (parent == mycoupon_butused && flag) {
			unusedFlag = false;
			usedFlag = true;
			state = 1;
			mycoupon_butused.setTextColor(Color.rgb(254, 187, 38));
			mycoupon_butunused.setTextColor(Color.BLACK);
			mycoupon_butusedimage.setVisibility(View.VISIBLE);
			mycoupon_butunusedimage.setVisibility(View.GONE);
			mycoupon_used.setVisibility(View.VISIBLE);
			mycoupon_unused.setVisibility(View.GONE);
		}
	}
	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responseInfo) {
		loadError(false);
		if(tag == 0){
			String json = responseInfo.result;
			resultUnused = JSON.parseObject(json, CouponEntity.class);
			if (resultUnused != null && resultUnused.getRescode().equals("0000")) {
				loadError(false);
				// Page 1 replaces the list, as on a refresh; later pages are appended. getTotal()
				// is compared with the page number, so a total of 3 reports more pages after page
				// 2 and none after page 3.
				if (pagenum == 1) {
					datalistUnused = resultUnused.getCouponList();
				} else {
					datalistUnused.addAll(resultUnused.getCouponList());
				}
				// The first argument tells the manager whether the list is empty; the second tells
				// it whether another page exists.
				refreshManager.loadComplete(datalistUnused.isEmpty()||datalistUnused.size()<=0? true:false,resultUnused.getTotal()>pagenum);
				adapter.setListData(datalistUnused);
			}else{
				// Any response code other than "0000" ends loading with the no-more message, and a
				// load-more's page is given back.
				if (pagenum > 1) {
					pagenum--;
				}
				refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
			}
		}
		if(tag == 1){
			String json = responseInfo.result;
			resultUsed = JSON.parseObject(json, CouponEntity.class);
			if (resultUsed != null && resultUsed.getRescode().equals("0000")) {
				loadError(false);
				// Mirrors the unused branch using pagenum2, datalistUsed, refreshManager2 and
				// adapter2.
				if (pagenum2 == 1) {
					datalistUsed = resultUsed.getCouponList();
				} else {
					datalistUsed.addAll(resultUsed.getCouponList());
				}
				refreshManager2.loadComplete(datalistUsed.isEmpty() ? true:false, resultUsed.getTotal()>pagenum2? true:false);
				adapter2.setListData(datalistUsed);
			}else{
				if (pagenum2 > 1) {
					pagenum2--;
				}
				refreshManager2.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
			}
		}
		if (tag == 2) {
			String json = responseInfo.result;
			SinoBaseEntity result = JSON.parseObject(json, SinoBaseEntity.class);
			// Code "0011" shows the server's own description; any other non-"0000" code shows a
			// generic failure toast. The dialog is dismissed in every case.
			if (result.getRescode().equals("0000")) {
				showToast(getString(R.string.deleteorder_success));
				// The local clear runs through the handler as message 1, on the thread that
				// created the handler, the one that constructed the activity.
				handler.sendEmptyMessage(1);
			} else if (result.getRescode().equals("0011")) {
				showToast(result.getResdesc());
			} else {
				showToast("清空失败，请重试");
			}
			mDialog.dismiss();
		}
	}
	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
		switch (tag) {
		case 0:
			// A failed load-more gives its page back, so the next attempt asks for the same page
			// again; page 1 is left as is.
			if (pagenum > 1) {
				pagenum--;
			}
			refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
			showToast(getString(R.string.request_fail));
			break;
		case 1:
			if (pagenum2 > 1) {
				pagenum2--;
			}
			refreshManager2.loadError(1,getString(R.string.cube_views_load_more_loaded_no_more));
			showToast(getString(R.string.request_fail));
			break;
		default:
			break;
		}
	}
	/**
	 * Handles only message 1; any other what value falls through and is ignored.
	 */
	public class CouponListHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				LocalClearList();
				break;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending message 1 so that LocalClearList does not run on a destroyed activity.
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
	}
}
