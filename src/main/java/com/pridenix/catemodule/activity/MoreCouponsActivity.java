/*
 * Lists one merchant's coupons, which are passed in by the launching intent, and opens the details
 * of the coupon the user taps. onCreate runs findId, init, setListener and loadData in that order,
 * because the later steps use the list view found first. The "shopName" and "couponList" extras
 * feed MoreCouponsAdapter. A tap sends that coupon's id and the "ownerId" extra to
 * CouponsDetailActivity.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.MoreCouponsAdapter;
import com.pridenix.catemodule.entity.MerchantDetail;

import java.util.ArrayList;

/**
 * 更多优惠
 * 
 */

public class MoreCouponsActivity extends SinoBaseActivity implements AdapterView.OnItemClickListener{
	
	private ListView listViewMoreCoupons;
	private MoreCouponsAdapter moreCouponsAdapter;
	/*卡券列表数据*/
	private ArrayList<MerchantDetail.MerchantCoupon> couponList;
	private String shopName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morecoupons);
		
		findId();
		
		init();
		
		setListener();
		
		loadData();
		
	}
	
	/**
	 * 实例化控件
	 */
	private void findId(){
		listViewMoreCoupons = (ListView) findViewById(R.id.lv_morecoupons);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void init(){
		mTemplateTitleText.setText(getString(R.string.more_coupons));//更多优惠
		mTemplateRightImg.setVisibility(View.GONE);
	}
	
	/**
	 * 设置监听器
	 */
	private void setListener(){
		listViewMoreCoupons.setOnItemClickListener(this);
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(){
		// The launching intent must carry extras, or the reads below fail.
		Bundle bundle = getIntent().getExtras();
		shopName = bundle.getString("shopName");//商户名字
		moreCouponsAdapter = new MoreCouponsAdapter(this,shopName);
		listViewMoreCoupons.setAdapter(moreCouponsAdapter);
		// The adapter is attached before its data is set, and setListData then gives it the coupon
		// list.
		couponList = (ArrayList<MerchantDetail.MerchantCoupon>) bundle.getSerializable("couponList");//卡券详情数据
		
		moreCouponsAdapter.setListData(couponList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,CouponsDetailActivity.class);
		// The position indexes the adapter's list, the same list set in loadData.
		intent.putExtra("couponId", moreCouponsAdapter.getListData().get(position).getCouponId());
		intent.putExtra("ownerId", getIntent().getStringExtra("ownerId"));
		startActivity(intent);	
	}
	
}
