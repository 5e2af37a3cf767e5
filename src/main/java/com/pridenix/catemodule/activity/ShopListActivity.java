/*
 * Lists the shops passed in the shopList extra, nearest first from the app's stored location. init
 * reads the list, and distanceSort writes each shop's distance and sorts that same list object in
 * place. Only then is the list handed to the adapter, so adapter rows and list indexes line up for
 * onItemClick. Tapping a row opens MerchantDetailActivity with that shop's owner id as merchantId.
 */
package com.pridenix.catemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.ShopListAdapter;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.ShopInfoEntity;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.util.MapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 店铺列表页
 */
public class ShopListActivity extends SinoBaseActivity implements
		 AdapterView.OnItemClickListener {

	private ListView listViewShop;
	private ShopListAdapter shopListAdapter;
	private TextView shopCount;
	private ArrayList<ShopInfoEntity> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoplist);
		findId();
		setListener();
		init();
	}

	private void findId() {
		shopCount = (TextView) findViewById(R.id.tv_shop_count);
		listViewShop = (ListView) findViewById(R.id.lv_shop);
	}

	private void setListener() {
		listViewShop.setOnItemClickListener(this);
	}

	private void init() {
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateTitleText.setText(getString(R.string.shoplist));
		list = (ArrayList<ShopInfoEntity>) getIntent().getExtras().getSerializable("shopList");
		// Sorting happens before setListData, so the adapter and onItemClick see the same order.
		distanceSort();
		shopListAdapter = new ShopListAdapter(this);
		listViewShop.setAdapter(shopListAdapter);
		shopListAdapter.setListData(list);
		int shopSize = list.size();
		// Zero shops shows an empty label instead of 0.
		shopCount.setText(shopSize == 0 ? "": String.valueOf(shopSize)+"");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putString("isUpdate", "update");
		// merchantId is stored as a boxed Integer through putSerializable, alongside isUpdate set
		// to "update".
		bundle.putSerializable("merchantId", Integer.valueOf(list.get(position).getOwnerId()));
		LogUtils.e(list.get(position).getOwnerId()+"---------");
		goIntent(MerchantDetailActivity.class,bundle);
	}
	/**
	 * 按与地理信息点距离排序
	 */
	private void distanceSort() {
		// A missing extra becomes an empty list, so the size and adapter calls in init still work.
		if (list==null) {
			list = new ArrayList<ShopInfoEntity>();
		}
		// With no stored location, the origin LatLng(0, 0) becomes the reference point.
		LatLng appLocation = (LatLng) SinoValueManager.getValue(this, "app_location_latlng", new LatLng(0, 0));
		for (int i = 0; i < list.size(); i++) {
			ShopInfoEntity entity = list.get(i);
			LatLng latLng = new LatLng(entity.getLat(), entity.getLng());
			double distance = MapUtils.getDistance(latLng, appLocation);
			entity.setDistance(distance);
			list.set(i, entity);
		}
		Comparator comp = new Comparator() {

			public int compare(Object p1, Object p2) {

				ShopInfoEntity s1 = (ShopInfoEntity) p1;
				ShopInfoEntity s2 = (ShopInfoEntity) p2;
				// Orders by ascending distance; equal distances compare as 0 and keep their order,
				// since Collections.sort is stable.
				if (s1.getDistance() < s2.getDistance()) {
					return -1;
				} else if (s1.getDistance() == s2.getDistance()) {
					return 0;
				} else if (s1.getDistance() > s2.getDistance()) {
					return 1;
				}
				return 0;
			}
		};
		Collections.sort(list, comp);
	}
}
