/*
 * Shows the details of one food order, fetched by the order id passed in the intent, and lets the
 * user pay online, cancel or delete it. onCreate reads the extras, init binds the views and
 * getData requests the detail; responses come back through onSuccess and onFailure with a tag. Tag
 * 1 is parsed as the order detail and fills every view, while tags 2 and 3 are parsed as base
 * results and handled as the delete and cancel outcomes. The fields result and orderFinishState
 * are shared by the click handlers and the callbacks, so pay and delete act only once a detail
 * response has arrived. Every normal exit returns result code 20 to the caller.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.OrderDishesListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.BuyFoodOrderDetailEntity;
import com.pridenix.catemodule.entity.DishesListEntity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.MyListview;
import com.pridenix.catemodule.view.SinoFoodDialog;

import java.util.List;

public class BuyFoodDetailActivity extends SinoBaseActivity implements OnClickListener,SinoHttpRequestResult<String>{

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
	 * older instance being destroyed cannot clear a newer one.
	 */
	public static BuyFoodDetailActivity instance = null;
	private TextView buyfood_address ,buyfood_paystyle,buyfood_bill,buyfood_annotation ;
	private TextView buyfood_titlename,buyfood_titlenumber,buyfood_titlestate;
	private TextView buyfood_totalbuymoney ,buyfood_covermoney ,buyfood_outmoney ;
	private TextView buyfood_realmoney ,buyfood_contacttext ;
	private TextView buyfood_detialtime,buyfood_detialdesc;
	private MyListview buyfood_detail_listview;
	//取消按钮
	private Button buyfood_detial_cancel;
	//去支付和支付方式
	private TextView payType;
	private Button buyfood_detial_tocancel;
	private LinearLayout buyfood_detial_topayll;
	private Button buyfood_detial_topay;
	private List<DishesListEntity> splits;
	private BuyFoodOrderDetailEntity result;
	
	private OrderDishesListAdapter adapter;
	private Boolean isHiddenDialog =false ;
	private String orderId ;
	/**
	 * Starts from the intent extra, is replaced by the server value when the detail loads, and is
	 * forced to 6 after a successful cancel; the values 0 to 7 choose the buttons and dialogs.
	 */
	private int orderFinishState ;
	/**
	 * Result code that onActivityResult matches, and that this activity presets when it launches
	 * payment.
	 */
	public static final  int RESULT_PAY=50;
	
	/**
	 * Stays 0 until a detail response with code "0000" arrives, then becomes 1; it is returned to
	 * the caller.
	 */
	private int readFlag = 0;
	private String ownerName = "";
	/**
	 * Becomes true only after a successful delete response and is sent back as the "Delete" extra.
	 */
	private boolean isDelete = false;
	private String linkSex = "";
	private String oId;
	/**
	 * Non-null means the screen stays open after a cancel; null means it finishes and reports back
	 * instead.
	 */
	private String justOrder = null;
	DialogOfSetting dialog ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyfood_details);
		instance=this;
		// User id sent with the delete and cancel requests.
		oId = SinoCateModule.getUserId(BuyFoodDetailActivity.this);
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getString("orderId");
		// Bundle.getInt gives 0 when the extra is missing, which the handlers treat like an
		// unpaid, cancellable order until the detail loads.
		orderFinishState = bundle.getInt("orderFinishState");
		justOrder = bundle.getString("justOrder");
		init();
		// Runs after init because the response handlers write into the views that init binds.
		getData();
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void init(){
		mTemplateTitleText.setText("");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);
		// Same exit as the hardware back key: result code 20 with the state as a string, the
		// delete flag and the read flag.
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.putExtra("OrderFinishState", orderFinishState+"");
				it.putExtra("Delete",isDelete);
				it.putExtra("readFlag", readFlag);
				setResult(20,it);
				BuyFoodDetailActivity.this.finish();
				BuyFoodDetailActivity.this.overridePendingTransition(R.anim.activity_on,R.anim.activity_off);
			}
		});
		dialog = new DialogOfSetting(this);
		payType=(TextView)findViewById(R.id.buyfood_pay);
		buyfood_titlestate = (TextView) findViewById(R.id.buyfood_titlestate);
		buyfood_titlenumber=(TextView)findViewById(R.id.buyfood_titlenumber);
		buyfood_titlename = (TextView) findViewById(R.id.buyfood_titlename);
		buyfood_paystyle = (TextView) findViewById(R.id.buyfood_paystyle);
		buyfood_bill = (TextView) findViewById(R.id.buyfood_bill);
		buyfood_annotation = (TextView) findViewById(R.id.buyfood_annotation);
		buyfood_address=(TextView)findViewById(R.id.buyfood_address);
		buyfood_contacttext = (TextView) findViewById(R.id.buyfood_contacttext);
		buyfood_totalbuymoney = (TextView) findViewById(R.id.buyfood_totalbuymoney);
		buyfood_outmoney = (TextView) findViewById(R.id.buyfood_outmoney);
		buyfood_covermoney=(TextView)findViewById(R.id.buyfood_covermoney);
		buyfood_realmoney = (TextView) findViewById(R.id.buyfood_realmoney);
		buyfood_detialtime = (TextView) findViewById(R.id.buyfood_detialtime);
		buyfood_detialdesc = (TextView) findViewById(R.id.buyfood_detialdesc);
		buyfood_detial_cancel = (Button) findViewById(R.id.buyfood_detial_cancel);
		buyfood_detial_cancel.setOnClickListener(this);
		buyfood_detial_topayll = (LinearLayout) findViewById(R.id.buyfood_detial_topayll);
		buyfood_detial_topay = (Button) findViewById(R.id.buyfood_detial_topay);
		buyfood_detial_topay.setOnClickListener(this);
		buyfood_detial_tocancel = (Button) findViewById(R.id.buyfood_detial_tocancel);
		buyfood_detial_tocancel.setOnClickListener(this);
		// The adapter starts empty; the detail response fills it through setListData.
		adapter = new OrderDishesListAdapter(BuyFoodDetailActivity.this,false);
		buyfood_detail_listview=(MyListview)findViewById(R.id.buyfood_detail_listview);
		buyfood_detail_listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// One DialogOfSetting instance is reused, and each click replaces its button listeners, so
		// the dialog acts only for the latest state.
		if(v.getId() == R.id.buyfood_detial_cancel){
			// States 1 and 2 only show information: one button that just closes the dialog.
			if(orderFinishState == 1 || orderFinishState == 2 ) {
				dialog.setTitle("");
				dialog.setmMessage("");
				dialog.setShowBtn(false);
				dialog.mConfirm.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} else if(orderFinishState == 3||orderFinishState == 4||orderFinishState == 5
					||orderFinishState == 6||orderFinishState == 7) {
				dialog.setTitle("");
				dialog.setmMessage("");
				dialog.mSure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) { 
						if(result != null && Integer.parseInt(result.getOrderId())!=0){
							deleteOrder();
						}
					}
				});
				dialog.mCancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}else if(orderFinishState == 0){
				dialog.setTitle("");
				dialog.setmMessage("");
				dialog.show();
				dialog.mSure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) { 
						updateOrderFinishState();
					}
				});
				dialog.mCancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if(dialog != null){
							dialog.dismiss();
						}
					}
				});
			}
		}else if(v.getId()==R.id.buyfood_detial_topay){
			// Payment is allowed only for state 0 with a loaded detail, pay mode 1 and pay state
			// 0, 1 or 3. For example, pay mode 1 with pay state 3 opens OnlinePayActivity, while
			// pay state 2 does nothing.
			if( orderFinishState==0 && result != null&&result.getPayMode()==1 && (result.getPayState()==0 || result.getPayState()==1 || result.getPayState()==3)){
				Intent intent = new Intent(BuyFoodDetailActivity.this,OnlinePayActivity.class);
				intent.putExtra("orderCode", result.getOrderCode());
				float realOrderPrice = Float.valueOf(result.getActualPrice());
				intent.putExtra("payMoney", realOrderPrice);
				intent.putExtra("orderId", result.getOrderId());
				intent.putExtra("goActivity","BuyFoodDetailActivity");
				startActivityForResult(intent, 0);
				// Presets this activity's result; a later back press or exit replaces it with 20.
				this.setResult(RESULT_PAY);
			}
			return;
		}else if(v.getId()==R.id.buyfood_detial_tocancel){
			if(orderFinishState == 0){
				dialog.setTitle("");
				dialog.setmMessage("");
				dialog.show();
				dialog.mSure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) { 
						updateOrderFinishState();
					}
				});
				dialog.mCancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if(dialog != null){
							dialog.dismiss();
						}
					}
				});
			}
		}else if(v.getId() == R.id.noData){
			// Retry path when the no-data view is clicked.
			getData();
		}
	}
	/**
	 * 重新请求网络
	 */
	private void getData(){
		 	RemoteImpl.getInstance().getOrderDetail(BuyFoodDetailActivity.this, orderId, this);
	   }
	public void deleteOrder(){
		RemoteImpl.getInstance().deleteOrder(BuyFoodDetailActivity.this, oId, orderId, this);
	}
	public void updateOrderFinishState(){
		 RemoteImpl.getInstance().updateOrderFinishState(BuyFoodDetailActivity.this, oId, orderId, this);
	}
	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responseInfo) {
		SinoBaseEntity baseResult;
		if(tag == 1) {
			String json = responseInfo.result;
			// result is replaced even when the response code reports failure, so later clicks see
			// the newest parse.
			result = JSON.parseObject(json, BuyFoodOrderDetailEntity.class);
			if(result != null) {
				// "0000" is the only response code treated as success here and in the tag 2 and
				// tag 3 branches.
				if("0000".equals(result.getRescode())) {
					loadError(false);
					readFlag = 1;
					adapter.setListData(result.getDishesList());
					buyfood_titlename.setText(result.getOwnerName());
					buyfood_titlenumber.setText(result.getOrderCode()+"");
					// The server state replaces the one passed in, so the buttons and click
					// handling follow the loaded order.
					orderFinishState = result.getOrderFinishState();
					LogUtils.v("onSuccess------------------"+orderFinishState);
					switch(orderFinishState){
						case 0:
							buyfood_titlestate.setText("");
							break;
						case 1:
							buyfood_titlestate.setText("");
							break;
						case 2:
							buyfood_titlestate.setText("");
							break;
						case 3:
							buyfood_titlestate.setText("");
							break;
						case 4:
							buyfood_titlestate.setText("");
							break;
						case 5:
							buyfood_titlestate.setText("");
							break;
						case 6:
							buyfood_titlestate.setText("");
							break;
						case 7:
							buyfood_titlestate.setText("");
							break;
						default:
							break;
					}
					// Pay mode 1 is the mode that unlocks the online payment button, and only then
					// is the pay state shown.
					if(result.getPayMode() == 1){
						buyfood_paystyle.setText("");
						if(result.getPayState() == 0){
							payType.setText("");
						}else if(result.getPayState() == 1){
							payType.setText("");
						}else if(result.getPayState() == 2 ){
							payType.setText("");
						}else if(result.getPayState() == 3 ){
							payType.setText("");
						}
					}else{
						buyfood_paystyle.setText("");
					}
					if(!TextUtils.isEmpty(result.getInvoiceDetail())){
						buyfood_bill.setText(result.getInvoiceDetail());
					}
					if(!TextUtils.isEmpty(result.getRemark())){
						buyfood_annotation.setText(result.getRemark());
					}
					buyfood_address.setText(""+result.getSendAddr());
					if(result.getLinkmanSex().equals("")){
						linkSex = "";
					}else if(result.getLinkmanSex().equals("")){
						linkSex = "";
					}
					buyfood_contacttext.setText(""+result.getLinkman()+linkSex+"   "+result.getLinkmanPhone());
					buyfood_totalbuymoney.setText(""+result.getOrderPrice());
					buyfood_outmoney.setText(""+result.getSendPrice());
					buyfood_covermoney.setText(""+result.getSalePrice());
					String styledText = ""+result.getActualPrice()+"</font>";
					buyfood_realmoney.setText(Html.fromHtml(styledText));
					buyfood_detialtime.setText(""+result.getCreateTime());
					// Button rules: state 0 with pay mode 1 and pay state other than 2 shows the
					// pay/cancel row. State 0 with pay state 2, or with another pay mode, shows
					// only the single cancel button. Any other state shows the single button,
					// styled as ended for states 1 and 2.
					if(orderFinishState == 0){
						if(result.getPayMode() == 1){
							buyfood_detial_topayll.setVisibility(View.VISIBLE);
							buyfood_detial_cancel.setVisibility(View.GONE);
							if(result.getPayState() == 2 ){
								buyfood_detial_topayll.setVisibility(View.GONE);
								buyfood_detial_cancel.setVisibility(View.VISIBLE);
								buyfood_detial_cancel.setBackgroundResource(R.drawable.activity_content_btn_selected);
							}
						} else {
							buyfood_detial_topayll.setVisibility(View.GONE);
							buyfood_detial_cancel.setVisibility(View.VISIBLE);
						}
					} else {
						buyfood_detial_topayll.setVisibility(View.GONE);
						buyfood_detial_cancel.setVisibility(View.VISIBLE);
						if(orderFinishState == 1 || orderFinishState == 2){
							buyfood_detial_cancel.setText("");
							buyfood_detial_cancel.setBackgroundResource(R.drawable.activity_content_btn_end);
						}else{
							buyfood_detial_cancel.setText("");
							buyfood_detial_cancel.setBackgroundResource(R.drawable.activity_content_btn_selected);
						}
					}
					// Falls back to the phone field when tel is empty, using the same rule as
					// showPhoneDialog.
					String number = result.getTel();
					if(TextUtils.isEmpty(result.getTel())){
						number = result.getPhone();
					}
					buyfood_detialdesc.setText(""+number);
				} else {
					showToast(getString(R.string.request_fail));
				}
			} else {
					showToast(getString(R.string.request_fail));
			}
		}
		// Delete response: on success it marks isDelete and finishes with code 20 carrying only
		// the "Delete" extra; on failure it closes the dialog and stays.
		if(tag == 2) {
			String json = responseInfo.result;
			baseResult = JSON.parseObject(json, SinoBaseEntity.class);
			if(!baseResult.getRescode().equals("0000")){
				showToast(getString(R.string.deleteorder_fail));
				dialog.dismiss();
		    }else{
		    	showToast(getString(R.string.deleteorder_success));
				dialog.dismiss();
				isDelete = true;
				Intent it = new Intent();
				it.putExtra("Delete",isDelete);
				setResult(20,it);
		    	finish();
		    }
		}
		// Cancel response: on success the local state becomes 6. With justOrder set, the screen
		// stays and shows the single button. Otherwise it finishes with the same extras as the
		// back key.
		if(tag==3){
			String json = responseInfo.result;
			baseResult = JSON.parseObject(json, SinoBaseEntity.class);
			if(baseResult.getRescode().equals("0000")){
				loadError(false);
				showToast(getString(R.string.cancelorder_success));
				dialog.dismiss();
				orderFinishState = 6;
				if(justOrder !=null){
					// Orders paid online (pay mode 1, pay state 2) get a prompt to phone the shop
					// after cancelling; this reads result, so the detail must have loaded.
					if(result.getPayMode() == 1 && result.getPayState() == 2)  {
						showPhoneDialog();
					}
					buyfood_detial_topayll.setVisibility(View.GONE);
					buyfood_detial_cancel.setVisibility(View.VISIBLE);
					buyfood_detial_cancel.setText("");
				}else{
					Intent it = new Intent();
					it.putExtra("OrderFinishState", orderFinishState+"");
					it.putExtra("Delete",isDelete);
					it.putExtra("readFlag", readFlag);
					setResult(20,it);
					finish();
				}
			}else{
				showToast(baseResult.getResdesc());
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
		// Failure tags match onSuccess. Only a failed detail load disables the cancel button,
		// since the order state is then unknown.
		switch (tag) {
		case 1:
			showToast(getString(R.string.request_fail));
			buyfood_detial_cancel.setClickable(false);
			buyfood_detial_cancel.setBackgroundResource(R.drawable.activity_content_btn_end);
			break;
		case 2:
			showToast(getString(R.string.request_fail));
			break;
		case 3:
			showToast(getString(R.string.request_fail));
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same extras as the title back image. The method returns false for
		// every key, so other keys keep their default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent it = new Intent();
			it.putExtra("OrderFinishState", orderFinishState+"");
			it.putExtra("Delete",isDelete);
			it.putExtra("readFlag", readFlag);
			setResult(20,it);
			finish();
		}
		return false;
	}
	
	/**
	 * Builds a two-button dialog. "Contact now" opens the dialer with the shop number, and "later"
	 * only dismisses it.
	 */
	private void showPhoneDialog() {
		final SinoFoodDialog mDialog = new SinoFoodDialog(BuyFoodDetailActivity.this);
	    mDialog.setmMessage(getString(R.string.order_cancel_success));
	    mDialog.mCancle.setText(getString(R.string.after_contact));
	    mDialog.mSure.setText(getString(R.string.now_contact));
	    mDialog.mCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	    mDialog.mSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(result != null){
					String number = result.getTel();
					if(TextUtils.isEmpty(result.getTel())){
						number = result.getPhone();
					}
					// ACTION_DIAL opens the dialer with the number filled in, without placing the
					// call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					mDialog.dismiss();
				}
			}
		});
	    mDialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, not the request code. A missing "paystate" extra reads as
		// 0. Pay state 2 hides the pay row, matching what a fresh detail load would show.
		switch (resultCode) {
		case RESULT_PAY:
		    if(data != null){
		    	int paystate=data.getIntExtra("paystate",0);
		    	if(paystate==0){
					payType.setText("");
				}else if(paystate==1){
					payType.setText("");
				}else if(paystate==2){
					payType.setText("");
					buyfood_detial_topayll.setVisibility(View.GONE);
					buyfood_detial_cancel.setVisibility(View.VISIBLE);
					buyfood_detial_cancel.setBackgroundResource(R.drawable.activity_content_btn_selected);
				}else if(paystate==3){	
					payType.setText("");
				}
		    }
			break;
		}
		
	}
}
