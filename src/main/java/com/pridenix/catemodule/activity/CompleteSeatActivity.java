/*
 * Shows a completed seat reservation whose details come in the launching intent's extras and lets
 * the user cancel it after confirming in a dialog. The confirm button calls cancelOrder with the
 * user id and seatId. A "0000" reply broadcasts "order_state" with the seatId, shows a toast and
 * closes the screen, a "0002" reply only shows a toast, and a network failure shows a toast.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;

public class CompleteSeatActivity extends SinoBaseActivity implements
		SinoHttpRequestResult<String> {
	private TextView merchantName, merchantTime, orderName, orderPhone,merchantNum;
	private Button cancelButton;
	private String merchantNameStr, merchantTimeStr, userName, userPhone,merchantNumStr;
	private String seatId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base class's onCreate
		// runs.
		isTemplate = true;
		super.onCreate(savedInstanceState);
		hideView(mTemplateRightImg);
		mTemplateTitleText.setText("\u7481\u3220\u5d1f\u5bb8\u53c9\u5f41\u6d5c\ufffd");
		setContentView(R.layout.compute_seat);
		merchantName = (TextView) findViewById(R.id.merchant_merchant_name);
		merchantTime = (TextView) findViewById(R.id.merchant_time);
		orderName = (TextView) findViewById(R.id.order_name);
		orderPhone = (TextView) findViewById(R.id.order_phone);
		merchantNum=(TextView)findViewById(R.id.merchant_num);
		cancelButton = (Button) findViewById(R.id.cancel_order);
		// Clicks on the cancel button arrive in this class's onClick override.
		cancelButton.setOnClickListener(this);
		// Requires the intent to carry an extras bundle; the individual values may be missing.
		merchantNameStr = getIntent().getExtras().getString("merchantName");
		merchantTimeStr = getIntent().getExtras().getString("merchantTime");
		merchantNumStr = getIntent().getExtras().getString("merchantNum");
		userName = getIntent().getExtras().getString("userName");
		userPhone = getIntent().getExtras().getString("userPhone");
		seatId = getIntent().getExtras().getString("seatId");
		// Missing or empty values are shown as blank text.
		merchantName
				.setText(merchantNameStr != null && !merchantNameStr.equals("") ? merchantNameStr
						: "");
		merchantTime
				.setText(merchantTimeStr != null && !merchantTimeStr.equals("") ? merchantTimeStr
						: "");
		merchantNum
		.setText(merchantNumStr != null && !merchantNumStr.equals("") ? merchantNumStr
						: "");
		orderName.setText(userName != null && !userName.equals("") ? userName
				: "");
		orderPhone.setText(userPhone != null && !userPhone.equals("") ? userPhone
				: "");
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; only the cancel button opens the confirm dialog.
		super.onClick(v);
		if (v.getId() == R.id.cancel_order) {
			showDialog("\u6901\u612c\u5dfa\u59dd\uff45\u6e6a\u6d93\u70d8\u504d\u7039\u590b\u5e13\u7481\u3220\u9a87,\u7ead\ue1bc\u757e\u7edb\u5909\u7b09\u9359\u5a41\u7c21\u941c\u677f\u6e6a\u704f\u8fab\ue6e6\u9359\u6828\u79f7\u935a\ufffd?",
					"\u93b4\u6223\ue6e6\u9359\u6828\u79f7", "\u6d93\u5d85\u5f47\u5a11\u581c\u7c21", true,
					new SinoBaseActivity.DialogOnClickListener() {

						@Override
						public void onSure(View v) {
							cancelOrder();

						}

						@Override
						public void onCancle(View v) {

						}
					});
		}
	}

	private void cancelOrder() {
		// Sends the current user id together with the seatId received at launch.
		RemoteImpl.getInstance().cancleOrder(CompleteSeatActivity.this,
				SinoCateModule.getUserId(CompleteSeatActivity.this), seatId,
				this);
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		SinoBaseEntity baseEntity = JSON.parseObject(responseInfo.result,
				SinoBaseEntity.class);
		if (baseEntity.getRescode().equals("0000")) {
			Intent intent = new Intent();
			// Any receiver registered for "order_state" can use the seatId to update that
			// reservation after cancellation.
			intent.setAction("order_state");
			intent.putExtra("seatId", seatId);
			sendBroadcast(intent);
			showToast("\u9359\u6828\u79f7\u7481\u3220\u9a87\u93b4\u612c\u59db");
			finish();
		}
		// A separate check for this code; replies other than "0000" and "0002" produce no message.
		if (baseEntity.getRescode().equals("0002")) {
			showToast("\u93c3\u72b2\u9a87\u6d63\u5d84\u4fca\u93ad\ufffd");
		}

	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		showToast("\u9359\u6828\u79f7\u7481\u3220\u5d1f\u6fb6\u8fab\u89e6");
	}

}
