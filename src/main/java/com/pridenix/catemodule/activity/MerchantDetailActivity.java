/*
 * Shows one merchant's page, with a banner image, name, address, a collect toggle, sharing, and
 * two tab fragments for info and goods. onCreate reads the merchant id, loads any cached detail
 * and goods from SinoValueManager, and requests fresh detail in every case. Network replies reach
 * onSuccess by tag; it parses the JSON and posts numbered messages to MerchantDetailHandler, which
 * fills the views and hands data to the fragments. Fragments only get data after they register
 * through setOnDataListener or setOnDataListener2.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.baidumap.SellerLoactionActivity;
import com.pridenix.catemodule.entity.MerchantDetail;
import com.pridenix.catemodule.entity.MerchantGoods;
import com.pridenix.catemodule.fragment.MerchantDetailGood;
import com.pridenix.catemodule.fragment.MerchantDetailInfo;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
商户详细
*******************************************************************************/
public class MerchantDetailActivity extends O2OShareActivity implements RadioGroup.OnCheckedChangeListener, SinoHttpRequestResult {
	/**
	 * Created in onCreate on the UI thread, so view updates posted by onSuccess run on that
	 * thread.
	 */
	private MerchantDetailHandler handler;
	/**
	 * Used as the prefix of every cache key, inside the share URL, and as ownerId in every request
	 * built here.
	 */
	public int merchantId;
	private String address;
	private String userId;
	private String imageUrl;
	private String merchantName;

	private ImageView bannerBack;
	public TextView bannerTitle;
	private ImageView bannerImageView;
	public TextView bannerAddress;

	/**
	 * Filled only by handler message 1; until then they stay 0.0, and the address click passes
	 * those zeros on.
	 */
	private double latitude;
	private double longitude;

	private RadioGroup menuGroup;
	private LinearLayout share;
	private LinearLayout collect;
	private RadioButton buttonInfo;
	private RadioButton buttonGood;
	
	private View infoLine,goodLine;
	
	public MerchantDetail detail;
	private MerchantGoods goods;

	/**
	 * listener serves the info fragment and listener2 the goods fragment; while either is null the
	 * matching handler message delivers nothing.
	 */
	private onActivityDataListener listener;
	private onActivityDataListener listener2;

	private boolean isCanShare = false;// 商品详情是否请求成功，判断是否可分享
	private Bitmap shareBitmap;//分享图标
	/**
	 * Mirrors the collect toggle; onSuccess tag 2 reads it to pick which toast to show.
	 */
	private boolean isCollect;
	
	/**
	 * Only a prefix; onCreate appends the merchant id and a productId parameter.
	 */
	private String shareUrl = "http://192.168.10.86:9015/o2o/share/business?merchantId=";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class already sees the value while its own
		// onCreate runs.
		isTemplate = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_detail);
		handler = new MerchantDetailHandler();
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.shanghubg);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.shanghubg);

		// getExtras() is null when the intent carries no extras, so this line needs the caller to
		// supply a "merchantId" extra.
		merchantId = getIntent().getExtras().getInt("merchantId");
		// For merchantId 42 this yields the prefix + "42&productId=" + the app identity.
		shareUrl = shareUrl+merchantId+"&productId="+SinoCateModule.getAppIdentity(this);
		userId = SinoCateModule.getUserId(this);
			// Cache keys are the id followed by a suffix, for example "42merchant_detail" and
			// "42merchant_goods".
			detail = (MerchantDetail) SinoValueManager.getValue(this, merchantId+"merchant_detail", null);
			goods = (MerchantGoods) SinoValueManager.getValue(this, merchantId+"merchant_goods", null);
			initView();
			// With both cached objects present, the refresh runs with isHiddenDialog true and
			// messages 1 and 3 render the cache. The messages are queued, so they run after
			// onCreate returns.
			if (detail != null && goods != null) {
				getData(true);
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(3);
			}else{
				getData(false);	
			}
	}

	private void initView() {
		bannerBack = (ImageView) findViewById(R.id.merchant_detail_back);
		bannerTitle = (TextView) findViewById(R.id.merchant_detail_title);
		bannerImageView = (ImageView) findViewById(R.id.merchant_detail_banner);
		bannerAddress = (TextView) findViewById(R.id.merchant_detail_address);
		menuGroup = (RadioGroup) findViewById(R.id.merchant_detail_group);
		share = (LinearLayout) findViewById(R.id.merchant_detail_share);
		collect = (LinearLayout) findViewById(R.id.merchant_detail_collect);
		buttonInfo = (RadioButton) findViewById(R.id.merchant_detail_info);
		buttonGood = (RadioButton) findViewById(R.id.merchant_detail_good);

		infoLine = findViewById(R.id.info_line);
		goodLine = findViewById(R.id.good_line);
		share.setOnClickListener(this);
		collect.setOnClickListener(this);
		menuGroup.setOnCheckedChangeListener(this);
		bannerBack.setOnClickListener(this);
		bannerAddress.setOnClickListener(this);
		// Both fragments share one container and are told apart by tag, which onCheckedChanged
		// uses to show one and hide the other.
		addFragment(new MerchantDetailInfo(), R.id.merchant_detail_fragment_container, "merchant_info", false);
		addFragment(new MerchantDetailGood(), R.id.merchant_detail_fragment_container, "merchant_good", true);
	}

	private void getData(boolean isHiddenDialog) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ownerId", merchantId);
		params.put("oId", userId);
		params.put("proIden", SinoCateModule.getAppIdentity(this));
		// The reply comes back through onSuccess or onFailure on this activity, passed as the
		// callback.
		RemoteImpl.getInstance().getMerchantDitail(this, params,isHiddenDialog, this);
	}

	/** RadioGroup CheckedChange事件处理*/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The video id has an empty branch, but the underline update below still runs for it.
		if (checkedId == R.id.merchant_detail_info) {
			showFragment("merchant_info");
			hideFragment("merchant_good");
		} else if (checkedId == R.id.merchant_detail_good) {
			showFragment("merchant_good");
			hideFragment("merchant_info");
		} else if (checkedId == R.id.merchant_detail_video) {
			
		}
		setMenuStyle2();
	}

	/**
	 * 
	 * 设置选择按钮样式
	 * 
	 */
	@Deprecated
	private void setMenuStyle() {
		// Each child is cast to RadioButton, so the group must hold only radio buttons. Every
		// button gets the small line on its right, and the checked one also gets the red line at
		// its bottom.
		int childCount = menuGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			RadioButton button = (RadioButton) menuGroup.getChildAt(i);
			if(button.isChecked()){
				Drawable drawableLine = getResources().getDrawable(R.drawable.content_tab_line_red);
				Drawable drawableLine2 = getResources().getDrawable(R.drawable.content_tab_line_small);
				drawableLine.setBounds(0, 0, drawableLine.getMinimumWidth(), drawableLine.getMinimumHeight());
				drawableLine2.setBounds(0, 0, drawableLine2.getMinimumWidth(), drawableLine2.getMinimumHeight());
				button.setCompoundDrawables(null, null, drawableLine2, drawableLine);
			}else{
				Drawable drawableLine2 = getResources().getDrawable(R.drawable.content_tab_line_small);
				drawableLine2.setBounds(0, 0, drawableLine2.getMinimumWidth(), drawableLine2.getMinimumHeight());
				button.setCompoundDrawables(null, null, drawableLine2, null);
			}
		}
	}
	
	private void setMenuStyle2(){
		// A tab hidden with GONE has its underline set to GONE as well. The checked tab's line is
		// shown and the other is hidden, or GONE if its button is GONE. Example: goods tab GONE
		// (state "0") with info checked gives infoLine shown and goodLine GONE.
		if(buttonInfo.getVisibility() == View.GONE){
			hideViewForGone(infoLine);
		}
		if(buttonGood.getVisibility() == View.GONE){
			hideViewForGone(goodLine);
		}
		if(buttonInfo.isChecked()){
			showView(infoLine);
			if(buttonGood.getVisibility() == View.GONE){
				hideViewForGone(goodLine);
			}else{
				hideView(goodLine);
			}
		}else if(buttonGood.isChecked()){
			showView(goodLine);
			if(buttonInfo.getVisibility() == View.GONE){
				hideViewForGone(infoLine);
			}else{
				hideView(infoLine);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Calls the base class first, so its own click handling runs before the ids below are
		// checked.
		super.onClick(v);
		if (v.getId() == R.id.merchant_detail_back) {
			finish();
			overridePendingTransition(R.anim.activity_on, R.anim.activity_off);
		} else if (v.getId() == R.id.merchant_detail_address) {
			Intent intent = new Intent();
			intent.setClass(this, SellerLoactionActivity.class);
			intent.putExtra("merchantId", merchantId);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra("isMerchandetail", true);
			intent.putExtra("address",address);
			startActivity(intent);
		} else if (v.getId() == R.id.merchant_detail_share) {
			// isCanShare only turns true after a tag-1 reply with rescode "0000", so a page shown
			// from the cache can't share until the refresh succeeds. Without the downloaded
			// bitmap, the image URL is passed instead.
			if (isCanShare) {
				if (shareBitmap == null) {
					o2oSetShare(merchantName, detail.getBusinessDesc(),
							detail.getPerConsumption(), detail.getAddress(), "http://192.168.10.86:9015/"+detail.getImageUrl(), "", shareUrl);
				} else {
					o2oSetShare(merchantName, detail.getBusinessDesc(),
							detail.getPerConsumption(), detail.getAddress(), shareBitmap, "", shareUrl);
				}
			} else {
				showToast("");
			}
		} else if (v.getId() == R.id.merchant_detail_collect) {
			// The toggle reads the stored flag, not the isCollect field. firstSet false makes
			// setCollectState also send the change to the server.
			if(getCollectState(String.valueOf(merchantId))){
				isCollect = false;
				setCollectState(String.valueOf(merchantId), isCollect, false);
			}else{
				isCollect = true;
				setCollectState(String.valueOf(merchantId), isCollect, false);
			}
		}
	}

	/*
	 * 处理返回数据
	 */
	@Override
	public void onSuccess(int tag, SinoHttpQueue sinoQueue,ResponseInfo responseInfo) {
		switch (tag) {
		case 1:
			// Replaces whatever detail came from the cache. Only a "0000" rescode enables sharing
			// and triggers message 1.
			detail = JSON.parseObject((String) responseInfo.result, MerchantDetail.class);
			if (detail != null && detail.getRescode().equals("0000")) {
				isCanShare = true;
				handler.sendEmptyMessage(1);
				LogUtils.i("http://192.168.10.86:9015/"+detail.getImageUrl()+"------");
				// The download finishes later, so shares made before then take the URL branch in
				// onClick.
				getBitmapFromNet("http://192.168.10.86:9015/"+detail.getImageUrl(), new BitmapListener() {
					@Override
					public void onResult(Bitmap bitmap) {
						shareBitmap = bitmap;
					}
				});
			}
			break;
		case 2:
			// isCollect was already flipped locally before this request was sent, so it tells
			// whether the add or the cancel went through.
			if(isCollect){
				showToast("");
			}else{
				showToast("");
			}
			break;
		case 3:
			String state;
			try {
				// State "0" hides the goods tab and its line. "1" shows the tab, keeps its line
				// invisible until the tab is chosen, and asks for goods through message 2. Any
				// other value changes nothing, and malformed JSON is only printed.
				state = new JSONObject((String)responseInfo.result).getString("state");
				if(state.equals("0")){
					buttonGood.setVisibility(View.GONE);
					goodLine.setVisibility(View.GONE);
				}else if(state.equals("1")){
					buttonGood.setVisibility(View.VISIBLE);
					goodLine.setVisibility(View.INVISIBLE);
					handler.sendEmptyMessage(2);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			break;
		case 4:
			goods = JSON.parseObject((String) responseInfo.result, MerchantGoods.class);
			// A "0000" rescode triggers message 3, which passes these goods to listener2.
			if(goods != null && goods.getRescode().equals("0000")){
				handler.sendEmptyMessage(3);
			}
			break;
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue sinoQueue, HttpException error,String msg) {
		// Every failing tag gets the same toast, with no retry and no change of state.
		showToast(getString(R.string.request_fail));
	}

	public void setOnDataListener(onActivityDataListener listener) {
		this.listener = listener;
	}
	public void setOnDataListener2(onActivityDataListener listener2) {
		this.listener2 = listener2;
	}
	
	/**
	 * onDetailInfo is called from handler message 1 and onDetailGoods from message 3.
	 */
	public interface onActivityDataListener {
		public void onDetailGoods(MerchantGoods goods);

		public void onDetailInfo(MerchantDetail detail);
	}
	private class MerchantDetailHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// getLat and getLng must hold numeric text, because Double.parseDouble throws
					// on anything else.
					if (detail != null && detail.getRescode().equals("0000")) {
						address = detail.getAddress();
						merchantName = detail.getName();
						imageUrl = "http://192.168.10.86:9015/" + detail.getImageUrl();
						latitude = Double.parseDouble(detail.getLat());
						longitude = Double.parseDouble(detail.getLng());
						bitmapUtils.display(bannerImageView, imageUrl,
								new BitmapLoadCallBack<ImageView>() {
	
									@Override
									public void onLoadCompleted(ImageView container,
											String uri, Bitmap bitmap,
											BitmapDisplayConfig config,
											BitmapLoadFrom from) {
										// The loaded bitmap is set as the view's background, not
										// its image content.
										BitmapDrawable drawable = new BitmapDrawable(bitmap);
										container.setBackgroundDrawable(drawable);
									}
	
									@Override
									public void onLoadFailed(ImageView container,String uri, Drawable drawable) {
										showToast("");
	
									}
								});
						bannerAddress.setText(address != null ? address : "");
						bannerTitle.setText(merchantName != null ? merchantName: "");
	
						// A collectStatus of "1" means collected. firstSet true updates only the
						// stored flag and the icon, with no server call.
						isCollect = (detail.getCollectStatus() != null && detail.getCollectStatus().equals("1")) ? true
								: false;
						setCollectState(String.valueOf(merchantId), isCollect, true);
	
						if (listener != null && detail != null) {
							// Delivery also needs the info fragment to be added; if it isn't, this
							// detail is not passed on by this message.
							MerchantDetailInfo info = (MerchantDetailInfo) getFragmentByTag("merchant_info");
							if (info != null && info.isAdded()) {
								listener.onDetailInfo(detail);
							}
						}
					}else if(detail != null && detail.getRescode().equals("1002")){
						showToast("");
					}
					break;
				case 2:
					// contentFlag "1" is sent with the owner id, and the reply arrives in
					// onSuccess.
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("ownerId", merchantId);
					params.put("contentFlag", "1");
					RemoteImpl.getInstance().getMerchantGoods(MerchantDetailActivity.this, params, MerchantDetailActivity.this);
					break;
				case 3:
					// Needs rescode "0000" and a non-empty channel list; an empty list leaves the
					// goods fragment untouched.
					if (listener2 != null && goods != null
							&& goods.getRescode().equals("0000")
							&& goods.getChannelList() != null
							&& goods.getChannelList().size()>0) {
						MerchantDetailGood fragment = (MerchantDetailGood) getFragmentByTag("merchant_good");
						if (fragment != null && fragment.isAdded()) {
							listener2.onDetailGoods(goods);
						}
					}
					break;
			}
		}
		
	}
	
	private boolean getCollectState(String key) {
		// Returns false when nothing has been stored yet for this merchant; the key is the id
		// followed by "merchant_collect".
		return (boolean) SinoValueManager.getValue(this,
				key + "merchant_collect", false);
	}

	private void setCollectState(String key, boolean collect, boolean firstSet) {
		// Saves the flag first, then swaps the icon on every ImageView child of the collect
		// layout. Only a call with firstSet false sends anything to the server.
		SinoValueManager.putValue(this, key + "merchant_collect", collect, true);
		int childCount = this.collect.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = this.collect.getChildAt(i);
			if (view instanceof ImageView) {
				if (collect) {
					view.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon1_selected));
				} else {
					view.setBackgroundDrawable(getResources().getDrawable(R.drawable.msxq_0002_tab_icon1));
				}
			}
		}
		if (!firstSet) {
			if (collect) {
				showToast("");
				setCollectToServer(0);
			} else {
				showToast("");
				setCollectToServer(1);
			}
		}
	}
	// 取消还是添加 0:是添加，1:是取消；
	private void setCollectToServer(int flag) {
		// The reply comes back to this activity's onSuccess, which shows the toast matching
		// isCollect.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deleteFlag", flag);
		params.put("ownerId", merchantId);
		params.put("oId", userId);
		RemoteImpl.getInstance().setCollectState(this, params,this);
	}
}
