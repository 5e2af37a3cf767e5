/*
 * Shows the contents of the shared ShopCarEntity cart for one shop and lets the user go on to
 * settlement. onCreate binds views, reads shopName, ownerId, closing and limitMoney from the
 * intent, registers a receiver for the order.onlinepay.finish broadcast, and gives the adapter a
 * clone of the cart's dish list. Each quantity change reported by the adapter calls UIDataChange.
 * That refreshes the badge and total, closes the page when the cart is empty, and lets
 * spendingLimit enable or disable submit against the minimum spend. Submitting asks RemoteImpl for
 * settlement info and, on a 0000 response, opens FillOrderInfoActivity with the result.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.ShopCarAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.OutFoodDetailEntity;
import com.pridenix.catemodule.entity.OutFoodSettlementEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.receiver.PayAfterFinishActivityReciver;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

import java.math.BigDecimal;
import java.util.List;

public class ShopCarActivity extends SinoBaseActivity implements ShopCarAdapter.dishesCountListener,
		SinoHttpRequestResult<String> {


	private TextView shopCount;
	private TextView totalPrice;
	private TextView submit;
	private ListView listView;
	private ImageView shopCar;
	private ShopCarAdapter foodAdapter;
	private String shopName;
	private String ownerId;
	private PayAfterFinishActivityReciver reciver;
	/**
	 * closing == 1 marks the shop as closed: the total is replaced by a closed label, and
	 * submitting only shows a toast.
	 */
	private int closing;
	private float limitMoney;//配送最低消费

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcar);
		findId();
		init();
		// findId runs first so that init and setListener have their views, and loadData runs last
		// because it fills the adapter created in init.
		setListener();
		loadData();
	}
	
	/**
	 * 设置监听
	 */
	private void setListener() {
		submit.setOnClickListener(this);
	}

	/**
	 * 找到控件
	 */
	private void findId() {
		listView = (ListView) findViewById(R.id.lv_food);
		shopCount = (TextView) findViewById(R.id.tv_count);
		totalPrice = (TextView) findViewById(R.id.tv_totalprice);
		submit = (TextView) findViewById(R.id.tv_submit);
		shopCar = (ImageView) findViewById(R.id.iv_shopcar);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		shopName = getIntent().getStringExtra("shopName");
		ownerId = getIntent().getStringExtra("ownerId");
		closing = getIntent().getIntExtra("closing", 0);
		mTemplateTitleText.setText(shopName);
		mTemplateRightImg.setVisibility(View.GONE);
		reciver = new PayAfterFinishActivityReciver(this);
		// Registered here and unregistered in onDestroy; the receiver is given this activity when
		// it is constructed.
		registerReceiver(reciver, new IntentFilter("order.onlinepay.finish"));
		TextView noDataView = new TextView(this);
		noDataView.setText(getString(R.string.nothave_data));
		noDataView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		noDataView.setLayoutParams(layoutParams);
		((ViewGroup) listView.getParent()).addView(noDataView);
		listView.setEmptyView(noDataView);
		foodAdapter = new ShopCarAdapter(this);
		listView.setAdapter(foodAdapter);
		foodAdapter.setDishesCountListener(this);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// A missing limitMoney defaults to 0, so any non-negative cart total meets the minimum.
		limitMoney = getIntent().getFloatExtra("limitMoney", 0);
		ShopCarEntity.getInstance().getCountList();
		// The adapter receives a clone() of the singleton's dish list rather than the list object
		// itself.
		List<OutFoodDetailEntity> list = (List<OutFoodDetailEntity>) ShopCarEntity.getInstance().getDishesList().clone();
		if (closing==1) {
			totalPrice.setText(getString(R.string.closed));
			findViewById(R.id.tv_money).setVisibility(View.GONE);
		}
		foodAdapter.setListData(list);
		UIDataChange();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_submit) {
			if (closing == 1) {
				showToast(getString(R.string.closed));
			} else {
				submitFood();
			}
		}
		
	}
	/**
	 * 提交订单结算
	 */
	private void submitFood() {
		RemoteImpl.getInstance().getTakeoutSettlementInfo(this, ShopCarEntity.getInstance().getShopCarPrice(), 
				ShopCarEntity.getInstance().getCountList(), ownerId, this);
	}

	/**
	 * 刷新页面的布局
	 */
	private void UIDataChange() {
		// Result code 1 is set on every refresh, so the caller receives it whenever this page
		// returns.
		setResult(1);
		if (ShopCarEntity.getInstance().getShopCarCount() <= 0) {
			shopCount.setVisibility(View.GONE);
			// An empty cart closes the page, and the rest of the refresh is skipped.
			finish();
		} else {
			// Counts above 99 show the R.string.more label instead of a number.
			if (ShopCarEntity.getInstance().getShopCarCount() > 99) {
				shopCount.setVisibility(View.VISIBLE);
				shopCount.setText(getString(R.string.more));
			} else {
				shopCount.setVisibility(View.VISIBLE);
				shopCount.setText(String.valueOf(ShopCarEntity.getInstance().getShopCarCount()));
			}
			LogUtils.e("closing======"+closing);
			if (closing!=1) {
				totalPrice.setText(String.valueOf(ShopCarEntity.getInstance().getShopCarPrice()));
			}
			spendingLimit();
		}
	}
	
	/**
	 * 起送价格限制
	 */
	private void spendingLimit() {
		// The shortfall is computed with BigDecimal built from Float.toString to avoid float
		// subtraction noise. A limit of 20.0 and a total of 15.5 give 4.5, so the button is greyed
		// and its text shows 4.5; a total of 20.3 gives -0.3 and enables it.
		float money = new BigDecimal(Float.toString(limitMoney)).subtract(
				new BigDecimal(Float.toString(ShopCarEntity.getInstance().getShopCarPrice()))).floatValue();
		if (money <= 0) {
			submit.setClickable(true);
			submit.setText(getString(R.string.order_ok));
			submit.setBackgroundResource(R.drawable.wm_btn_h);
		} else {
			submit.setClickable(false);
			submit.setBackgroundResource(R.drawable.wm_btn_hui);
			submit.setText(getString(R.string.honey)+getString(R.string.yuan)+money+getString(R.string.order_price_limit));
		}
	}

	/**
	 * 菜品数量改变的监听回调，刷新界面
	 */
	@Override
	public void dishesOnClick(int parentPos, int childPos, boolean addOrDel) {
		// Position and direction are not used; the whole badge, total and button state is
		// recomputed from the singleton.
		UIDataChange();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (reciver!=null) {
			unregisterReceiver(reciver);
		}
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		OutFoodSettlementEntity data;
		switch (tag) {
		// Only tag 2 is handled, and responses with any other tag are ignored.
		case 2:
			// The page may already be finishing, for example after UIDataChange emptied the cart,
			// and in that case the response is dropped.
			if (!isFinishing()) {
				data = JSON.parseObject(responseInfo.result, OutFoodSettlementEntity.class);
				if ("0000".equals(data.getRescode())) {
					Intent intent = new Intent(this, FillOrderInfoActivity.class);
					intent.putExtra("ownerId", ownerId);
					intent.putExtra("shopName", shopName);
					// The parsed entity travels as an intent extra, so OutFoodSettlementEntity has
					// to be Serializable or Parcelable for this putExtra call.
					intent.putExtra("data", data);
					startActivity(intent);
				} else {
					showToast(getString(R.string.place_order_fail));
				}
			}
			break;
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		showToast(getString(R.string.request_fail));
	}

}
