/*
 * Loads one goods record in the background with LoadNetDataTask and fills the detail layout from
 * it. loadFromCache returns null, so no cached copy is offered. setView fills the title, price,
 * description and image only when the reply code equals Code.SUCCESS; otherwise it toasts the
 * reply message.
 */
package com.pridenix.sinostore.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.AbstractActivity;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.dao.http.ConnectionUtil;
import com.jallaren.pridenix.dao.imp.RemoteImpl;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品详情: the goods whose id is the extra "goodsId": name (title), picture, price and description.
 */
public class GoodsDetailActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_goods_detail);
		new LoadNetDataTask<GoodsBean>() {

			@Override
			public void setView(GoodsBean result) {
				if (Code.SUCCESS.equals(result.getCode())) {
					titleView.setText(result.getName());
					((TextView) findViewById(R.id.price)).setText("￥" + result.getPrice());
					((TextView) findViewById(R.id.goods_desc)).setText(result.getDescription());
					// The image path in the reply is appended to ConnectionUtil.localUrl, so it is
					// taken as relative to that base.
					FinalBitmap.create(GoodsDetailActivity.this).display(findViewById(R.id.goods_img),
							ConnectionUtil.localUrl + result.getImg());
				} else {
					showShortToastMessage(result.getMessage());
				}
			}

			@Override
			public GoodsBean loadFromCache() throws Exception {
				return null;
			}

			@Override
			public GoodsBean execInBackground(Void... params) throws Exception {
				// A missing goodsId extra reaches getGoodsDetail as null.
				return RemoteImpl.getInstance().getGoodsDetail(getIntent().getStringExtra("goodsId"));
			}
		}.loadData();
	}
}
