/*
 * Lists the coupons that the owner named in the launching intent can apply to the current cart
 * total from ShopCarEntity, and lets the user pick one. Two requests share one callback pair: tag
 * 1 fills the adapter with the coupon list, and tag 2 asks for the order price with the chosen
 * coupon. Picking a coupon first checks its state and minimum price locally. Only when the price
 * request succeeds does the activity return the coupon ids and both prices with result code 3 and
 * close.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.CanUseCouponsAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.entity.CanUseCouponItemEntity;
import com.pridenix.catemodule.entity.CanUseCouponsListEntity;
import com.pridenix.catemodule.entity.UseCouponsEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

public class CanUseCouponsActivity extends SinoBaseActivity implements AdapterView.OnItemClickListener, SinoHttpRequestResult<String> {
	private String ownerId;
	/**
	 * The state a coupon must have to be usable; any other value is reported as expired.
	 */
	private final String STATE = "0";
	private ListView  listViewMoreCoupons;
	private CanUseCouponsAdapter couponsAdapter;
	/**
	 * The coupon last tapped; afterUseCoupons reads its ids, so it must already be set when the
	 * price reply arrives.
	 */
	private CanUseCouponItemEntity data;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morecoupons);
		findId();
		init();
		setListener(); 
		loadData();
	}

	/**
	 * findId
	 */
	private void findId() {
		listViewMoreCoupons= (ListView) findViewById(R.id.lv_morecoupons);
	}

	/**
	 * 初始化
	 */
	private void init() {
		mTemplateRightImg.setVisibility(View.GONE);
		// The owner id comes from the launching intent; a missing extra leaves it null, and it is
		// sent that way.
		ownerId=getIntent().getStringExtra("ownerId");
		couponsAdapter=new CanUseCouponsAdapter(this);
		listViewMoreCoupons.setAdapter(couponsAdapter);
		mTemplateTitleText.setText(getString(R.string.use_coupons));
	}
	
	/**
	 * 设置监听
	 */
	private void setListener() {
		listViewMoreCoupons.setOnItemClickListener(this);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		RemoteImpl.getInstance().getCanUseCouponList(this,ownerId,ShopCarEntity.getInstance().getShopCarPrice(), this);
	}

	@Override
	public void onClick(final View v) {
		// super.onClick runs first so clicks on the base screen are still handled.
		super.onClick(v);
		if (v.getId() == R.id.noData) {
			loadData();
		} 
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		data = couponsAdapter.getListData().get(position);
		// A missing price counts as 0, so such a coupon always passes the cart check.
		float price = 0;
		if (!TextUtils.isEmpty(data.getPrice())) {
			price = Float.valueOf(data.getPrice());
		}
		if (STATE.equals(data.getState())) {
			// The price acts as a minimum spend: with a cart of 30, a coupon priced "50" is
			// refused and one priced "30" is accepted.
			if (ShopCarEntity.getInstance().getShopCarPrice() >= price) {
				getOrderPrice(data.getCouponId(),data.getCouponCodeId());
			} else {
				showToast(getString(R.string.no_can_coupons));
			}
		} else {
			showToast(getString(R.string.copons_overdue));
		}
	}
	
	/**
	 * 获取最终的价钱
	 */
	public void getOrderPrice(final String couponId, final String couponCodeId) {
		RemoteImpl.getInstance().getOrderPriceByCoupon(this, couponId, couponCodeId, ShopCarEntity.getInstance().getShopCarPrice(), this);
	}
	
	@Override
	public void onSuccess(final int tag, final SinoHttpQueue queue, final ResponseInfo<String> responseInfo) {
		switch (tag) {
		case 1:
			afterCouponList(responseInfo);
			break;
		case 2:
			afterUseCoupons(responseInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * 使用优惠卷
	 */
	private void afterUseCoupons(final ResponseInfo<String> responseInfo) {
		UseCouponsEntity useCouponsEntity = JSON.parseObject(responseInfo.result, UseCouponsEntity.class);
		if ("0000".equals(useCouponsEntity.getRescode())) {
			Intent intent = new Intent();
			intent.putExtra("couponsId", data.getCouponId());
			intent.putExtra("couponCodeId", data.getCouponCodeId());
			// Prices arrive as strings and are passed on as floats; Float.valueOf throws on
			// non-numeric text.
			intent.putExtra("actualPrice", Float.valueOf(useCouponsEntity.getActualPrice()));
			intent.putExtra("salePrice", Float.valueOf(useCouponsEntity.getSalePrice()));
			// The caller receives result code 3 with couponsId, couponCodeId, actualPrice and
			// salePrice.
			setResult(3, intent);
			finish();
		} else {
			showToast(useCouponsEntity.getResdesc());
		}
	}

	/**
	 * 更多优惠券
	 */
	private void afterCouponList(final ResponseInfo<String> responseInfo) {
		CanUseCouponsListEntity listEntity = JSON.parseObject(responseInfo.result, CanUseCouponsListEntity.class);
		// Any other result code leaves the list unchanged and shows no message.
		if ("0000".equals(listEntity.getRescode())) {
			couponsAdapter.setListData(listEntity.getCouponList());
		} 
	}
	
	@Override
	public void onFailure(final int tag, final SinoHttpQueue queue, final HttpException error, final String msg) {
		switch (tag) {
		case 1:
			// A failed list load puts the base screen into its error state; tapping noData then
			// reloads through onClick.
			loadError(true);
			break;
		case 2:
			showToast(getString(R.string.request_fail));
			break;
		default:
			break;
		}
	}
}
