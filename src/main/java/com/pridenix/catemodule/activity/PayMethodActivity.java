/*
 * Lets the user switch between online and cash payment. An incoming "payMethod" of "2" marks cash
 * as chosen; any other value, or none, marks online. Tapping a row updates the marks, sets result
 * code 1 for online or 2 for cash, and closes the screen.
 */
package com.pridenix.catemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridenix.catemodule.R;

public class PayMethodActivity extends SinoBaseActivity {

	private RelativeLayout itemOnline, itemCash;
	private ImageView imgOnline, imgCash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_changepaymethod);
		findById();
		init();
		setListener();
	}

	private void findById() {
		itemOnline = (RelativeLayout) findViewById(R.id.rl_online);
		itemCash = (RelativeLayout) findViewById(R.id.rl_cash);
		imgOnline = (ImageView) findViewById(R.id.iv_online);
		imgCash = (ImageView) findViewById(R.id.iv_cash);

	}

	private void init() {
		mTemplateTitleText.setText(getString(R.string.change_paymethod));
		String payMethod = getIntent().getStringExtra("payMethod");
		mTemplateRightImg.setVisibility(View.GONE);
		changeImage("2".equals(payMethod));
	}
	
	private void setListener() {
		itemOnline.setOnClickListener(this);
		itemCash.setOnClickListener(this);
	}
	/**
	 * true marks cash on and online off; false does the reverse.
	 */
	private void changeImage(boolean onImg) {
		if (onImg) {
			imgOnline.setBackgroundResource(R.drawable.dingzuo_itemoff);
			imgCash.setBackgroundResource(R.drawable.dingzuo_itemon);
		} else {
			imgOnline.setBackgroundResource(R.drawable.dingzuo_itemon);
			imgCash.setBackgroundResource(R.drawable.dingzuo_itemoff);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// No result is set until a row is tapped.
		if (v.getId() == R.id.rl_online) {
			changeImage(false);
			setResult(1);
		} else if (v.getId() == R.id.rl_cash) {
			changeImage(true);
			setResult(2);
		}
		// A tap on either row closes the screen right after its result code is set.
		finish();
	}
}
