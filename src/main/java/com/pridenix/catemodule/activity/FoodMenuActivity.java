/*
 * Shows one shop's takeout menu and builds an order from it. Menu data is fetched once per launch
 * (request tag 1) into the OutFoodMenu view, and the cart itself lives in the ShopCarEntity
 * singleton, which this screen, the menu view and ShopCarActivity all read and change. Cart edits
 * come back through countChange or, after the cart screen closes, through onActivityResult and
 * updateData, and both end in UIDataChange refreshing the badge, total and submit button.
 * Submitting asks for settlement data (tag 2) and then opens FillOrderInfoActivity; onDestroy
 * empties the shared cart and unregisters the broadcast receiver.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.OutFoodDetailEntity;
import com.pridenix.catemodule.entity.OutFoodEntity;
import com.pridenix.catemodule.entity.OutFoodListEntity;
import com.pridenix.catemodule.entity.OutFoodSettlementEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.receiver.PayAfterFinishActivityReciver;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.outfoodmenu.OutFoodMenu;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 外卖 - 点餐
 */
public class FoodMenuActivity extends SinoBaseActivity implements
		OutFoodMenu.ShopCountListener, SinoHttpRequestResult<String> {

	private RelativeLayout shopCar;
	private TextView shopCount, symbolMoney, totalPrice, submit;
	private OutFoodMenu outFoodMenu;
	private String shopName, ownerId;
	/**
	 * Menu categories from the server; a dish's typePosition is its index here, so updateData
	 * depends on this order staying the same as the order the server sent.
	 */
	private ArrayList<OutFoodListEntity> list;
	private float limitMoney;// 起送价
	private int closing;// 店铺状态 1 为关闭。
	private PayAfterFinishActivityReciver reciver;

	/**
	 * Runs on the main thread, so the menu view is rebuilt here after updateData has merged the
	 * cart changes into list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				outFoodMenu.setData(list, false);
				UIDataChange();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foodmenu);
		findId();
		init();
		setListener();
		loadData();
	}

	private void findId() {
		shopCar = (RelativeLayout) findViewById(R.id.rl_shopcar);
		shopCount = (TextView) findViewById(R.id.tv_count);
		symbolMoney = (TextView) findViewById(R.id.tv_money);
		totalPrice = (TextView) findViewById(R.id.tv_totalprice);
		submit = (TextView) findViewById(R.id.tv_submit);
		outFoodMenu = (OutFoodMenu) findViewById(R.id.outfoodMenu);
	}

	private void init() {
		shopName = getIntent().getStringExtra("shopName");
		ownerId = getIntent().getStringExtra("ownerId");
		mTemplateTitleText.setText(shopName);
		mTemplateRightImg.setVisibility(View.INVISIBLE);
		// The receiver is registered for the online-payment-finish broadcast and gets this
		// activity; onDestroy unregisters it.
		reciver=new PayAfterFinishActivityReciver(this);
		this.registerReceiver(reciver, new IntentFilter(
				"order.onlinepay.finish"));
	}

	private void setListener() {
		shopCar.setOnClickListener(this);
		submit.setOnClickListener(this);
		outFoodMenu.setShopCountListener(this);
	}

	private void loadData() {
		RemoteImpl.getInstance().getTakeoutList(this, ownerId, this);
	}

	private void submitFood() {
		RemoteImpl.getInstance()
				.getTakeoutSettlementInfo(
						this,
						ShopCarEntity.getInstance().getShopCarPrice(),
						ShopCarEntity.getInstance().getCountList(), ownerId,
						this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The cart screen opens only when the cart has dishes, and it gets the minimum order price
		// and shop state so it can apply the same rules; request code 1 pairs with
		// onActivityResult.
		if (v.getId() == R.id.rl_shopcar) {
			if (!ShopCarEntity.getInstance().getDishesList().isEmpty()) {
				Intent intent = new Intent(this, ShopCarActivity.class);
				intent.putExtra("limitMoney", limitMoney);
				intent.putExtra("shopName", shopName);
				intent.putExtra("ownerId", ownerId);
				intent.putExtra("closing", closing);
				startActivityForResult(intent, 1);
			}
		} else if (v.getId() == R.id.tv_submit) {
			// A closed shop (closing == 1) never sends the settlement request; it only shows a
			// toast.
			if (closing == 1) {
				showToast(getString(R.string.closed));
			} else {
				submitFood();
			}
		} else if (v.getId() == R.id.noData) {
			// Tapping the no-data view repeats the menu request.
			loadData();
		}
	}

	/** 数量改变后回调 */
	@Override
	public void countChange() {
		UIDataChange();
	}

	/**
	 * ui数据变更
	 */
	private void UIDataChange() {
		// The badge is hidden at zero and capped by text: 5 items show "5", while 120 items show
		// the R.string.more text.
		if (ShopCarEntity.getInstance().getShopCarCount() <= 0) {
			shopCount.setVisibility(View.GONE);
		} else {
			if (ShopCarEntity.getInstance().getShopCarCount() > 99) {
				shopCount.setVisibility(View.VISIBLE);
				shopCount.setText(getString(R.string.more));
			} else {
				shopCount.setVisibility(View.VISIBLE);
				shopCount.setText(String.valueOf(ShopCarEntity.getInstance()
						.getShopCarCount()));
			}
		}
		// A closed shop keeps the closed text that onSuccess placed in the total field.
		if (closing != 1) {
			totalPrice.setText(String.valueOf(ShopCarEntity.getInstance()
					.getShopCarPrice()));
		}
		spendingLimit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode, so only a result code of 1 from the opened
		// screen makes the menu resync.
		switch (resultCode) {
		case 1:
			updateData();
			break;

		default:
			break;
		}
	}

	/** 数据更新 */
	private void updateData() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each cart dish is cloned and written over its equal entry in its category, and
				// the category's count is moved by the dish's difference count: a category count
				// of 3 with a difference of 2 becomes 5.
				ArrayList<OutFoodDetailEntity> dishesList = ShopCarEntity
						.getInstance().getDishesList();
				for (OutFoodDetailEntity dishes : dishesList) {
					OutFoodListEntity outFoodListEntity = list.get(dishes
							.getTypePosition());
					OutFoodDetailEntity cloneDishes = null;
					try {
						cloneDishes = (OutFoodDetailEntity) dishes.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					int i = outFoodListEntity.getDishesList().indexOf(cloneDishes);
					outFoodListEntity.getDishesList().set(i, cloneDishes);

					LogUtils.e("outFoodListEntity.getDishesCount()====="
							+ outFoodListEntity.getDishesCount());
					LogUtils.e("dishes.getDifferenceCount()====="
							+ cloneDishes.getDifferenceCount());

					int newCount = outFoodListEntity.getDishesCount()
							+ cloneDishes.getDifferenceCount();
					outFoodListEntity.setDishesCount(newCount);
					list.set(dishes.getTypePosition(), outFoodListEntity);
				}
				// The refresh goes through the handler, which calls setData(list, false) and then
				// UIDataChange.
				handler.sendEmptyMessage(0);
			}
		});
	}

	/** 起送价 */
	private void spendingLimit() {
		float price = ShopCarEntity.getInstance().getShopCarPrice();
		// Both values are turned into decimals through their string forms so the subtraction
		// avoids float rounding noise: a limit of 20.0 and a cart of 12.5 leave 7.5, which
		// disables the button and adds 7.5 to its text, while a cart of 20.0 leaves 0 and enables
		// it.
		BigDecimal b1 = new BigDecimal(Float.toString(limitMoney));
		BigDecimal b2 = new BigDecimal(Float.toString(price));
		float money = b1.subtract(b2).floatValue();
		if (money <= 0) {
			submit.setClickable(true);
			submit.setText(getString(R.string.order_ok));
			submit.setBackgroundResource(R.drawable.wm_btn_h);
		} else {
			submit.setClickable(false);
			submit.setBackgroundResource(R.drawable.wm_btn_hui);
			submit.setText(getString(R.string.honey) + getString(R.string.yuan)
					+ money + getString(R.string.order_price_limit));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cart is a singleton, so clearing it here keeps this shop's dishes out of the next
		// menu that opens; removing messages stops a pending refresh from touching views after
		// destroy.
		ShopCarEntity.getInstance().clearAllData();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if(reciver!=null){
			this.unregisterReceiver(reciver);
		}
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		switch (tag) {
		case 1:
			OutFoodEntity outFoodEntity = JSON.parseObject(responseInfo.result,
					OutFoodEntity.class);
			// "0000" is the success code; any other code leaves limitMoney, closing and list as
			// they were and only shows a toast.
			if ("0000".equals(outFoodEntity.getRescode())) {
				limitMoney = Float.valueOf(outFoodEntity.getTakeOutPrice());
				closing = outFoodEntity.getStatus();
				// Status 0 shows the currency sign next to the total; any other status replaces
				// the total with the closed text.
				if (closing == 0) {
					symbolMoney.setVisibility(View.VISIBLE);
				} else {
					totalPrice.setText(getString(R.string.closed));
					symbolMoney.setVisibility(View.INVISIBLE);
				}
				spendingLimit();
				list = outFoodEntity.getTakeOutList();
				outFoodMenu.setData(list, true);
			} else {
				showToast(getString(R.string.getdata_fail));
			}
			break;
		case 2:
			// The settlement reply is ignored if this screen is already finishing, so no order
			// form opens over a screen that is closing.
			if (!isFinishing()) {
				OutFoodSettlementEntity settlementEntity = JSON.parseObject(
						responseInfo.result, OutFoodSettlementEntity.class);
				if ("0000".equals(settlementEntity.getRescode())) {
					Intent intent = new Intent(this,
							FillOrderInfoActivity.class);
					intent.putExtra("ownerId", ownerId);
					intent.putExtra("shopName", shopName);
					intent.putExtra("data", settlementEntity);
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
		// Both request tags share this one failure toast, and nothing is retried.
		showToast(getString(R.string.request_fail));
	}
}
