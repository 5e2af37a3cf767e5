/*
 * Collects delivery details for a takeout order and submits it. The settlement entity passed in
 * the launching intent supplies the delivery price, totals, invoice and coupon availability, and
 * the dish list, and controlErrorView fills the screen from it. Address, phone, coupon and payment
 * choices come back from child activities through onActivityResult and are kept in fields and view
 * text, which createOrder reads to build the request. A successful tag 2 reply opens either the
 * order success page for cash or the online payment page with orderMoney. A broadcast receiver
 * constructed with this activity listens for the online pay finish action from init until
 * onDestroy.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.OrderDishesListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.OrderDataEntity;
import com.pridenix.catemodule.entity.OutFoodSettlementEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.receiver.PayAfterFinishActivityReciver;
import com.pridenix.catemodule.util.TextUtil;
import com.pridenix.catemodule.view.MyListview;
import com.pridenix.catemodule.view.SlipButton;
import com.pridenix.catemodule.view.outfoodmenu.ShopCarEntity;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 外卖结算页面
 */
public class FillOrderInfoActivity extends SinoBaseActivity implements
        RadioGroup.OnCheckedChangeListener, SlipButton.OnChangedListener,SinoHttpRequestResult<String> {
    private RelativeLayout itemChangeAddress;
    private TextView address;
    private EditText editName;
    private RadioGroup groupSex;
    private TextView tvPhone;
    private SlipButton invoiceSwitch;
    private View line;
    private EditText invoiceNote;
    private EditText editNote;
    private MyListview dishesListView;
    private TextView sendCost;
    private RelativeLayout itemUseCoupons;
    private TextView couposAvailable;
    private TextView useCoupos;

    private RelativeLayout itemPayMethod;
    private TextView payMethod;
    private TextView payMoney;
    private TextView nowBuy;

    /**
     * Empty-string sentinel for the required-field checks; text containing only spaces is not
     * equal to it.
     */
    private final String EQUALNULL = "";
    //支付的标识
    private final int CHANGE_PAYMETHOD = 1;
    /**
     * onActivityResult switches on resultCode, so CHANGE_ONLINEPAY, CHANGE_CASH, CHANGE_COUPONS,
     * CHANGE_PHONE and CHANGE_ADDRESS must equal the result codes the child screens return.
     * CHANGE_PAYMETHOD is only used as a request code.
     */
    private final int CHANGE_ONLINEPAY = 1;
    private final int CHANGE_CASH = 2;
    //优惠券的标识
    private final int CHANGE_COUPONS = 3;
    //修改电话
    private final int CHANGE_PHONE = 4;
    //修改地址
    private final int CHANGE_ADDRESS = 5;

    /**
     * String codes sent to the server. For linkmanSex, 1 means the girl option and 0 the boy
     * option; for isInvoice, 1 means on and 0 off; for payMode, 1 means online and 2 anything
     * else.
     */
    private final String TYPE0 = "0";
    private final String TYPE1 = "1";
    private final String TYPE2 = "2";

    /**
     * Starts at "1", matching the girl option, until the radio group reports a change.
     */
    private String sex = "1";
    private String checkState = "0";
    private OutFoodSettlementEntity settlementEntity;
    /**
     * Amount to pay, shown in payMoney and sent as actualPrice. It starts as the settlement's
     * countPrice and, after a coupon is chosen, becomes the coupon's actual price plus delivery.
     */
    private float orderMoney;

    /**
     * Coupon fields are filled only by a CHANGE_COUPONS result and sent only when the coupon label
     * reads as used.
     */
    private float salePrice;
    private String couponsId;
    private String couponCodeId;
    private String ownerId;
    private String shopName;

    private PayAfterFinishActivityReciver reciver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_orderinfo);
        // init must load settlementEntity before controlErrorView reads it.
        findId();
        init();
        setListener();
        controlErrorView();
    }

    private void findId() {
        itemChangeAddress = (RelativeLayout) findViewById(R.id.rl_change_address);
        address = (TextView) findViewById(R.id.tv_address);
        editName = (EditText) findViewById(R.id.et_name);
        groupSex = (RadioGroup) findViewById(R.id.rg_sex);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        invoiceSwitch = (SlipButton) findViewById(R.id.invoice_switch);
        line = findViewById(R.id.line2);
        invoiceNote = (EditText) findViewById(R.id.et_invoice_note);
        editNote = (EditText) findViewById(R.id.et_note);
        dishesListView = (MyListview) findViewById(R.id.lv_dishes_info);
        sendCost = (TextView) findViewById(R.id.tv_send_cost);
        itemUseCoupons = (RelativeLayout) findViewById(R.id.rl_use_coupons);
        couposAvailable = (TextView) findViewById(R.id.tv_available);
        useCoupos = (TextView) findViewById(R.id.tv_use_coupons);
        itemPayMethod = (RelativeLayout) findViewById(R.id.rl_pay_method);
        payMethod = (TextView) findViewById(R.id.tv_pay_method);
        payMoney = (TextView) findViewById(R.id.tv_pay_money);
        nowBuy = (TextView) findViewById(R.id.tv_now_buy);

    }

    private void init() {
        mTemplateRightImg.setVisibility(View.GONE);
        ownerId = getIntent().getStringExtra("ownerId");
        shopName = getIntent().getStringExtra("shopName");
        // The launching intent must carry this under "data"; controlErrorView, the address click
        // and the coupon result all dereference it.
        settlementEntity = (OutFoodSettlementEntity) getIntent().getSerializableExtra("data");
        // 标题修改为店家名称
        mTemplateTitleText.setText(shopName);
        // Enabled here, then reset by controlErrorView from the settlement's bill flag.
        invoiceSwitch.setCheckedable(true, getString(R.string.no_invoice));
        reciver = new PayAfterFinishActivityReciver(this);
        // Registered here and unregistered in onDestroy, so every receiver registered is released
        // with the activity.
        registerReceiver(reciver, new IntentFilter("order.onlinepay.finish"));
    }

    private void setListener() {
        // Passing this means SinoBaseActivity must implement View.OnClickListener, since this
        // class does not declare it; the clicks reach the onClick override below.
        itemChangeAddress.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        groupSex.setOnCheckedChangeListener(this);
        invoiceSwitch.SetOnChangedListener(this);

        itemUseCoupons.setOnClickListener(this);
        itemPayMethod.setOnClickListener(this);
        nowBuy.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_change_address) {
            Intent changeAddressIntent = new Intent(this, AddressChangeActivity.class);
            // Passes the settlement's service scope and coordinates as extras; the chosen address
            // comes back under CHANGE_ADDRESS.
            changeAddressIntent.putExtra("scope",settlementEntity.getServerScope());
            changeAddressIntent.putExtra("lng",settlementEntity.getLng());
            changeAddressIntent.putExtra("lat",settlementEntity.getLat());
            startActivityForResult(changeAddressIntent, CHANGE_ADDRESS);
        } else if (v.getId() == R.id.tv_phone) {
            Intent modifyPhoneIntent = new Intent(this,OrderModifyPhoneActivity.class);
            modifyPhoneIntent.putExtra("type","order");
            startActivityForResult(modifyPhoneIntent, CHANGE_PHONE);
        } else if (v.getId() == R.id.rl_use_coupons){
            Intent intent = new Intent(this,CanUseCouponsActivity.class);
            intent.putExtra("ownerId",ownerId);
            startActivityForResult(intent, CHANGE_COUPONS);
        } else if (v.getId() == R.id.rl_pay_method) {
            Intent payMethodIntent = new Intent(this,PayMethodActivity.class);
            startActivityForResult(payMethodIntent, CHANGE_PAYMETHOD);
        } else if (v.getId() == R.id.tv_now_buy) {
            createOrder();
        }
    }

    private void createOrder() {
        // Checks run in order and stop at the first failure, so an empty address is reported
        // before an empty name. The invoice title is required only while invoicing is on.
        if (EQUALNULL.equals(address.getText().toString())) {
            showToast(getString(R.string.perfect_address));
        } else if (EQUALNULL.equals(editName.getText().toString())) {
            showToast(getString(R.string.perfect_name));
        } else if (EQUALNULL.equals(tvPhone.getText().toString())) {
            showToast(getString(R.string.perfect_phone));
        } else if (TYPE1.equals(checkState) && TextUtil.stringIsNull(invoiceNote.getText().toString())) {
            showToast(getString(R.string.perfect_invoice));
        } else {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("ownerId", ownerId);
            paramsMap.put("oId",SinoCateModule.getUserId(this));
            paramsMap.put("sendAddr", address.getText().toString());
            paramsMap.put("linkman", editName.getText().toString());
            paramsMap.put("linkmanPhone", tvPhone.getText().toString());
            paramsMap.put("linkmanSex", sex);
            paramsMap.put("isInvoice", checkState);
            paramsMap.put("invoiceDetail", invoiceNote.getText().toString());
            // The cart singleton's dish list is turned into text with toString and reparsed as a
            // JSON array, so that text must be valid JSON.
            JSONArray jsonArray = JSONArray.parseArray(ShopCarEntity.getInstance().getDishesList().toString());
            paramsMap.put("takeoutList", jsonArray);
            paramsMap.put("remark", editNote.getText().toString());
            // Coupon use is detected from the label text set in onActivityResult, so the label and
            // the coupon fields must stay in step.
            if (useCoupos.getText().toString().equals(getString(R.string.used))) {
                paramsMap.put("couponState","1");
                paramsMap.put("couponId", couponsId);
                paramsMap.put("couponCodeId", couponCodeId);
                paramsMap.put("salePrice", salePrice);
            } else{
                paramsMap.put("couponState","0");
            }
            // Any label other than the online one, including the initial text, is sent as payMode
            // 2.
            if (payMethod.getText().toString().equals(getString(R.string.online))){
                paramsMap.put("payMode",TYPE1);
            } else {
                paramsMap.put("payMode",TYPE2);
            }
            // account carries the settlement's countPrice before any coupon, while actualPrice
            // carries orderMoney.
            paramsMap.put("deliveryPrice", settlementEntity.getDeliveryPrice());
            paramsMap.put("account", settlementEntity.getCountPrice());
            paramsMap.put("actualPrice", orderMoney);
            paramsMap.put("proIden", SinoCateModule.getAppIdentity(this));
            RemoteImpl.getInstance().saveOrderData(this, paramsMap,this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_girl) {
            sex = TYPE1;
        } else if (checkedId == R.id.rb_boy) {
            sex = TYPE0;
        }
    }

    @Override
    public void OnChanged(boolean CheckState) {
        if (CheckState) {
            checkState = TYPE1;
        } else{
            checkState = TYPE0;
        }
        // The invoice field and its divider show only while invoicing is on. Turning it off hides
        // the field but keeps its text, which createOrder still sends.
        if (CheckState == true) {
            line.setVisibility(View.VISIBLE);
            invoiceNote.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            invoiceNote.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case CHANGE_ONLINEPAY:
                payMethod.setText(getString(R.string.online));
                break;
            case CHANGE_CASH:
                payMethod.setText(getString(R.string.cash));
                break;
            case CHANGE_COUPONS:
                useCoupos.setText(getString(R.string.used));
                couponsId = data.getStringExtra("couponsId");
                couponCodeId = data.getStringExtra("couponCodeId");
                orderMoney = data.getFloatExtra("actualPrice",0);
                salePrice = data.getFloatExtra("salePrice",0);
                // Adds in BigDecimal built from decimal text, so 18.5 plus a delivery price of 3
                // gives 21.5 before being converted back to float. Picking a coupon again starts
                // from the newly returned actualPrice, so delivery is added once.
                BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(orderMoney));
                BigDecimal bigDecimal2 = new BigDecimal(settlementEntity.getDeliveryPrice());
                BigDecimal bigDecimal3 = bigDecimal1.add(bigDecimal2);
                orderMoney = bigDecimal3.floatValue();
                payMoney.setText("\u6434\u65be\u7caf\u951b\u6bec\ufffd" + orderMoney);
                break;
            case CHANGE_PHONE:
                tvPhone.setText(data.getStringExtra("phone"));
                break;
            case CHANGE_ADDRESS:
                address.setText(data.getStringExtra("address"));
                break;
        }
    }

    @Override
    public void onSuccess(int tag, SinoHttpQueue queue,
                          ResponseInfo<String> info) {
        switch (tag){
            case 2:
                // On "0000", the branch is chosen by the payment label. The cash label opens the
                // success page, and anything else opens online payment with orderMoney as the
                // amount.
                OrderDataEntity orderDataEntity = JSON.parseObject(info.result,OrderDataEntity.class);
                if ("0000".equals(orderDataEntity.getRescode())) {
                    if (payMethod.getText().toString().equals(getString(R.string.cash))){
                        Intent intent = new Intent(this,OrderSuccessActivity.class);
                        intent.putExtra("orderCode",orderDataEntity.getOrderCode());
                        intent.putExtra("orderId",orderDataEntity.getOrderId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this,OnlinePayActivity.class);
                        intent.putExtra("payMoney",orderMoney);
                        intent.putExtra("orderCode",orderDataEntity.getOrderCode());
                        intent.putExtra("orderId",orderDataEntity.getOrderId());
                        startActivity(intent);
                    }
                } else {
                    showToast(orderDataEntity.getResdesc());
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, SinoHttpQueue queue, HttpException exception,
                          String errormsg) {
        switch (tag) {
            case 2:
                showToast(getString(R.string.request_fail));
                break;
        }
    }

    /**
     * Fills the screen from the settlement. The invoice switch is enabled only when bill is "0",
     * the coupon row is clickable only when coupon is "0", and the initial amount is countPrice as
     * is.
     */
    private void controlErrorView() {
        tvPhone.setText(SinoCateModule.getUserPhone(this));
        invoiceSwitch.setCheckedable("0".equals(settlementEntity.getBill()), getString(R.string.no_invoice));
        OrderDishesListAdapter adapter = new OrderDishesListAdapter(this, true);
        dishesListView.setAdapter(adapter);
        adapter.setListData(settlementEntity.getTakeOutList());
        sendCost.setText(getString(R.string.yuan) + settlementEntity.getDeliveryPrice());
        if ("0".equals(settlementEntity.getCoupon())) {
            itemUseCoupons.setClickable(true);
            couposAvailable.setText(getString(R.string.usable));
        } else {
            itemUseCoupons.setClickable(false);
            couposAvailable.setText(getString(R.string.disabled));
        }
        orderMoney = settlementEntity.getCountPrice();
        payMoney.setText("\u6434\u65be\u7caf\u951b\u6bec\ufffd" + orderMoney);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before init assigned the receiver.
        if (reciver != null){
            unregisterReceiver(reciver);
        }
    }


}
