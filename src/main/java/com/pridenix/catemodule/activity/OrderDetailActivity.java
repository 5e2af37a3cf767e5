/*
 * Loads one food or takeout order, given by the orderId extra, and fills the detail screen from
 * the parsed reply. onCreate sends the detail request, and onSuccess dispatches replies by tag: 1
 * stores and renders the detail, 2 handles the cancel reply and 3 the delete reply. One bottom
 * button serves as either cancel or delete. Its current text decides which confirmation dialog
 * appears and which request is sent. After a successful cancel the button switches to delete, and
 * a dialog offers to dial the shop's number.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.OrderDishesListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.CreatedOrderDetailEntity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.view.MyListview;
import com.pridenix.catemodule.view.SinoFoodDialog;

/**
 * @description: 美食/外卖订单详情
 */
public class OrderDetailActivity extends SinoBaseActivity implements SinoHttpRequestResult<String> {
	private String orderId;
	private TextView orderStatus;
	private TextView shopName;
	private MyListview dishesListView;
	private TextView payMethod;
	private TextView contact;
	private TextView address;
	private TextView note;
	private TextView invoiceNote;
	private TextView cancelOrder;
	private TextView totalPrice;
	private TextView deliveryFeePrice;
	private TextView couponsPrice;
	private TextView actualPrice;
	private TextView orderTime;
	/**
	 * Set only when the tag 1 reply arrives; onClick and the phone dialog read it afterwards, so
	 * it must be loaded before the button is used.
	 */
	private CreatedOrderDetailEntity orderDetail;
	private TextView tv_prompt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		findId();
		init();
		setListener();
		// Runs last, after views and listeners exist, because the reply fills those views.
		loadData();
	}
	
	private void findId() {
		orderStatus = (TextView) findViewById(R.id.tv_order_status);
		shopName = (TextView) findViewById(R.id.tv_shop_name);
		dishesListView = (MyListview) findViewById(R.id.lv_dishes_info);
		payMethod = (TextView) findViewById(R.id.tv_pay_method);
		invoiceNote = (TextView) findViewById(R.id.tv_invoice_note);
		note = (TextView) findViewById(R.id.tv_note);
		address = (TextView) findViewById(R.id.tv_address);
		contact = (TextView) findViewById(R.id.tv_contact);
		totalPrice = (TextView) findViewById(R.id.tv_price_data);
		deliveryFeePrice = (TextView) findViewById(R.id.tv_delivery_fee_data);
		couponsPrice = (TextView) findViewById(R.id.tv_coupons_data);
		actualPrice = (TextView) findViewById(R.id.tv_actual_price);
		orderTime = (TextView) findViewById(R.id.tv_order_time);
		cancelOrder = (TextView) findViewById(R.id.tv_cancel_order);
		tv_prompt = (TextView) findViewById(R.id.tv_prompt);
	}
	
	private void init() {
		mTemplateTitleText.setText(getString(R.string.order_detail));
		mTemplateRightImg.setVisibility(View.GONE);
		orderId = getIntent().getStringExtra("orderId");
	}
	
	private void setListener() {
		cancelOrder.setOnClickListener(this);
	}
	
	private void loadData() {
		RemoteImpl.getInstance().getOrderDetail(this, orderId, this);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_cancel_order) {
			// Status 1 (confirmed) refuses with a toast instead of a dialog; for status 2,
			// setOrderStatus has already made the button unclickable.
			if (orderDetail.getStatus() == 1) {
				showToast(getString(R.string.noncancelability_order));
			} else {
				showCancelDialog();
			}
		}
	}
	
	private void setData() {
		// Only a "0000" reply clears the error view and renders; any other code shows the server's
		// description and leaves the views unchanged.
		if ("0000".equals(orderDetail.getRescode())) {
			loadError(false);
			setOrderStatus();
			shopName.setText(orderDetail.getOwnerName());
			OrderDishesListAdapter adapter = new OrderDishesListAdapter(this, false);
			adapter.setListData(orderDetail.getDishesList());
			dishesListView.setAdapter(adapter);
			setPayStatus();
			// Invoice and remark keep their layout text when the server sends them null or empty.
			if (!TextUtils.isEmpty(orderDetail.getInvoiceDetail())) {
				invoiceNote.setText(orderDetail.getInvoiceDetail());
			}
			if (!TextUtils.isEmpty(orderDetail.getRemark())) {
				note.setText(orderDetail.getRemark());
			}
			// One buffer is reused: setLength(0) empties it after the address line so the contact
			// line (name, sex, three spaces, phone) starts fresh.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(getString(R.string.order_delivery_address));
			stringBuffer .append(orderDetail.getSendAddr());
			address.setText(stringBuffer.toString());
			stringBuffer.setLength(0);
			stringBuffer.append(getString(R.string.order_contact));
			stringBuffer.append(orderDetail.getLinkman());
			stringBuffer.append(orderDetail.getLinkmanSex());
			stringBuffer.append("   ");
			stringBuffer.append(orderDetail.getLinkmanPhone());
			contact.setText(stringBuffer.toString());
			setPrice(totalPrice,orderDetail.getOrderPrice());
			setPrice(deliveryFeePrice,orderDetail.getSendPrice());
			setPrice(couponsPrice,orderDetail.getSalePrice());
			String actualPriceStr = "<font color='#999999'>\u7039\u70b4\u6579\u95b2\u6226\ue582\u951b\ufffd</font><font color='#e04843'>\u697c"+orderDetail.getActualPrice()+"</font>";
			// Html.fromHtml turns the font tags into two colours within a single TextView.
			actualPrice.setText(Html.fromHtml(actualPriceStr));
			orderTime.setText(getString(R.string.order_create_time) + orderDetail.getCreateTime());
			// Uses the tel field, falling back to phone when tel is null or empty, which is the
			// same choice the phone dialog makes.
			String number = orderDetail.getTel();
			if (TextUtils.isEmpty(number)) {
				number = orderDetail.getPhone();
			}
			tv_prompt.setText(getString(R.string.refund_prompt) + number);
		} else {
			showToast(orderDetail.getResdesc());
		}
	}
   
	/**
	 * Zero prints the bare number, for example "0.0", with no currency prefix; any other value
	 * gets it, so 12.5 shows the yuan string followed by "12.5".
	 */
	private void setPrice(TextView tv,float price) {
		if (price == 0) {
			tv.setText(String.valueOf(price));
		} else {
			tv.setText(getString(R.string.yuan) + String.valueOf(price));
		}
	}
	
	private void setPayStatus() {
		// payMode 1 means online payment, shown by payState 0 unpaid, 1 paying, 2 paid or 3
		// failed, and an unknown state leaves the text as laid out; every other mode shows cash.
		if (orderDetail.getPayMode() == 1) {
			switch(orderDetail.getPayState()) {
			case 0:
				payMethod.setText(getString(R.string.online_not_pay));
				break;
			case 1:
				payMethod.setText(getString(R.string.online_paying));
				break;
			case 2:
				payMethod.setText(getString(R.string.online_prepaid));
				break;
			case 3:
				payMethod.setText(getString(R.string.online_pay_fail));
				break;
			default:
				break;
			}
		} else {
			payMethod.setText(getString(R.string.cash));
		}
	}
	
	private void setOrderStatus() {
		// Statuses 0 to 2 keep the cancel label, while 3 to 7 relabel the button as delete.
		// Statuses 1 and 2 also grey it out and make it unclickable. An unknown status changes
		// nothing.
		switch(orderDetail.getStatus()) {
		case 0:
			setStatusText(R.string.takeout_confirming, R.string.compute_seat_submit_text);
			break;
		case 1:
			setStatusText(R.string.takeout_confirmed, R.string.compute_seat_submit_text);
			cancelOrder.setBackgroundResource(R.drawable.wm_btn_hui);
			cancelOrder.setClickable(false);
			break;
		case 2:
			setStatusText(R.string.takeout_dispatching, R.string.compute_seat_submit_text);
			cancelOrder.setBackgroundResource(R.drawable.wm_btn_hui);
			cancelOrder.setClickable(false);
			break;
		case 3:
			setStatusText(R.string.takeout_completed, R.string.delete_order);
			break;
		case 4:
			setStatusText(R.string.takeout_closed, R.string.delete_order);
			break;
		case 5:
			setStatusText(R.string.takeout_refuse, R.string.delete_order);
			break;
		case 6:
			setStatusText(R.string.takeout_cancel, R.string.delete_order);
			break;
		case 7:
			setStatusText(R.string.takeout_overdue, R.string.delete_order);
			break;
		default:
			break;
		}
	}
	
	private void setStatusText(int statusId, int cancelId) {
		orderStatus.setText(getString(statusId));
		cancelOrder.setText(getString(cancelId));
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		switch(tag) {
		case 1:
			orderDetail = JSON.parseObject(responseInfo.result, CreatedOrderDetailEntity.class);
			setData();
			break;
		case 2:
			SinoBaseEntity cancelOrderEntity  = JSON.parseObject(responseInfo.result, SinoBaseEntity.class);
			if ("0000".equals(cancelOrderEntity.getRescode())) {
				// Relabelling to delete means the next tap opens the delete dialog and sends a
				// delete request rather than a cancel request.
				cancelOrder.setText(getString(R.string.delete_order));
				showPhoneDialog();
			} else {
				showToast(cancelOrderEntity.getResdesc());
			}
			break;
		case 3:
			SinoBaseEntity deleteOrderEntity  = JSON.parseObject(responseInfo.result, SinoBaseEntity.class);
			if ("0000".equals(deleteOrderEntity.getRescode())) {
				showToast(getString(R.string.delete_order_ok));
				// A successful delete closes the screen because the order no longer exists to
				// show.
				finish();
			} else {
				showToast(getString(R.string.request_fail));
			}
			break;
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,String msg) {
		switch(tag) {
		case 1:
			// Only a failed detail load shows the load-error view; cancel and delete failures just
			// toast and leave the screen usable.
			loadError(true);
			break;
		case 2:
			showToast(getString(R.string.request_fail));
			break;
		case 3:
			showToast(getString(R.string.request_fail));
			break;
		}
	}
	
	private void cancelOrder() {
		
	}
	
	private void showCancelDialog() {
		final SinoFoodDialog mDialog = new SinoFoodDialog(this);
		// The button label is the only record of whether the order is in cancel or delete mode, so
		// both the dialog wording and the request chosen on confirm compare against it.
		if (getString(R.string.delete_order).equals(cancelOrder.getText().toString())) {
			mDialog.setmMessage(getString(R.string.are_you_delete));
			mDialog.mCancle.setText(getString(R.string.no_delete));
			mDialog.mSure.setText(getString(R.string.delete));
		} else {
			mDialog.setmMessage(getString(R.string.are_you_cancel_order));
			mDialog.mCancle.setText(getString(R.string.no_cancel_order));
			mDialog.mSure.setText(getString(R.string.cancel_order));
		}
		mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The label is checked again when the user confirms, and onSuccess treats the
				// delete reply as tag 3 and the cancel reply as tag 2.
				if (getString(R.string.delete_order).equals(cancelOrder.getText().toString())) {
					RemoteImpl.getInstance().DeleteTakeOut(OrderDetailActivity.this,orderId,OrderDetailActivity.this);
				} else {
				   RemoteImpl.getInstance().updateTakeOut(OrderDetailActivity.this,orderId,OrderDetailActivity.this);	
				}
			}
		});
		mDialog.show();
	}
	
	private void showPhoneDialog() {
		final SinoFoodDialog mDialog = new SinoFoodDialog(this);
		mDialog.setmMessage(getString(R.string.order_cancel_success));
		mDialog.mCancle.setText(getString(R.string.after_contact));
		mDialog.mSure.setText(getString(R.string.now_contact));
		mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = orderDetail.getTel();
				if (TextUtils.isEmpty(orderDetail.getTel())) {
					number = orderDetail.getPhone();
				}
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call; tel falls back to phone exactly as in setData.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	
}
