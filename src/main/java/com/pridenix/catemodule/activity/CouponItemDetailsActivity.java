/*
 * Shows one coupon's details. initView reads the coupon id, state, code and use time from the
 * launching Intent and lays out the views, then getCouPonDetail asks RemoteImpl for the details
 * with this activity as the callback. onSuccess parses the JSON into result, shows the HTML
 * description in a new WebView, copies the merchants into mMerchList and sets the claim button's
 * look from the returned state. onClick depends on that shared state: the claim button opens
 * sharing only once result holds a "0000" response, and the dial dialog calls the first merchant
 * in mMerchList.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.CouponDetailEntity;
import com.pridenix.catemodule.entity.ShopInfoEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.util.ScreenUtils;
import com.pridenix.catemodule.view.DialogOfSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情
 */
public class CouponItemDetailsActivity extends O2OShareActivity
implements SinoHttpRequestResult<String>{

	private TextView mShopName,mShopAddress,mCouponTime,mCouponPwd;
	private ImageView mCall;
	private RelativeLayout mSeeAll;
	/**
	 * "1" means claimed and gives the button its grey look; it is first taken from the Intent
	 * extra, then replaced by the server's state in onSuccess.
	 */
	private String couponState = "0"; // 优惠的状态
	private ImageView mCouponImage;
	private Button mGet;
	/**
	 * Stays null until onSuccess parses a response, which is why onClick checks it before sharing.
	 */
	private CouponDetailEntity result;
	private List<CouponDetailEntity> mList;
	private LinearLayout couponDesc;
	private LinearLayout mMerachLayout,mCouponStateLayout;
	private TextView mSeeAllNum,mStateText;
	/**
	 * Filled only in onSuccess; the dial dialog, merchant taps and share icon lookup all read from
	 * it.
	 */
	private ArrayList<ShopInfoEntity> mMerchList;
	Html.ImageGetter _ImageGetter;
	private String useTime;
	private DialogOfSetting mDialog;

	private String couponId;
	private int state;
	private String couponCodeId="";
	/**
	 * Passed unchanged as the last argument of getCouponDetails; nothing in this class changes it.
	 */
	private Boolean isHiddenDialog=false;
	/**
	 * Prefix joined with a merchant's image path to build the share icon URL.
	 */
	private String couponImagServer="http://192.168.10.86:9015/"; /// 优惠的图片
	/**
	 * Prefix of the coupon H5 page URL passed to the share call.
	 */
	private String  share_server="http://192.168.10.86:9015/o2o/share/";
	private String merChantId;
	
	/**
	 * Set in initView to "1" or "0" from SinoCateModule.getLoginState.
	 */
	private String isLogin = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_item_details);
		LogUtils.v("CouponItemDetailsActivity---------------onCreate");
		// initView must run first, because getCouPonDetail sends the couponId that initView reads
		// from the Intent.
		initView();
		getCouPonDetail();// 获取数据
		
	}

	private void initView() {
		mTemplateTitleText.setText("");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);
		mGet = (Button) findViewById(R.id.activity_coupon_details_get);
		mMerachLayout = (LinearLayout) findViewById(R.id.ll_activity_coupon_details);
		mShopName = (TextView) findViewById(R.id.activity_coupon_details_shop);
		mShopAddress = (TextView) findViewById(R.id.activity_coupon_details_dizhi);
		mCall = (ImageView) findViewById(R.id.activity_coupon_details_call);
		mSeeAll = (RelativeLayout) findViewById(R.id.rl_activity_coupon_details_seeAll);
		mSeeAllNum = (TextView) findViewById(R.id.activity_coupon_details_seeAll);
		couponDesc = (LinearLayout) findViewById(R.id.coupon_desc);
		mCouponImage = (ImageView) findViewById(R.id.activity_coupon_details_image);   // 优惠券详情图上部分的图片对象
		mCouponStateLayout = (LinearLayout) findViewById(R.id.coupon_state_layout);
		mStateText = (TextView) findViewById(R.id.coupon_use_state);// 对应于状态拿下边的文本框
		mCouponPwd = (TextView) findViewById(R.id.coupon_pwd);
		mCouponTime = (TextView) findViewById(R.id.coupon_time);
		// 给oncreate方法附加的参数
		couponId = getIntent().getStringExtra("couponId");// 优惠券的ID

		// Defaults to 1 when the extra is absent.
		state = getIntent().getIntExtra("state", 1);// 优惠券的点击状态 （被领取 或者个人店铺没被领取 的状态）

		couponCodeId = getIntent().getStringExtra("couponCodeId");// 优惠券密码ID

		couponState = getIntent().getStringExtra("couponState");// 该优惠券的状态

		useTime = getIntent().getStringExtra("useTime");//底部显示的使用时间

		merChantId = getIntent().getStringExtra("merChantId");//商家的ID（可能通过别的途径来获取）

		// onSuccess later replaces this with the coupon code from the server.
		mCouponPwd.setText(""+ couponCodeId);// 显示优惠券领取动作执行后得到的返回的密码ID
		mCouponTime.setText("\u93c8\u590b\u6665\u93c3\u30e6\u6e61:" + useTime);//显示底部的使用时间

		// Both known states clear the text, so the state value does not change what is shown here.
		if (state == 1) { 
			mStateText.setText("");
		} else if (state == 0) {   
			mStateText.setText("");
		}

		// 判断状态为1已领取需要将领取改为置灰
		if (couponState.equals("1")) { // 如果常居状态为1：已领取
			mGet.setBackgroundResource(R.drawable.dp_icon_zheng);// 按钮设置为置灰蓝
			mStateText.setText("");// 置灰蓝要更换文本的状态
		} else {
			mGet.setBackgroundResource(R.drawable.settingmessagelogin_message_btn_main_bg_selected);// 按钮绿色
		}

		// 根据页面的大小 改变优惠券图片的比例
		int width = ScreenUtils.getScreenWidth(this);
		// The cast requires the image's parent to be a LinearLayout; the height is half the screen
		// width, e.g. 1080 px wide gives 540 px high.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCouponImage.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width/2;
		mCouponImage.setLayoutParams(layoutParams);
				
		// 获取是否已经登陆了
		// 0表示未登录，1表示已登录
		isLogin = SinoCateModule.getLoginState(CouponItemDetailsActivity.this) ? "1" : "0";

		mList = new ArrayList<CouponDetailEntity>();
		mMerchList = new ArrayList<ShopInfoEntity>();
		mDialog = new DialogOfSetting(CouponItemDetailsActivity.this);
		// The activity handles these clicks in onClick by view id; onSuccess later gives mSeeAll
		// its own listener when there are several merchants.
		mGet.setOnClickListener(this);
		mCall.setOnClickListener(this);
		mSeeAll.setOnClickListener(this);
	}

	/** 获取优惠券详情 */
	private void getCouPonDetail() {
		// The activity serves as both the context and the result callback, so the response comes
		// back in onSuccess or onFailure.
		RemoteImpl.getInstance().getCouponDetails(this, couponId, this,isHiddenDialog);
	}

	@Override
	public void onClick(View v) {
		// 分享
		if (v.getId() == R.id.activity_coupon_details_get) {// 点击领取按钮时触发

			LogUtils.v("state--------" + state);
			// 跳转分享界面
			if ("0".equals(couponState)&&result!=null&&result.getRescode().equals("0000")) { // 没有被领取时
				String merchantName = result.getMerchantsList().get(0).getMerchantName();// 商家的名称
				String couponName = result.getCouponName();// 优惠券的名称
				String appIdentity = SinoCateModule.getAppIdentity(CouponItemDetailsActivity.this);
				SinoCateModule.getAppIdentity(CouponItemDetailsActivity.this);
				LogUtils.v(""+merChantId);
				// For coupon 12 this gives share_server + "coupon?couponId=12&productId=<app
				// identity>&merchantId=<id>", with the merchant id taken from the Intent and not
				// from the response.
				String shareWebUrl = share_server+"coupon?couponId="+result.getCouponId()+"&productId="+appIdentity+"&merchantId="+merChantId;// 优惠券详情的H5页面
				String desc = result.getMerchantsList().get(0).getBusinessDesc();
								
				String IconUrl="";//优惠详情主图片路径

				// mainCorner is a 1-based position in mMerchList: "2" reads mMerchList.get(1), and
				// that merchant's URL, if not empty, is joined to couponImagServer for the icon.
				if (!TextUtils.isEmpty(result.getMainCorner())) {// 对相关的图片和文本数据处理
					mMerchList.get(Integer.valueOf(result.getMainCorner())-1).getBusinessDesc();
					String path = mMerchList.get(Integer.valueOf(result.getMainCorner())-1).getMerchantUrl();
					if ( TextUtils.isEmpty(path)) {
						IconUrl = null;
					}else{					
						IconUrl =couponImagServer +""+ path;
					}
					if (TextUtils.isEmpty(desc)||desc==null ) {
						desc = "";
					}
				}
				// The share call is inherited from O2OShareActivity; both image arguments before
				// IconUrl are null.
				o2oSetShare(merchantName, desc, null, null, IconUrl, couponName,shareWebUrl);//分享方法
			}else{
				showToast(getString(R.string.request_fail));
			}

		} else if (v.getId() == R.id.activity_coupon_details_call) {//点击电话图片时响应的事件

			// 弹出提示框
			mDialog.setmMessage("");
			// The dialog's message and both button labels are set to empty strings.
			mDialog.mCancle.setText("");
			mDialog.mSure.setText("");
			mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.mSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first merchant's phone is dialled; with no merchants nothing is
					// dialled, but the dialog is still closed.
					if (mMerchList != null && mMerchList.size() > 0) {
						Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mMerchList.get(0).getPhone()));
						// The dial Intent is started as a new task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					mDialog.dismiss();
				}
			});

			mDialog.show();
		}

	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responseInfo) {
		
		
		String json = responseInfo.result;
		// fastjson maps the response fields onto CouponDetailEntity; the success code checked is
		// "0000".
		result = JSON.parseObject(json, CouponDetailEntity.class);
		if(result!=null&&result.getRescode().equals("0000")){
			String styledText = result.getCouponDesc();
			// Each successful response appends a new WebView to couponDesc; the description is
			// loaded as HTML in UTF-8 with about:blank as its base.
			WebView webView = new WebView(this); 
			webView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			webView.loadDataWithBaseURL("about:blank",styledText,"text/html","utf-8",null); 
			couponDesc.addView(webView);
			// Clearing first makes the list hold only the latest response's merchants.
			mMerchList.clear();
			ArrayList<ShopInfoEntity> merchantsList = result.getMerchantsList();
			mMerchList.addAll(merchantsList);
			mCouponPwd.setText("" + result.getCouponCode());
			couponState = result.getState();
			if(!couponState.isEmpty()){
				mGet.setClickable(true);
			}
			if (couponState.equals("1")) {// 判断状态为1已领取需要将领取改为置灰
				mGet.setBackgroundResource(R.drawable.dp_icon_zheng);
				mStateText.setText("");
			} else {
				mGet.setBackgroundResource(R.drawable.settingmessagelogin_message_btn_main_bg_selected);
			}
			
			// With more than one merchant, the first is shown and the "see all" row shows the
			// count and opens ShopListActivity with the full list in the Bundle.
			if (mMerchList.size() > 1) {
				mSeeAll.setVisibility(View.VISIBLE);
				mShopName.setText(mMerchList.get(0).getMerchantName());
				mShopAddress.setText(mMerchList.get(0).getAddress());

				mMerachLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// ownerId must be numeric, because Integer.parseInt throws
						// NumberFormatException otherwise.
						intent.putExtra("merchantId", Integer.parseInt(mMerchList.get(0).getOwnerId()));
						intent.setClass(getApplicationContext(), MerchantDetailActivity.class);
						startActivity(intent);
					}
				});
				mSeeAllNum.setText("" + mMerchList.size() + "");
				mSeeAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putSerializable("shopList", result.getMerchantsList());
						LogUtils.v("result.getMerchantsList().get(0).getOwnerId()" +result.getMerchantsList().get(0).getOwnerId());
						goIntent(ShopListActivity.class, b);
					}
				});

			} else if (mMerchList.size() == 1) {
				mSeeAll.setVisibility(View.GONE);
				mShopName.setText(mMerchList.get(0).getMerchantName());
				mShopAddress.setText(mMerchList.get(0).getAddress());
				mMerachLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("merchantId",Integer.parseInt(mMerchList.get(0).getOwnerId()));
						intent.setClass(getApplicationContext(), MerchantDetailActivity.class);
						startActivity(intent);
					}
				});
			}
		}else{
			// A parsed response without "0000" shows the server's resdesc; if parsing gave null,
			// the generic failure text is shown.
			showToast(result != null ? result.getResdesc() : getString(R.string.request_fail));
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
		// On failure, result and the views keep their previous values, so the claim button keeps
		// showing the failure toast.
		LogUtils.v("CouponItemDetailsActivity");
		showToast(getString(R.string.request_fail));
	}

}
