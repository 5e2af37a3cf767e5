/*
 * Shows the order code passed in as "orderCode" and offers two ways out. Whether the "goActivity"
 * extra is set decides what each button does. When it is set, continuing opens the merchant list
 * and closes any open BuyFoodDetailActivity instance, and viewing just closes. When it is unset,
 * viewing opens BuyFoodDetailActivity for "orderId", and continuing just closes. Because finish is
 * overridden, every way of closing also broadcasts "order.onlinepay.finish".
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridenix.catemodule.R;

public class OrderSuccessActivity extends SinoBaseActivity {
	
	private TextView tvOrderCode;
	private TextView continueOrder;
	private TextView lookOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordersuccess);
		findId();
		init();
		setListener();
	}
	
	private void findId() {
		tvOrderCode = (TextView) findViewById(R.id.tv_order_code);
		continueOrder = (TextView) findViewById(R.id.tv_continue_order);
		lookOrder = (TextView) findViewById(R.id.tv_look_order);
	}
	private void init() {
		mTemplateTitleText.setText(getString(R.string.order_success_title));
		mTemplateRightImg.setVisibility(View.GONE);
		String orderCode = getIntent().getStringExtra("orderCode");
		// A fixed label in black, followed by the order code in red, rendered as styled text
		// through Html.fromHtml.
		String str = "<font color='#000000'>\u7481\u3220\u5d1f\u9359\ufffd</font>"
				+ "<font color='#e04843'>" + orderCode + "</font>";
		tvOrderCode.setText(Html.fromHtml(str));
	}
	private void setListener() {
		continueOrder.setOnClickListener(this);
		lookOrder.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_continue_order) {
			if(!TextUtils.isEmpty(getIntent().getStringExtra("goActivity"))){
				goIntent(MerchantListActivity.class);
				if (BuyFoodDetailActivity.instance != null) {
					BuyFoodDetailActivity.instance.finish();
				}
				
			}
			finish();
			
		} else if (v.getId() == R.id.tv_look_order) {
			if (TextUtils.isEmpty(getIntent().getStringExtra("goActivity"))) {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", getIntent().getStringExtra("orderId"));
				// The extras tell the detail screen which order to open and that it was reached
				// from this screen.
				bundle.putInt("orderFinishState", 0);
				bundle.putString("justOrder", "OrderSuccessActivity");
				goIntent(BuyFoodDetailActivity.class,bundle);
				
			}
			finish();
		}
	}
	
	/**
	 * 关闭其它的界面
	 */
	private void closeOhterActivity() {
		sendBroadcast(new Intent("order.onlinepay.finish"));
	}
	/**
	 * The broadcast is sent after super.finish(), so it goes out on every close, including the
	 * back key, because the default back handling calls finish().
	 */
	@Override
	public void finish() {
		super.finish();
		closeOhterActivity();
	}
}
