/*
 * Shows a cashier screen for one order and runs its online payment through one of two SDKs.
 * Tapping a payment row records payType, and cardType for the card rows, then asks the server for
 * a signed payment string. onSuccess passes that string either to PayTask on a worker thread or to
 * UmpayQuickPay, whose outcome returns through onActivityResult. The PayTask outcome comes back to
 * the UI thread through MyHandler. On success, both paths report the pay type and amount to the
 * server and open OrderSuccessActivity.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.PaySignEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.PayResult;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

/**
 * 在线支付
 */
public class OnlinePayActivity extends SinoBaseActivity implements	SinoHttpRequestResult<String> {
	private RelativeLayout itemAlipay;
	private RelativeLayout itemUmpayDebit;
	private RelativeLayout itemUmpayCredit;
	private TextView orderMoney;
	private float payMoney;
	private String orderCode;
	private String orderId;
	/**
	 * Set on each payment tap and read again when the sign reply arrives, so the latest tap
	 * decides which SDK handles that reply; it is sent to the server as "0" or "1".
	 */
	private int payType; // 支付方式 0 支付宝支持 1 联动优势支付
	private int cardType; // 卡类型 0储蓄卡 1信用卡
	/**
	 * Passed to UmpayQuickPay and matched in onActivityResult to recognise its result.
	 */
	public final static int UPAY_REQUESTCODE = 1;// 联动支付requestCode
	/**
	 * Message.what the worker thread uses when posting the PayTask result to MyHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final String UMPAY_SUCCESS = "0000"; // 联动支付成功
	private static final String UMPAY_CANCEL = "1001"; // 联动支付取消
	private MyHandler myHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinepay);
		findById();
		init();
		setListener();
	}

	private void findById() {
		mTemplateTitleText.setText(getString(R.string.cashier_desk));
		orderMoney = (TextView) findViewById(R.id.order_money);
		itemAlipay = (RelativeLayout) findViewById(R.id.rl_alipay);
		itemUmpayDebit = (RelativeLayout) findViewById(R.id.rl_umpay_debit);
		itemUmpayCredit = (RelativeLayout) findViewById(R.id.rl_umpay_credit);
	}

	private void init() {
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText(getString(R.string.colse));
		// A missing extra gives 0; the amount is later sent as String.valueOf(float), so 12.5f
		// becomes "12.5".
		payMoney = getIntent().getFloatExtra("payMoney", 0);
		orderCode = getIntent().getStringExtra("orderCode");
		orderId = getIntent().getStringExtra("orderId");
		orderMoney.setText(getString(R.string.yuan) + payMoney + "\u934f\ufffd");
		// Created here on the main thread, so handleMessage runs on the main thread and may touch
		// views and start activities.
		myHandler = new MyHandler();
	}

	private void setListener() {
		itemAlipay.setOnClickListener(this);
		itemUmpayDebit.setOnClickListener(this);
		itemUmpayCredit.setOnClickListener(this);
		mTemplateRightText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; each payment row then starts a new sign
		// request, so repeated taps send repeated requests.
		super.onClick(v);
		if (v.getId() == R.id.rl_alipay) {
			payType = 0;
			getSigned();
		} else if (v.getId() == R.id.rl_umpay_debit) {
			cardType = 0;
			payType = 1;
			getSigned();
		} else if (v.getId() == R.id.rl_umpay_credit) {
			cardType = 1;
			payType = 1;
			getSigned();
		} else if (v.getId() == R.id.title_right_tv) {
			finish();
		}
	}

	// 获取支付签名认证信息
	private void getSigned() {
		// onSuccess treats the tag 1 reply as this sign response.
		RemoteImpl.getInstance().getPayInfoSign(this, String.valueOf(payType),
				orderCode, this);
	}

	// 通知服务器
	private void notifyServer() {
		RemoteImpl.getInstance().updatePayType(this, orderCode,
				String.valueOf(payType), String.valueOf(payMoney), this);
	}

	/*
	 * 阿里支付
	 */
	private void doAlipay(final String signed) {
		// PayTask.pay blocks until the user finishes paying, so it runs off the UI thread and
		// hands the raw result string back through myHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(OnlinePayActivity.this);
				String result = alipay.pay(signed);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/*
	 * 联动支付接口
	 */
	private void doUmpay(String tradeNo) {
		// The server's signed value is passed as the trade number, and cardType as "0" for debit
		// or "1" for credit; the result returns to onActivityResult under UPAY_REQUESTCODE.
		UmpayQuickPay.requestPayWithBind(OnlinePayActivity.this, tradeNo, null,
				String.valueOf(cardType), null, new UmpPayInfoBean(),
				UPAY_REQUESTCODE);
	}

	// 到支付结果页面
	private void goSuccessAcitivty() {
		Intent intent = new Intent(this, OrderSuccessActivity.class);
		intent.putExtra("orderCode", orderCode);
		intent.putExtra("orderId", orderId);
		intent.putExtra("goActivity", getIntent().getStringExtra("goActivity"));
		startActivity(intent);
		// Finishing after the start removes the cashier from the back stack, so Back does not
		// return to an already paid order.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case UPAY_REQUESTCODE:// 联动支付
			// "0000" means paid, "1001" means the user cancelled, and any other code is shown as a
			// failure while the screen stays open.
			String umpresultCode = data.getStringExtra("umpResultCode");
			if (UMPAY_SUCCESS.equals(umpresultCode)) {
				notifyServer();
				showToast(getString(R.string.pay_success));
				goSuccessAcitivty();
			} else if (UMPAY_CANCEL.equals(umpresultCode)) {
				showToast(getString(R.string.pay_cancel));
			} else {
				showToast(getString(R.string.pay_fail));
			}
			break;
		}
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		// Replies that arrive after the activity began finishing are dropped, so no SDK is
		// launched from a closing screen.
		if (isFinishing()) {
			return;
		}
		switch (tag) {
		case 1:
			PaySignEntity paySignEntity = JSON.parseObject(
					responseInfo.result, PaySignEntity.class);
			// Only the server's "0000" code lets the signed string reach an SDK; any other code
			// just toasts a request failure.
			if ("0000".equals(paySignEntity.getRescode())) {
				if (payType == 0) {
					doAlipay(paySignEntity.getSigned());
				} else {
					doUmpay(paySignEntity.getSigned());
				}
			} else {
				showToast(getString(R.string.request_fail));
			}
			break;
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		if (isFinishing()) {
			return;
		}
		switch (tag) {
		case 1:
			showToast(getString(R.string.request_fail));
			break;
		}
	}
	
	/**
	 * Returns result code 50 with paystate 1 (still confirming), 2 (paid) or 3 (failed) to the
	 * caller.
	 */
	private void setOrderResult(int paystate) {
		Intent intent = new Intent();
		intent.putExtra("paystate", paystate);
		setResult(50, intent);
	}
	
	private void closeOhterActivity() {
		// Broadcasts the action order.onlinepay.finish so any receiver registered for it can
		// close.
		sendBroadcast(new Intent("order.onlinepay.finish"));
	}

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult parses the raw string. "9000" counts as paid. "8000" means still
				// confirming: a longer toast is shown, other screens are told to close, and this
				// one stays open. Anything else counts as failed.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					notifyServer();
					showToast(getString(R.string.pay_success));
					setOrderResult(2);
					goSuccessAcitivty();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					showToast(getString(R.string.pay_confirming), 1);
					setOrderResult(1);
					closeOhterActivity();
				} else {
					showToast(getString(R.string.pay_fail));
					setOrderResult(3);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending messages so a PayTask result posted after destruction is not handled on a
		// dead activity.
		if (null != myHandler) {
			myHandler.removeCallbacksAndMessages(null);
		}
	}

}
