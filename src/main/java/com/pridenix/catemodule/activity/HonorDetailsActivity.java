/*
 * Shows the user's level and reserved phone number, both read from intent extras in onCreate, in
 * views that init looks up and fills. Each value is shown only when its extra is present.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;

/**
 * 个人中心-我的荣誉
 */
public class HonorDetailsActivity extends SinoBaseActivity implements
		View.OnClickListener {

	private TextView personcenter_myseatinfor_dettel;// 预留手机
	private ImageView personcenter_myseatinfor_extend;// 展开
	private TextView personcenter_myseatinfor_titlelevel;// 等级
	private LinearLayout personcenter_myseatinfor_rl;
	private ImageView personcenter_myseatinfor_dettelimage;// 电话详情
	private boolean isextends = false;

	private String customerPhone;
	private String level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myhonor_details);
		Intent intent=getIntent();
		// The extras are read only when an intent exists; otherwise both stay null and init leaves
		// their views untouched.
		if(intent!=null){
			customerPhone=getIntent().getStringExtra("customerPhone");
			level=getIntent().getStringExtra("level");
		}
		init();
	}

	private void init() {
		mTemplateTitleText.setText("\u93b4\u6220\u6b91\u7481\u3220\u9a87\u6dc7\u2103\u4f05");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);

		personcenter_myseatinfor_dettel = (TextView) findViewById(R.id.personcenter_myseatinfor_dettel);
		personcenter_myseatinfor_titlelevel = (TextView) findViewById(R.id.personcenter_myseatinfor_titlelevel);
		personcenter_myseatinfor_extend = (ImageView) findViewById(R.id.personcenter_myseatinfor_extend);
		personcenter_myseatinfor_dettelimage = (ImageView) findViewById(R.id.personcenter_myseatinfor_dettelimage);
		personcenter_myseatinfor_rl = (LinearLayout) findViewById(R.id.personcenter_myseatinfor_rl);
		personcenter_myseatinfor_extend.setOnClickListener(this);
		// Negative levels show as "LV 0": a level of "-3" shows "LV 0", and "5" shows "LV 5". The
		// orange color is applied only when a level was passed.
		if (level != null) {
			if (Integer.parseInt(level) < 0) {
				personcenter_myseatinfor_titlelevel.setText("LV 0");
			} else {
				personcenter_myseatinfor_titlelevel.setText("LV " + level);
			}
			personcenter_myseatinfor_titlelevel.setTextColor(getResources()
					.getColor(R.color.orange));
		}
		// The phone detail icon appears only when a phone number was passed.
		if (customerPhone != null) {
			personcenter_myseatinfor_dettel.setText(customerPhone);
			personcenter_myseatinfor_dettelimage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The only case is the default one, so a click on the expand icon, which is the only view
		// given this listener, does nothing.
		switch (v.getId()) {

		default:
			break;
		}
	}

}
