/*
 * Shows the signed-in user's seat reservation orders in a paged pull-to-refresh list and keeps
 * that list in step with the server, broadcasts and the detail screen. getData asks RemoteImpl for
 * one page, with this activity as the callback, and onSuccess tag 1 either replaces or extends the
 * shared myseatlist before handing it to the adapter. The two broadcast receivers and the tag 2
 * clear reply post messages to SeatListHandler, which edits myseatlist on the main thread and
 * refreshes the adapter. Callers set pagenum and isHiddenDialog before calling getData, because
 * the request reads both at call time.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.SeatListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.SeatEntity;
import com.pridenix.catemodule.entity.SeatOrderListEntity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.receiver.CancelOrderReciver;
import com.pridenix.catemodule.receiver.ModifyOrderReciver;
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
import java.util.Map;

/**
 * 我的订座界面
 */
public class SeatListActivity extends SinoBaseActivity  implements View.OnClickListener, SinoHttpRequestResult<String>{
	
	public LoadMoreListViewContainer  loadMoreContainer;
	public PtrClassicFrameLayout ptrFrameLayout;
	public ListView listview;
	public SeatListAdapter adapter;
	public ImageButton		btSeatInfomation;
	
	/**
	 * Request code for the detail screen; onActivityResult acts only on this code.
	 */
	public  static  final  int  STEP1 = 10;
	public RefreshManager refreshManager;
	public String seatId;
	/**
	 * Null until the first page arrives. A page-1 reply replaces it, later pages append to it, and
	 * handler messages and detail results edit its entries in place.
	 */
	public List<SeatOrderListEntity> myseatlist;
	public SeatEntity result;
	/**
	 * Index of the row last opened, so onActivityResult can apply the detail screen's result to
	 * that same entry.
	 */
	public int pos;
	/**
	 * One-based page number of the last page asked for.
	 */
	public int pagenum =1;
	/**
	 * Passed to every list request. Pull-to-refresh and load-more set it to true; the no-data
	 * retry sets it back to false.
	 */
	public Boolean isHiddenDialog =false;
	public SeatListHandler handler = new SeatListHandler();
	public PopupWindow mpopupWindow;
	public Button bt_qingchu;
	public Button bt_cancle;
	public View popupView;
	public RelativeLayout personcenter_myseat_titlerl;
	public TextView personcenter_myseat_title2tel;
	public 	ImageView personcenter_myseat_title1image;
	public  TextView personcenter_myseat_title1level;
	private CancelOrderReciver cancelOrderReciver;
	private ModifyOrderReciver modifyOrderReciver;
	private DialogOfSetting mDialog;
	/**
	 * User id taken in onCreate and sent with both the list request and the clear request.
	 */
	public String oId;
	private String userPhone;
	/**
	 * 本地清空已完成（取消）的状态订单
	 */
	private void LocalClearList() {
		// Matches are gathered first and removed in a second pass, because removing from
		// myseatlist inside the for-each would throw ConcurrentModificationException. For example,
		// states ["5","2","6"] leave only the "2" entry.
		List<SeatOrderListEntity> list = new ArrayList<SeatOrderListEntity>();
		for (SeatOrderListEntity entity : myseatlist) {
			if (entity.getOperationState().equals("5") || entity.getOperationState().equals("6")) {
				list.add(entity);
			}
		}
		for (int i = 0; i < list.size(); i++) {
			// remove(Object) drops the first element equal to the gathered entry.
			myseatlist.remove(list.get(i));
		}
		adapter.setListData(myseatlist);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat);
		// The user id must be set before getData, since the request sends it.
		oId = SinoCateModule.getUserId(this);
		// Receivers are registered before the first request, so a broadcast that arrives while the
		// page loads still reaches the handler; onDestroy unregisters both.
		addBroadCast();
		initView();
		initpopView();
		// Runs after initView because the reply uses refreshManager and adapter, which initView
		// creates.
		getData();
		userPhone= SinoCateModule.getUserPhone(this);
		personcenter_myseat_title2tel.setText(userPhone);
	}
	
	/**
	 * 添加广播接收
	 */
	private void addBroadCast() {
		// Two separate filters: "order_state" goes to the cancel receiver and "order_info" goes to
		// the modify receiver, and both post to the same handler.
		IntentFilter filter=new IntentFilter(); 
		filter.addAction("order_state");
		cancelOrderReciver = new CancelOrderReciver(handler); //广播，取消订位接收，处理状态
		registerReceiver(cancelOrderReciver,filter);
		
		IntentFilter filter2=new IntentFilter(); 
		filter2.addAction("order_info");
		modifyOrderReciver = new ModifyOrderReciver(handler);  //广播，修改订位信息接收
		registerReceiver(modifyOrderReciver, filter2);
	}
	
	
	/**
	 * 初始化弹出视图
	 */
	public  void initpopView() {
		// The popup window itself is built lazily in onClick. A tap on this view's background,
		// outside the two buttons, dismisses the window.
		popupView = View.inflate(getApplicationContext(), R.layout.popwindow_common, null);
		bt_qingchu = (Button)popupView.findViewById(R.id.bt_qingchu);
		bt_cancle = (Button)popupView.findViewById(R.id.bt_cancle);
		bt_qingchu.setOnClickListener(this);
		bt_cancle.setOnClickListener(this);
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}
	/**
	 * 初始化视图
	 */
	public  void  initView() {
		mTemplateTitleText.setText("我的订座");
		mTemplateRightImg.setBackgroundResource(R.drawable.public_title_btn_more_selected);
		mTemplateRightImg.setVisibility(View.VISIBLE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);
		personcenter_myseat_titlerl = (RelativeLayout)findViewById(R.id.personcenter_myseat_titlerl);
		personcenter_myseat_titlerl.setOnClickListener(this);
		personcenter_myseat_title2tel = (TextView)findViewById(R.id.personcenter_myseat_title2tel);//电话
		mTemplateRightImg.setOnClickListener(this);
		mTemplateLeftImg.setOnClickListener(this);
		mDialog = new DialogOfSetting(SeatListActivity.this);    //清空对话框
		ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.myseat_list_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer)findViewById(R.id.myseat_list_ptr_container);
		listview = (ListView) findViewById(R.id.myseat_listview);
		// Pull-to-refresh starts only when the list can no longer scroll up, as checked by
		// checkContentCanBePulledDown on listview.
		PtrHandler ptrHandler = new PtrHandler() {
//			操作划下拉动作
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listview, header);
			}

//			刷新数据
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				LogUtils.v("onRefreshBegin");
				// A refresh always goes back to page 1, and that reply replaces the whole list.
				isHiddenDialog = true;
				pagenum= 1;
				 getData();
			}
		};
		LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				LogUtils.v("onLoadMore");
				isHiddenDialog = true;
				// The page number is raised before the request because getData reads it; a
				// failed page steps it back.
				pagenum++;
				 getData();
			}
		};
//		设置listview适配器
		adapter = new SeatListAdapter(this);
		// RefreshManager ties the pull frame and the load-more container to the two handlers
		// above.
		refreshManager = new RefreshManager(ptrFrameLayout, loadMoreContainer,
				ptrHandler, loadMoreHandler, listview);
//		设置下拉刷新UI为自动下来刷新
		refreshManager.setAuto(false,true);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Orders in state "2" only show a toast. Any other row records its index and seat
				// id and opens the detail screen with the seat id and the current state.
				if (myseatlist == null || !myseatlist.get(position).getOperationState().equals("2")) {
					pos = position;
					seatId = myseatlist.get(position).getSeatId();
//					点击进行订座详情界面
					Intent intent = new Intent();
					intent.putExtra("seatId", seatId);
					intent.putExtra("operationState", myseatlist.get(position).getOperationState());
					intent.setClass(SeatListActivity.this, ReservationSeatDetailstActivity.class);
					startActivityForResult(intent, STEP1);
				}else {
					showToast("已到店的订单不能查看订单详情");
				}
			}
		});
	}
	
	
	/**
	 * 回调函数，订座详情界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every change below targets myseatlist at pos, the row that opened the detail screen.
		switch (requestCode) {
		//    根据status 来判断是否修改订单状态
		case STEP1:
			if (data!= null) {
				// A "Delete" flag removes the row, and nothing else from the result is applied.
				boolean isDelete = data.getBooleanExtra("Delete", false);
				if (isDelete) {
					myseatlist.remove(pos);
				}else {
					String OperationState =data.getStringExtra("OperationState");
					if (OperationState !=null) {
						myseatlist.get(pos).setOperationState(OperationState);
						LogUtils.v(OperationState);
					}
					//意味着在查看订单详情是否过已读
					int readFlag =data.getIntExtra("readFlag", 0 );
					// Any nonzero readFlag marks the entry as read ("1").
					if (readFlag!=0) {
						myseatlist.get(pos).setReadFlag("1");
					}
				}
				// The adapter is refreshed only when the detail screen returned data.
				adapter.setListData(myseatlist);
			}
			break;
		default:
			break;
		}
	 }

	
	/**
	 * 广播接收的取消订单的处理结果
	 */
	public void updateOrderStateList(String seatId) {
		// Every entry whose seat id matches is set to state "5" and marked read. "5" is one of the
		// states that LocalClearList later drops.
		for (SeatOrderListEntity seatOrderList : myseatlist) {
			if (seatOrderList.getSeatId().equals(seatId)) {
				seatOrderList.setOperationState("5");
				seatOrderList.setReadFlag("1");
				LogUtils.v("进来了");
			}
		}
		adapter.setListData(myseatlist);
	}
	
	/**
	 * 广播接收的修改订单的信息
	 * @param seatId
	 * @param merchantTime
	 * @param merchantNum
	 * @param operationState
	 */
	public void updateOrderInfoList(String seatId,String merchantTime,String merchantNum,String operationState) {
		for (SeatOrderListEntity seatOrderList : myseatlist) {
			if (seatOrderList.getSeatId().equals(seatId)) {
				seatOrderList.setUpdateTime(merchantTime);
				seatOrderList.setSeatPeople(merchantNum);
				seatOrderList.setReadFlag("1");
				// A broadcast state of "1" is stored locally as "3", and the list is fetched again
				// from page 1.
				if (operationState.equals("1")) {
					seatOrderList.setOperationState("3");
					pagenum = 1;
					getData(); 
				}
				LogUtils.v("进来了");
			}
		}
		adapter.setListData(myseatlist);
	}
	
	
	@Override
	public void onClick(View v) {
		// A single listener serves the title bar, the popup buttons and the no-data view, and it
		// branches on the view id.
		if (v.getId() == R.id.personcenter_myseat_titlerl) {
			// 个人信息栏点击不做处理
		} else if (v.getId() == R.id.title_right_btn_img) {
			// 菜单弹出框出
			popupView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));

			// The window is created once and reused; each show sets the content again and replays
			// the fade and slide animations.
			if (mpopupWindow == null) {
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
				mpopupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			mpopupWindow.setContentView(popupView);
			mpopupWindow.showAtLocation(personcenter_myseat_title2tel, Gravity.BOTTOM,0, 0);
			mpopupWindow.update();
		} else if (v.getId() == R.id.bt_qingchu) {
			// With no orders loaded, the user gets a toast and no confirm dialog.
			if (myseatlist == null || myseatlist.isEmpty()) {
					showToast(getString(R.string.emptydata));
					mpopupWindow.dismiss();
			}else {
			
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
					// The confirm dialog stays open until the clear reply arrives; the tag 2
					// branch of onSuccess then dismisses it.
					clearPassedSeat();
				}
			});
			mDialog.show();
			mpopupWindow.dismiss();
			}
		} else if (v.getId() == R.id.bt_cancle) {
			mpopupWindow.dismiss();
		} else if (v.getId() == R.id.title_left_btn_img) {
				finish();
		//     根据用户ID查询我的所有的订座信息
		} else if (v.getId() == R.id.noData) {
                    // The retry starts again at page 1 with the loading dialog.
                    isHiddenDialog = false;
                	pagenum = 1;
				 getData();
		}
	}
	
	/**
     *     请求网络
     */
	public void getData() {
		// Pages are fixed at 10 rows. pagenum and isHiddenDialog are read at call time, so callers
		// set them before calling.
		RemoteImpl.getInstance().getSeatOrderByCustomer(this, oId, pagenum+"", "10",this,isHiddenDialog);
	}
	
//   调用后台接口进行置空
	public void clearPassedSeat() {
		// Asks the server to clear this user's orders. The tag 2 branch of onSuccess, which
		// reports the clear, updates the list locally.
		RemoteImpl.getInstance().seatOrder_updateSeatOrderByCustomer(this, oId,this);	
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
    @Override  
    protected void onResume() {
    	super.onResume();
    }  

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		// Any success reply first resets the error view.
		loadError(false);
		if (tag == 1) {
			String json =responseInfo.result;
			if (!TextUtils.isEmpty(responseInfo.result)) {
				loadError(false);
			}
			// A body that does not parse to an entity ends the load the same way as an empty page.
			result =JSON.parseObject(json, SeatEntity.class);
			if (result == null) {
				refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
				return;
			}
			if (result.getRescode().equals("0000")) {
				// Page 1 replaces myseatlist with the server list, which may be null. A null or
				// empty result shows the "no more" state.
				if (pagenum == 1) {
					myseatlist = result.getSeatOrderList();
					adapter.setListData(myseatlist);
					if (myseatlist != null) {
						if(myseatlist.size() == 0){
							refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
						}
					}else {
						refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
					}
				}else if (myseatlist != null && result.getSeatOrderList() != null) {
					// Later pages are appended to the list of a page-1 reply that had one.
					myseatlist.addAll(result.getSeatOrderList());
				}
				// The first argument is true when nothing is loaded. The second is count >
				// pagenum, so count is compared as a page count: with a count of 3, page 2 gives
				// true and page 3 gives false.
				refreshManager.loadComplete((myseatlist == null || myseatlist.isEmpty() || myseatlist.size() == 0),result.getCount()>pagenum); //完成刷新
				LogUtils.v("pagenum-----------SeatListActivity-----"+pagenum);
				adapter.setListData(myseatlist);
				LogUtils.v("result.getCustomerPhone()"+result.getCustomerPhone());
			}else {
				// A rejected page steps the counter back, so the next load-more asks for the same
				// page again. For example, page 3 fails, pagenum becomes 2, and onLoadMore raises
				// it to 3 again.
				if (pagenum > 1) {
					pagenum--;
				}
				refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
			}
			
		}
        // On "0000" the clear is mirrored locally through handler message 1. On "0011" the
        // server's own description is shown. The dialog is dismissed after every outcome.
        if(tag == 2){
            loadError(false);
            String json =responseInfo.result;
            SinoBaseEntity result = JSON.parseObject(json, SinoBaseEntity.class);
			if (result.getRescode().equals("0000")) {
				showToast(getString(R.string.deleteorder_success));
				handler.sendEmptyMessage(1);
			}else if (result.getRescode().equals("0011")) {
				showToast(result.getResdesc());
			}else {
				showToast("清空失败，请重试");
			}
            mDialog.dismiss();
        }
		
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		// Only list requests step the page back, and never below 1. Every failure shows the "no
		// more" state and a toast.
		if (tag == 1 && pagenum > 1) {
			pagenum--;
		}
		refreshManager.loadError(0,getString(R.string.cube_views_load_more_loaded_no_more));
		LogUtils.v("SeatListActivity请求失败");
		showToast(getString(R.string.request_fail));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers from addBroadCast are unregistered here. Pending messages are then
		// dropped so that no queued update touches the list after the activity is gone.
		this.unregisterReceiver(cancelOrderReciver);
		this.unregisterReceiver(modifyOrderReciver);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
	}
	
	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity, and
	 * its list edits run there. What 1 clears finished orders, 2 marks a cancelled order, and 3
	 * applies modified order details.
	 */
	public class SeatListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				LocalClearList();
				break;
			case 2:
				// For what 2, msg.obj is cast to a Map keyed by "seatId"; for what 3, it is cast
				// to a Bundle with seat id, time, people count and state.
				Map<String, String> map = (Map<String, String>) msg.obj;
					String  seatId =	map.get("seatId");
				LogUtils.v("SeatListActivity2222==="+seatId);
				updateOrderStateList(seatId);
				break;
			case 3:
				Bundle bundle = (Bundle) msg.obj;
				String	seatId2 =(String) bundle.get("seatId");
				String merchantTime =(String) bundle.get("merchantTime");
				String merchantNum =(String) bundle.get("merchantNum");
				String operationState =(String) bundle.get("operationState");
				LogUtils.v("SeatListActivity333333+"+merchantTime);
				updateOrderInfoList(seatId2, merchantTime, merchantNum,operationState);
				break;
			default:
				break;
			}
		}
	} 

}
