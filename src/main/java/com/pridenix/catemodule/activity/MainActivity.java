/*
 * Host screen that sets up the cate module and opens its screens. onCreate starts the Baidu map
 * SDK, writes the environment, user, login action, phone, city and app identity into
 * SinoCateModule, and then shows the stored user and phone in the two edit fields. Clicks open the
 * module's list screens or save edited user data.
 */
package com.pridenix.catemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.SDKInitializer;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.util.ValidUtil;

import java.util.Timer;

public class MainActivity extends SinoBaseActivity {
	private EditText edittext;
	private EditText editPhone;
	private Timer timer;
	private boolean isQuit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateLeftImg.setVisibility(View.INVISIBLE);
		mTemplateRightImg.setVisibility(View.INVISIBLE);
		setContentView(R.layout.activity_main);
		timer = new Timer();
		findViewById(R.id.main_button).setOnClickListener(this);
		findViewById(R.id.seat).setOnClickListener(this);
		findViewById(R.id.buyfood).setOnClickListener(this);
		findViewById(R.id.coupon).setOnClickListener(this);
		findViewById(R.id.collect).setOnClickListener(this);
		findViewById(R.id.set_user_id).setOnClickListener(this);
		edittext = (EditText) findViewById(R.id.edit_user_id);
		editPhone = (EditText) findViewById(R.id.edit_user_phone);
		
		// The map SDK is started with the application context before any module screen that uses
		// maps can be opened.
		SDKInitializer.initialize(getApplicationContext());// 初始化Baidu地图

		SinoCateModule.setConfig(this, 2);//设置环境
		// This runs on every launch, so a user id or phone saved from the edit fields is replaced
		// again when this screen is created.
		SinoCateModule.setUserId(this, "1");//设置用户Id
		SinoCateModule.setLoginAction(this, "com.login.action");//设置授权登录广播Action
		SinoCateModule.setUserPhone(this, "13000000000");//设置用户电话
		SinoCateModule.setCityId(this, "110100");//设置城市Id
		SinoCateModule.setAppIdentity(this, "2");//设置app的标识
		
		// The fields are filled from the stored values, so they show what SinoCateModule kept
		// rather than the literals above.
		edittext.setText(SinoCateModule.getUserId(this));
		editPhone.setText(SinoCateModule.getUserPhone(this));
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.main_button) {
			goIntent(MerchantListActivity.class);
		} else if (view.getId() == R.id.seat) {
			goIntent(SeatListActivity.class);
		} else if (view.getId() == R.id.buyfood) {
			goIntent(BuyFoodListActivity.class);
		} else if (view.getId() == R.id.coupon) {
			goIntent(CouponListActivity.class);
		} else if (view.getId() == R.id.collect) {
			goIntent(CollectMerchantActivity.class);
		} else if (view.getId() == R.id.set_user_id) {
			String userId = edittext.getText().toString();
			String phone = editPhone.getText().toString();
			// The user id is saved without any check, but the phone is stored only when
			// ValidUtil.validPhone returns no error text; any other text it returns is shown as a
			// toast and the stored phone stays unchanged.
			SinoCateModule.setUserId(this, userId);
			edittext.setText(userId);
			String err = ValidUtil.validPhone(phone);
			if(err.equals("")){
				SinoCateModule.setUserPhone(this, phone);
				editPhone.setText(phone);
			}else{
				showToast(err);
			}
			
		}
	}

}
