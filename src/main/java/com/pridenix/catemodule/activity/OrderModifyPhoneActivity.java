/*
 * Lets the user change the phone number on an order or reservation in two steps: ask for a code
 * for the typed number, then send the typed code together with that number. Both network replies
 * come back through onSuccess, told apart by tag. Tag 1 starts a countdown on the get-code button.
 * A Timer thread posts a message each second to TimerHandler, so the view changes happen on the
 * main thread. Tag 2 hands the number back to the caller and closes the screen. onDestroy stops
 * the timer and drops any ticks still queued.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OrderModifyPhoneActivity extends SinoBaseActivity implements
		SinoHttpRequestResult<String> {

	private EditText etPhone, etCode;
	private TextView tvGetCode, tvSubmit, tag;

	/**
	 * Set only when a code is requested, and submitCode sends this stored value rather than the
	 * field's current text, so editing the field after asking for a code still submits the earlier
	 * number.
	 */
	private String phone;

	private TimerHandler handler;
	private Timer timer;
	/**
	 * Seconds left on the countdown; TimerHandler puts it back to 60 once the countdown ends, so
	 * the next request starts from 60 again.
	 */
	int time = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_modifyphone);
		findById();
		init();
		setListener();
	}

	private void findById() {
		tag = (TextView) findViewById(R.id.tv_tag);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etCode = (EditText) findViewById(R.id.et_code);
		tvGetCode = (TextView) findViewById(R.id.tv_getcode);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);

	}

	private void init() {
		mTemplateRightImg.setVisibility(View.GONE);
		// Any value other than "order", including a missing extra, gets the reservation labels.
		String type = getIntent().getStringExtra("type");
		if ("order".equals(type)) {
			tag.setText(getString(R.string.modify_phone_order));
			mTemplateTitleText.setText(R.string.title_modify_phone_order);
		} else {
			tag.setText(getString(R.string.modify_phone_reservation));
			mTemplateTitleText.setText(R.string.title_modify_phone_reservation);
		}
		// The no-argument Handler binds to the looper of the thread that creates it, here the main
		// thread, so handleMessage may touch views.
		handler = new TimerHandler();

	}

	private void setListener() {
		tvGetCode.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_getcode) {
			getValidCode();
		} else if (v.getId() == R.id.tv_submit) {
			submitCode();
		}
	}
	/**获取验证码
	 *
	 */
	private void getValidCode() {
		phone = etPhone.getText().toString();
		// An empty result lets the request go ahead; any other text is shown to the user as the
		// reason.
		String fail = ValidUtil.validPhone(phone); 
		if ("".equals(fail)) {
			RemoteImpl.getInstance().getRandom(OrderModifyPhoneActivity.this, etPhone.getText().toString(), this);
		} else {
			showToast(fail);
		}
	}
	
	/**提交手机号
	 *
	 */
	private void submitCode() {
		// Only emptiness is checked here; the format of the code is left to the server.
		if (TextUtils.isEmpty(etCode.getText().toString())) {
			showToast(getString(R.string.fill_code));
			return;
		}

		RemoteImpl.getInstance().getCode(this, phone, etCode.getText().toString(), this);
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responseInfo) {
		// Both tags read the same base entity and look only at rescode and resdesc.
		SinoBaseEntity sinoBaseEntity =  JSON.parseObject(responseInfo.result, SinoBaseEntity.class);
		switch (tag) {
		case 1:
			if("0000".equals(sinoBaseEntity.getRescode())){
				countDown();
			}else{
				showToast(sinoBaseEntity.getResdesc());
			}
			break;
		case 2:
			if("0000".equals(sinoBaseEntity.getRescode())){
				Intent intent = new Intent();
				intent.putExtra("phone", phone);
				// Result code 4, with the new number in the "phone" extra, is what the calling
				// screen receives.
				setResult(4, intent);
				finish();
			}else{
				showToast(sinoBaseEntity.getResdesc());
			}
			break;
		}
				
	}

	private void countDown() {
		tvGetCode.setClickable(false);
		tvGetCode.setBackgroundResource(R.drawable.bg_get_validcode_gray);
		// The true flag makes the timer thread a daemon. The first tick fires after one second and
		// then once every second; the task only posts a message because it runs off the main
		// thread.
		timer = new Timer(true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		};
		
		timer.schedule(task, 1000, 1000);
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue,
			HttpException error, String msg) {
		showToast(getString(R.string.request_fail));	
	}

	private class TimerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Worked example: from 60, the first tick shows 59, and the 61st tick makes time -1.
			// That tick cancels the timer, resets time to 60 and, in the same call, replaces the
			// -1 with the get-code label, so -1 is never seen.
			time--;
			tvGetCode.setText(time + "");
			if (time < 0) {
				timer.cancel();
				time = 60;
				tvGetCode.setClickable(true);
				tvGetCode.setBackgroundResource(R.drawable.bg_get_validcode);
				tvGetCode.setText(getString(R.string.get_valid_code));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer and clearing queued messages stops ticks from reaching the views
		// after the screen is gone.
		if (null != timer) {
			timer.cancel();
		}
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
