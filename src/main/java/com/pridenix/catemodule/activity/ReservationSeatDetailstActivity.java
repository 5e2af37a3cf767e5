/*
 * Shows one seat reservation and lets the user modify, cancel or delete it. The reservation is
 * loaded from the "seatId" extra and the current user id. Network replies arrive in onSuccess by
 * tag. Tag 1 fills the views and picks the buttons from operationState. Tag 2 marks the order
 * cancelled by setting the state to "5" locally. Tag 3 reports the deletion and closes. The back
 * arrow and the back key both return result code 10 with the current state, the delete flag and
 * readFlag, so the caller can update its list. A RESULT_OK from a screen started here closes this
 * screen as well.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.OrderDetailEnitity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.DialogOfSetting;

public class ReservationSeatDetailstActivity extends SinoBaseActivity implements
		OnClickListener, SinoHttpRequestResult<String> {
	private ImageView personcenter_myseatdetail_titleimage;
	private ImageView personcenter_myseatdetail_detimage;
	private TextView personcenter_myseatdetail_titlestate;
	private Button btModify;
	private Button personcenter_myseatdetail_detcancel;
	private Button personcenter_myseatdetail_detcancelorder;
	private RelativeLayout mLayout;
	private DialogOfSetting dialog;
	private TextView personcenter_myseatdetail_detstore;
	private TextView personcenter_myseatdetail_detdate;
	private TextView personcenter_myseatdetail_detpeoplenum;
	private TextView personcenter_myseatdetail_detname;
	private TextView personcenter_myseatdetail_dettel;
	private String orderId;
	/**
	 * Null until a detail reply is shown; it is returned to the caller so the caller can show the
	 * new state without fetching again.
	 */
	private String operationState;
	/**
	 * The last detail reply. It is null until the first tag 1 reply, so the merchant row ignores
	 * taps before then.
	 */
	private OrderDetailEnitity result;
	private String oId;
	/**
	 * Becomes 1 only after a detail reply with rescode "0000" has been shown; it is returned on
	 * back.
	 */
	private int readFlag = 0;
	/**
	 * Set to true only by a tag 3 reply with rescode "0000".
	 */
	private Boolean isDelete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_seat_details);
		// The reservation id arrives under the "seatId" key and is sent as the order id in all
		// three requests.
		orderId = getIntent().getStringExtra("seatId");
		oId = SinoCateModule.getUserId(this);
		initView();
		getOrderDetail();
	}

	private void initView() {
		mTemplateTitleText.setText("");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg
				.setBackgroundResource(R.drawable.foot_list_title_back);
		// Builds the same result as onKeyDown, plus a closing animation.
		mTemplateLeftImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.putExtra("OperationState", operationState);
				it.putExtra("Delete", isDelete);
				it.putExtra("readFlag", readFlag);
				setResult(10, it);
				finish();
				overridePendingTransition(R.anim.activity_on, R.anim.activity_off);
			}
		});
		btModify = (Button) findViewById(R.id.personcenter_myseatdetail_detmodify);
		personcenter_myseatdetail_titleimage = (ImageView) findViewById(R.id.personcenter_myseatdetail_titleimage);
		personcenter_myseatdetail_detimage = (ImageView) findViewById(R.id.personcenter_myseatdetail_detimage);
		personcenter_myseatdetail_titlestate = (TextView) findViewById(R.id.personcenter_myseatdetail_titlestate);
		personcenter_myseatdetail_detstore = (TextView) findViewById(R.id.personcenter_myseatdetail_detstore);
		personcenter_myseatdetail_detdate = (TextView) findViewById(R.id.personcenter_myseatdetail_detdate);
		personcenter_myseatdetail_detpeoplenum = (TextView) findViewById(R.id.personcenter_myseatdetail_detpeoplenum);
		personcenter_myseatdetail_detname = (TextView) findViewById(R.id.personcenter_myseatdetail_detname);
		personcenter_myseatdetail_dettel = (TextView) findViewById(R.id.personcenter_myseatdetail_dettel);
		personcenter_myseatdetail_detcancel = (Button) findViewById(R.id.personcenter_myseatdetail_detcancel);
		personcenter_myseatdetail_detcancelorder = (Button) findViewById(R.id.personcenter_myseatdetail_detcancelorder);
		mLayout = (RelativeLayout) findViewById(R.id.merach_name_text);
		btModify.setOnClickListener(this);
		personcenter_myseatdetail_detcancel.setOnClickListener(this);
		personcenter_myseatdetail_detcancelorder.setOnClickListener(this);
		mLayout.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode, so RESULT_OK from any screen started here
		// closes this one.
		switch (resultCode) {
		case RESULT_OK:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The delete button is the only action shown for an order that can no longer be changed.
	 */
	public void showDeleteOrder() {
		personcenter_myseatdetail_titleimage
				.setImageResource(R.drawable.myorder_title_ico_delete);
		personcenter_myseatdetail_detcancelorder.setVisibility(View.VISIBLE);
		btModify.setVisibility(View.GONE);
		personcenter_myseatdetail_detcancel.setVisibility(View.GONE);
	}

	/**
	 * Modify and cancel are shown, and delete is hidden.
	 */
	public void showModify() {
		personcenter_myseatdetail_titleimage
				.setImageResource(R.drawable.myorder_title_ico_ok);
		personcenter_myseatdetail_detcancelorder.setVisibility(View.GONE);
		btModify.setVisibility(View.VISIBLE);
		personcenter_myseatdetail_detcancel.setVisibility(View.VISIBLE);
	}

	public void getOrderDetail() {
		RemoteImpl.getInstance().getSeatOrderDetail(
				ReservationSeatDetailstActivity.this, oId, orderId, this);
	}

	public void cancleOrderSeat() {
		RemoteImpl.getInstance().cancleOrder(
				ReservationSeatDetailstActivity.this, oId, orderId, this);
	}

	public void deleteOrderSeat() {
		RemoteImpl.getInstance().deleteOrderSeat(
				ReservationSeatDetailstActivity.this, oId, orderId, this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.personcenter_myseatdetail_detmodify) {
			Intent intent = new Intent();
			intent.putExtra("Result", result);
			intent.setClass(ReservationSeatDetailstActivity.this,
					ModifyReservationSeatActivity.class);
			// The current detail goes along under "Result"; only the result code is checked when
			// this screen returns.
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.personcenter_myseatdetail_detcancel) {
			dialog = new DialogOfSetting(ReservationSeatDetailstActivity.this);
			dialog.setmMessage("");
			dialog.mCancle.setText("");
			dialog.mSure.setText("");
			// This dialog stays open after confirming; it is dismissed by the tag 2 reply with
			// rescode "0000", so a failed cancel leaves it on screen.
			dialog.mSure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cancleOrderSeat();
				}
			});
			dialog.mCancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else if (v.getId() == R.id.merach_name_text && result != null) {
			Intent intent = new Intent();
			intent.putExtra("merchantId", Integer.valueOf(result.getOwnerId()));
			intent.setClass(this, MerchantDetailActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.personcenter_myseatdetail_detcancelorder) {
			dialog = new DialogOfSetting(ReservationSeatDetailstActivity.this);
			dialog.setmMessage("");
			dialog.mCancle.setText("\u6d93\u5d85\u57b9\u95c4\u3084\u7c21");
			dialog.mSure.setText("");
			dialog.mSure.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the cancel dialog, this one closes at once, whatever the delete reply
					// is.
					deleteOrderSeat();
					dialog.dismiss();
				}
			});
			dialog.mCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

		} else if(v.getId()==R.id.noData){
			getOrderDetail();
		}
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responseInfo) {
		if (tag == 1) {
			String json = responseInfo.result;
			result = JSON.parseObject(json, OrderDetailEnitity.class);
			if (result.getRescode().equals("0000")) {
				loadError(false);
				readFlag = 1;
				personcenter_myseatdetail_detstore
						.setText(result.getOwnerName());
				personcenter_myseatdetail_detdate.setText(result.getSeatTime());
				personcenter_myseatdetail_detpeoplenum.setText(result
						.getSeatPeople() + "");
				// States "0" and "1" show modify and cancel. State "2" shows the ok icon but only
				// the delete button. States "3" to "6" show the delete layout. Any other value
				// leaves the buttons as they already were, and the state is still stored below.
				if (result.getOperationState().equals("0")) {
					showModify();
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("1")) {
					showModify();
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("2")) {
					personcenter_myseatdetail_titleimage
							.setImageResource(R.drawable.myorder_title_ico_ok);
					personcenter_myseatdetail_detcancelorder
							.setVisibility(View.VISIBLE);
					btModify.setVisibility(View.GONE);
					personcenter_myseatdetail_detcancel.setVisibility(View.GONE);
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("3")) {
					showDeleteOrder();
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("4")) {
					showDeleteOrder();
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("5")) {
					showDeleteOrder();
					personcenter_myseatdetail_titlestate.setText("");
				} else if (result.getOperationState().equals("6")) {
					showDeleteOrder();
					personcenter_myseatdetail_titlestate.setText("");
				}
				operationState = result.getOperationState();
				personcenter_myseatdetail_detname
						.setText(result.getUserName()
								+ ((result.getSex().equals("") ? ""
										: "")));
				personcenter_myseatdetail_dettel.setText(result.getPhone());

			} else {
				showToast(result.getResdesc());
			}
		}
		if (tag == 2) {
			String json = responseInfo.result;
			SinoBaseEntity result = JSON
					.parseObject(json, SinoBaseEntity.class);
			LogUtils.v("" + json);
			if (result.getRescode().equals("0000")) {
				loadError(false);
				showToast(getString(R.string.cancelorder_success));
				personcenter_myseatdetail_titlestate.setText("");
				// The state is set to "5" locally, so going back reports the cancellation without
				// another fetch, and the screen switches to the delete layout.
				operationState = "5";
				showDeleteOrder();
				dialog.dismiss();
			} else {
				showToast(getString(R.string.cancelorder_fail));
			}
		}
		if (tag == 3) {
			String json = responseInfo.result;
			SinoBaseEntity result = JSON
					.parseObject(json, SinoBaseEntity.class);
			if (result.getRescode().equals("0000")) {
				loadError(false);
				// This result carries only the "Delete" extra; OperationState and readFlag are not
				// sent on this path.
				isDelete = true;
				showToast(getString(R.string.deleteorder_success));
				Intent it = new Intent();
				it.putExtra("Delete", isDelete);
				setResult(10, it);
				finish();
			} else {
				showToast(getString(R.string.deleteorder_fail));
			}
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue,
			HttpException error, String msg) {
		// Any failed request, whatever its tag, calls loadError(true), which the base class
		// handles.
		loadError(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pressing back builds the same result as the title-bar arrow, but without the closing
			// animation.
			Intent it = new Intent();
			it.putExtra("OperationState", operationState);
			it.putExtra("Delete", isDelete);
			it.putExtra("readFlag", readFlag);
			LogUtils.v("onKeyDown=" + readFlag);
			setResult(10, it);
			finish();
		}
		return false;
	}

}
