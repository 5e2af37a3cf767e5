/*
 * Shows one coupon's details and lets the user claim it, share it, open its shops or call the
 * first shop. onCreate binds views, reads the coupon and owner ids from the launching intent,
 * sizes the banner and then requests the details. The claim button, shop row and phone icon stay
 * unclickable until a detail reply with rescode "0000" arrives. That reply is stored in
 * couponDetail, which the later click handlers read for the merchant list, the phone number and
 * the share data. Claiming sends a save request whose success opens a prompt dialog, and that
 * dialog's buttons route back through onClick.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.ScreenUtils;
import com.pridenix.catemodule.view.SinoFoodDialog;

/**
 * Serves as the click listener for its own views and for the claim dialog's buttons, and as the
 * HTTP callback for both requests, telling the replies apart by tag.
 */
public class CouponsDetailActivity extends O2OShareActivity implements
        View.OnClickListener, SinoHttpRequestResult<String> {

    private TextView nowGet;
    private LinearLayout description;
    private RelativeLayout shopItem;
    private TextView shopName, shopAddress, shopCount;
    private ImageView callPhone;
    private ImageView banner;

    /**
     * Read once from the launching intent; couponId goes to the detail and claim requests, and
     * ownerId goes to the claim request and the share link.
     */
    private String couponId, ownerId;
    /**
     * Null until the first successful detail reply, and replaced by each later one, such as one
     * triggered by a retry from the error view.
     */
    private CouponDetailEntity couponDetail;
    /**
     * Claim success dialog; its buttons are handled in onClick by their cancle_btn and sure_btn
     * ids.
     */
    private SinoFoodDialog sinoFoodDialog;
    /**
     * Call confirmation dialog; its buttons use their own anonymous listeners instead of onClick.
     */
    private SinoFoodDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponsdetail);
        // Views must be bound before init touches them, and init must read couponId before
        // loadData sends it.
        findId();
        init();
        loadData();
    }

    private void findId() {
        nowGet = (TextView) findViewById(R.id.tv_get);
        description = (LinearLayout) findViewById(R.id.tv_description);
        shopItem = (RelativeLayout) findViewById(R.id.rl_shopitem);
        shopName = (TextView) findViewById(R.id.tv_shopname);
        shopAddress = (TextView) findViewById(R.id.tv_shopaddress);
        callPhone = (ImageView) findViewById(R.id.iv_callphone);
        shopCount = (TextView) findViewById(R.id.tv_shop_count);
        banner = (ImageView) findViewById(R.id.iv_introduce);
    }

    private void init() {
        mTemplateRightImg.setVisibility(View.GONE);
        couponId = getIntent().getStringExtra("couponId");
        ownerId = getIntent().getStringExtra("ownerId");
        mTemplateTitleText.setText(getString(R.string.coupons_detail));
        // The right header text is made visible and wired to onClick as the share action.
        mTemplateRightText.setText("\u9352\u55d5\u97e9");
        mTemplateRightText.setVisibility(View.VISIBLE);
        mTemplateRightText.setTextColor(getResources().getColor(R.color.c1));
        // The banner fills the screen width at a 2:1 ratio, so a 1080 px wide screen gives a 1080
        // x 540 banner; the cast requires the banner's parent to be a LinearLayout.
        int width = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = width/2;
        banner.setLayoutParams(params);
        nowGet.setOnClickListener(this);
        shopItem.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        mTemplateRightText.setOnClickListener(this);
        // These stay unclickable until details arrive, so their handlers do not read couponDetail
        // before it is set.
        nowGet.setClickable(false);
        shopItem.setClickable(false);
        callPhone.setClickable(false);
    }

    private void loadData() {
        // The reply comes back to onSuccess or onFailure, where the tag 1 branch parses it as a
        // CouponDetailEntity.
        RemoteImpl.getInstance().getCouponDetails(this, couponId, this, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get) {
            getUserCoupons();
        } else if (v.getId() == R.id.rl_shopitem) {
            // With exactly one merchant, its ownerId is parsed to an int and its detail page
            // opens; a non-numeric id throws NumberFormatException. Otherwise the whole merchant
            // list is passed to the shop list page.
            if(couponDetail.getMerchantsList().size()==1){
                final Bundle bundle = new Bundle();
                bundle.putInt("merchantId", Integer.valueOf(couponDetail.getMerchantsList().get(0).getOwnerId()));
                goIntent(MerchantDetailActivity.class, bundle);
            }else{
                final Bundle bundle = new Bundle();
                bundle.putSerializable("shopList", couponDetail.getMerchantsList());
                goIntent(ShopListActivity.class, bundle);
            }
        } else if (v.getId() == R.id.iv_callphone) {
            showCallPhone();
        } else if (v.getId() == R.id.cancle_btn) {
            sinoFoodDialog.dismiss();
        } else if (v.getId() == R.id.sure_btn) {
            sinoFoodDialog.dismiss();
            goIntent(CouponListActivity.class);
        } else if (v.getId() == R.id.noData) {
            loadData();
        } else if (v.getId() == R.id.title_right_tv) {
            // Sharing needs a successful detail reply with at least one merchant; otherwise the
            // click does nothing. The first merchant supplies the share text and image path, and
            // the coupon link carries the coupon id, the app identity and ownerId.
            if (couponDetail != null && "0000".equals(couponDetail.getRescode()) && !couponDetail.getMerchantsList().isEmpty()) {
                ShopInfoEntity item = couponDetail.getMerchantsList().get(0);
                String couponUrl = "http://203.0.113.10:9015/o2o/share/coupon?couponId=" +couponDetail.getCouponId()+"&productId="+ SinoCateModule.getAppIdentity(this)+"&merchantId="+ownerId;
                o2oSetShare(item.getMerchantName(), item.getBusinessDesc(), "", item.getAddress(), "http://203.0.113.10:9015/"+item.getMerchantUrl(), couponDetail.getCouponName(), couponUrl);
            }
        }
    }

    /**
     * Builds a new dialog on each successful claim and replaces the previous reference. Close only
     * dismisses it, while confirm dismisses it and opens the coupon list.
     */
    private void showCouponsDialog() {
        sinoFoodDialog = new SinoFoodDialog(this);
        sinoFoodDialog.setTitle(getString(R.string.prompt));
        sinoFoodDialog.setmMessage(getString(R.string.get_the_coupons));
        sinoFoodDialog.mCancle.setText(getString(R.string.colse));
        sinoFoodDialog.mSure.setText(getString(R.string.now_check));
        sinoFoodDialog.mCancle.setOnClickListener(this);
        sinoFoodDialog.mSure.setOnClickListener(this);
        sinoFoodDialog.show();
    }


    /**
     * A call is offered only when the first merchant has a non-empty phone. Confirm opens the
     * dialer prefilled with that number, since ACTION_DIAL does not place the call itself, and
     * either button dismisses the dialog.
     */
    private void showCallPhone() {
        if(!TextUtils.isEmpty(couponDetail.getMerchantsList().get(0).getPhone())){
            mDialog = new SinoFoodDialog(this);
            mDialog.setmMessage(getString(R.string.do_you_callphone));
            mDialog.mCancle.setText(getString(R.string.no_call));
            mDialog.mSure.setText(getString(R.string.now_call));
            mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.mSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"
                                    + couponDetail.getMerchantsList().get(0).getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    mDialog.dismiss();

                }
            });
            mDialog.show();
        }

    }



    private void getUserCoupons() {
        // The reply is handled under tag 2 in the callbacks, where "0000" opens the success
        // dialog.
        RemoteImpl.getInstance().saveUserCoupon(this, couponId, ownerId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int tag, SinoHttpQueue queue,
                          ResponseInfo<String> info) {
        switch (tag) {
            case 1:
                // Only rescode "0000" re-enables the three controls and clears the error view; any
                // other code shows a toast and leaves them as they were.
                couponDetail = JSON.parseObject(info.result, CouponDetailEntity.class);
                if ("0000".equals(couponDetail.getRescode())) {
                    nowGet.setClickable(true);
                    shopItem.setClickable(true);
                    callPhone.setClickable(true);
                    loadError(false);
                    // The label is chosen in order: state "1" first, then isHave "0", then
                    // haveDraw "1". Each match calls setNowBtnStatus, which greys and disables the
                    // button. When none matches, the button stays active for claiming.
                    if ("1".equals(couponDetail.getState())) {
                        setNowBtnStatus("\u5bb8\u8336\u7e43\u93c8\ufffd");
                    } else {
                        if ("0".equals(couponDetail.getIsHave())) {
                            setNowBtnStatus("\u5bb8\u67e5\ue56b\u9359\ufffd");
                        } else if ("1".equals(couponDetail.getHaveDraw())) {
                            setNowBtnStatus("\u5bb8\u67e5\ue56b\u934f\ufffd");
                        }
                    }

                    // The description is HTML, so it is rendered in a new WebView that is appended
                    // to the description container.
                    WebView wv = new WebView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    wv.setLayoutParams(params);
                    wv.loadDataWithBaseURL("about:blank", couponDetail.getCouponDesc(), "text/html", "utf-8", null);
                    description.addView(wv);
                    if (!couponDetail.getMerchantsList().isEmpty()) {
                        shopName.setText(couponDetail.getMerchantsList().get(0).getMerchantName());
                        shopAddress.setText(couponDetail.getMerchantsList().get(0).getAddress());
                        // With one merchant, the count, arrow and divider are hidden, because
                        // onClick then opens that merchant directly. With two or more, the count
                        // label includes the list size, for example 3.
                        if (couponDetail.getMerchantsList().size() == 1) {
                            shopCount.setVisibility(View.GONE);
                            findViewById(R.id.iv_arrow).setVisibility(View.GONE);
                            findViewById(R.id.bottom_line).setVisibility(View.GONE);
                        } else if (couponDetail.getMerchantsList().size() >= 2) {
                            shopCount.setText("\u93cc\u30e7\u6e45\u934f\u3129\u5134"
                                    + couponDetail.getMerchantsList().size()
                                    + "\u7039\u8dfa\u578e\u6434\ufffd");
                        }
                    }else{
                        // With no merchants, the shop row is hidden, so its click handler never
                        // runs on an empty list.
                        shopItem.setVisibility(View.GONE);
                    }
                } else {
                    showToast(getString(R.string.getdata_fail));
                }
                break;
            case 2:
                SinoBaseEntity base = JSON.parseObject(info.result, SinoBaseEntity.class);
                if ("0000".equals(base.getRescode())) {
                    showCouponsDialog();
                } else if ("0005".equals(base.getRescode())) {
                    setNowBtnStatus("\u6d93\u5d88\u5158\u9350\u5d89\ue56b\u9359\u6827\u6692");
                } else {
                    showToast(base.getResdesc());
                }
                break;
        }
    }

    /**
     * Sets the label, greys the claim button and makes it unclickable. It runs after the tag 1
     * branch has enabled the button, so a matching state wins.
     */
    private void setNowBtnStatus(String str) {
        nowGet.setText(str);
        nowGet.setBackgroundResource(R.drawable.wm_btn_hui);
        nowGet.setClickable(false);
    }

    @Override
    public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
                          String msg) {
        switch (tag) {
            case 1:
                // A failed detail load shows the error view, from which noData retries; a failed
                // claim only shows a toast.
                loadError(true);
                break;
            case 2:
                showToast(getString(R.string.request_fail));
                break;
        }
    }


}
