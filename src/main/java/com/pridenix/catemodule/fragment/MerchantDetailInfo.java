/*
 * Fills the merchant info page from a MerchantDetail that the hosting MerchantDetailActivity
 * delivers: seat booking, takeout, coupons, phone, opening hours and description. findView runs
 * during the base class's onCreateView, looks up every view and sets the click listeners.
 * onActivityCreated then registers this fragment for data and builds the phone dialog.
 * onDetailInfo stores the result, shows or hides each section by the server flags and adds at most
 * two coupon views. onClick sends taps to seat booking, the takeout menu, the full coupon list or
 * the dial dialog.
 */
package com.pridenix.catemodule.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.activity.CouponsDetailActivity;
import com.pridenix.catemodule.activity.FoodMenuActivity;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.activity.MoreCouponsActivity;
import com.pridenix.catemodule.activity.SeatReservation;
import com.pridenix.catemodule.activity.SinoBaseActivity;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.MerchantDetail;
import com.pridenix.catemodule.entity.MerchantGoods;
import com.pridenix.catemodule.util.DensityUtils;
import com.pridenix.catemodule.view.DialogOfSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情界面
 */
public class MerchantDetailInfo extends SinoBaseFragment implements
		View.OnClickListener, MerchantDetailActivity.onActivityDataListener {
	// 包座/外卖
	private RelativeLayout seatItem;
	private TextView seatMessage;

	private RelativeLayout takeoutItem;
	private TextView takeoutMessage;

	// 优惠区
	private RelativeLayout couponItem;
	private LinearLayout couponContainer;
	private TextView couponMore;
	/**
	 * Set from the detail in onDetailInfo and passed whole to MoreCouponsActivity, so it stays
	 * null until data arrives.
	 */
	private ArrayList<MerchantDetail.MerchantCoupon> couponList;
	private DialogOfSetting dialog;

	// 商铺信息区:简介，电话，时间
	private TextView openTime, phoneNum, intra;
	private RelativeLayout openTimeItem, phoneItem;
	private TextView noOpen;
	private View wantSeatLine, takeoutLine, phoneLine,openTimeLine, intraLine;

	/** 是否展开更多优惠 true为展开 */
	private boolean isShowCoupon;
	/** 服务器返回的result对象 */
	private MerchantDetail detail;
	/**
	 * The merchant name from the last detail, sent as an extra by the seat and takeout taps; it is
	 * null until onDetailInfo runs.
	 */
	private String merchantName;
	private String userId;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.merchant_detail_info, null);
	}

	@Override
	public void findView(View contentView) {

		// 包座或外卖
		seatItem = (RelativeLayout) contentView
				.findViewById(R.id.merchant_detail_want_seat);
		seatMessage = (TextView) contentView
				.findViewById(R.id.merchant_detail_want_seat_message);

		takeoutItem = (RelativeLayout) contentView
				.findViewById(R.id.merchant_detail_want_takeout);
		takeoutMessage = (TextView) contentView
				.findViewById(R.id.merchant_detail_want_takeout_message);

		// 优惠区
		couponContainer = (LinearLayout) contentView
				.findViewById(R.id.merchant_detail_coupon_container);
		couponMore = (TextView) contentView
				.findViewById(R.id.merchant_detail_coupon_more);
		// 商家信息区
		intra = (TextView) contentView
				.findViewById(R.id.merchant_detail_data_intro_title);
		couponItem = (RelativeLayout) contentView
				.findViewById(R.id.merchant_detail_coupon_area);
		phoneItem = (RelativeLayout) contentView
				.findViewById(R.id.merchant_detail_data_phone);
		openTimeItem = (RelativeLayout) contentView
				.findViewById(R.id.merchant_detail_data_open);
		openTimeLine=contentView.findViewById(R.id.merchant_detail_data_open_line);
		phoneNum = (TextView) contentView
				.findViewById(R.id.merchant_detail_data_phone_title);
		openTime = (TextView) contentView
				.findViewById(R.id.merchant_detail_data_open_title);
		noOpen = (TextView) contentView
				.findViewById(R.id.merchant_detail_data_no_open);

		wantSeatLine = contentView
				.findViewById(R.id.merchant_detail_want_seat_line);
		takeoutLine = contentView
				.findViewById(R.id.merchant_detail_want_takeout_line);
		phoneLine = contentView.findViewById(R.id.merchant_detail_data_phone_line);
		intraLine = contentView.findViewById(R.id.merchant_detail_data_intro_line);

		// The not-open notice starts hidden, and nothing in this class shows it again.
		noOpen.setVisibility(View.GONE);

		// Coupon views get their own listener in addCoupon and the dialog buttons are wired in
		// initDialog, so these four cover the rest of onClick.
		seatItem.setOnClickListener(this);
		takeoutItem.setOnClickListener(this);
		couponMore.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		userId = SinoCateModule.getUserId(getActivity());
		((MerchantDetailActivity) getActivity()).setOnDataListener(this);
		initDialog();
	}

	/**
	 * Creates the dial dialog once; this fragment listens to both of its buttons, and onClick
	 * tells them apart by reference.
	 */
	private void initDialog() {
		dialog = new DialogOfSetting(getActivity());
		dialog.setmMessage("");
		dialog.mCancle.setText("");
		dialog.mSure.setText("");
		dialog.mCancle.setOnClickListener(this);
		dialog.mSure.setOnClickListener(this);
	}

	/**
	 * 添加一个优惠券到优惠Item区域
	 * 
	 * @param positionJugment
	 *            优惠券位置，只添加前两张
	 * @param couponEntity
	 *            优惠券实体
	 */
	private void addCoupon(int positionJugment,
			final MerchantDetail.MerchantCoupon couponEntity) {
		// Only positions 0 and 1 are inflated, so at most two coupon views are added; for example,
		// five coupons give two views.
		if (positionJugment <= 1) {
			View couponView = View.inflate(getActivity(),
					R.layout.item_mycoupon, null);
			// Clears the item layout's own background for use inside the coupon area.
			couponView.setBackgroundDrawable(null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 50 dp is turned into pixels for the current screen density to space the coupons
			// apart.
			params.bottomMargin = DensityUtils.dip2px(getActivity(), 50);
			couponView.setLayoutParams(params);
			// The coupon id rides on the view tag so that the listener below reads it from
			// whichever view was tapped.
			couponView.setTag(couponEntity.getCouponId());
			TextView couponTitle = (TextView) couponView
					.findViewById(R.id.mycoupon_item_name);
			TextView couponTime = (TextView) couponView
					.findViewById(R.id.mycoupon_item_date);
			TextView couponDesc = (TextView) couponView
					.findViewById(R.id.mycoupon_item_desc);

			// The title comes from the activity's banner text, not from the merchantName field,
			// which this local shadows.
			String merchantName = ((MerchantDetailActivity) mActivity).bannerTitle
					.getText().toString();
			couponTitle.setText(merchantName == null ? ""
					: merchantName);
			// The validity range is shown as begin - end only when both ends are present.
			couponTime
					.setText(couponEntity.getValidBeginTime() != null
							&& couponEntity.getValidEndTime() != null ? couponEntity
							.getValidBeginTime()
							+ " - "
							+ couponEntity.getValidEndTime() : "");
			couponDesc.setText(couponEntity.getCouponName() != null ? couponEntity
					.getCouponName() : "");
			couponContainer.addView(couponView);
			couponView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String couponId = (String) v.getTag();
					Intent intent=new Intent(mActivity,CouponsDetailActivity.class);
					intent.putExtra("couponId",couponId);
					// The merchant id is sent as a String extra named ownerId, the same form the
					// takeout and more-coupons taps use.
					intent.putExtra("ownerId",String.valueOf(((MerchantDetailActivity)getActivity()).merchantId));
					mActivity.startActivity(intent);
				}
			});
		}

	}

	/**
	 * 计算优惠券数量，只显示前两张
	 */
	private void computeCouponCount() {
		// Hides every coupon view after the second and shows the more link, or hides the link when
		// there are two or fewer; for example, four children hide indices 2 and 3.
		int containerCount = couponContainer.getChildCount();
		if (containerCount > 2) {
			for (int i = 2; i < containerCount; i++) {
				View couponItem = couponContainer.getChildAt(i);
				((SinoBaseActivity) mActivity).hideViewForGone(couponItem);
			}
			((SinoBaseActivity) mActivity).showView(couponMore);
		} else {
			((SinoBaseActivity) mActivity).hideViewForGone(couponMore);
		}
	}

	/**
	 * Makes every hidden coupon view visible again and flips isShowCoupon, which records whether
	 * the full list is open.
	 */
	private void showAllCoupon() {
		int containerCount = couponContainer.getChildCount();
		for (int i = 0; i < containerCount; i++) {
			View couponItem = couponContainer.getChildAt(i);
			if (couponItem.getVisibility() != View.VISIBLE) {
				((SinoBaseActivity) mActivity).showView(couponItem);
			}
		}
		isShowCoupon = !isShowCoupon;
		couponMore.setText("");

	}

	@Override
	public void onClick(View v) {
		// The four layout ids are checked as one chain, while the dialog buttons below are
		// compared separately by reference.
		if (v.getId() == R.id.merchant_detail_want_seat) {
			Bundle bundle = new Bundle();
			bundle.putInt("merchantId",
					((MerchantDetailActivity) getActivity()).merchantId);
			bundle.putString("merchantName", merchantName);
			((SinoBaseActivity) mActivity).goIntent(SeatReservation.class,
					bundle);
		} else if (v.getId() == R.id.merchant_detail_want_takeout) {

			Intent intent=new Intent(mActivity,FoodMenuActivity.class);
			intent.putExtra("ownerId",String.valueOf(((MerchantDetailActivity)getActivity()).merchantId));
			intent.putExtra("shopName",merchantName);
			mActivity.startActivity(intent);
		} else if (v.getId() == R.id.merchant_detail_coupon_more) {
			Intent intent=new Intent(mActivity,MoreCouponsActivity.class);
			intent.putExtra("shopName",merchantName);
			// Passes the full coupon list from the last detail, not only the two views shown here.
			intent.putExtra("couponList",couponList);
			intent.putExtra("ownerId",String.valueOf(((MerchantDetailActivity)getActivity()).merchantId));
			mActivity.startActivity(intent);

		} else if (v.getId() == R.id.merchant_detail_data_phone) {
			dialog.show();
		}
		if (v == dialog.mCancle) {
			dialog.dismiss();
		}
		if (v == dialog.mSure) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// Dials the number shown in the phone row; ACTION_DIAL opens the dialer with the
			// number filled in rather than placing the call.
			intent.setData(Uri.parse("tel:" + phoneNum.getText().toString()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			dialog.dismiss();
		}
	}

	@Override
	public void onDetailInfo(MerchantDetail detail) {
		this.detail = detail;
		// The cast requires the entity to hold an ArrayList, since this field is later sent as an
		// intent extra.
		couponList = (ArrayList<MerchantDetail.MerchantCoupon>) detail.getCouponList();
		merchantName = detail.getName();
		String openTime = detail.getHourstime();
		String phoneNum = detail.getPhone();
		String intra = detail.getBusinessDesc();
		// A missing send amount shows as 0 followed by the price suffix.
		takeoutMessage.setText(detail.getSendMoney()!=null ? detail.getSendMoney()+getString(R.string.merchant_detail_price):"0"+getString(R.string.merchant_detail_price));
		// Seat booking, like takeout below, is shown only when the server flag equals "0"; null or
		// any other value hides the row and its divider.
		if (detail.getProvideServiceOrder() != null && detail.getProvideServiceOrder().equals("0")) {
			seatItem.setVisibility(View.VISIBLE);
			wantSeatLine.setVisibility(View.VISIBLE);
		} else {
			seatItem.setVisibility(View.GONE);
			wantSeatLine.setVisibility(View.GONE);
		}
		if (detail.getProvideServiceTakeout() != null && detail.getProvideServiceTakeout().equals("0")) {
			takeoutLine.setVisibility(View.VISIBLE);
			takeoutItem.setVisibility(View.VISIBLE);
		} else {
			takeoutLine.setVisibility(View.GONE);
			takeoutItem.setVisibility(View.GONE);
		}
		// The phone and opening-hours rows are hidden when their value is null or empty.
		if (phoneNum==null || phoneNum.equals("")) {
			phoneLine.setVisibility(View.GONE);
			phoneItem.setVisibility(View.GONE);
		} else {
			phoneItem.setVisibility(View.VISIBLE);
			phoneLine.setVisibility(View.VISIBLE);
		}
		if (openTime==null || openTime.equals("")) {
			openTimeItem.setVisibility(View.GONE);
			openTimeLine.setVisibility(View.GONE);
		} else {
			openTimeLine.setVisibility(View.VISIBLE);
			openTimeItem.setVisibility(View.VISIBLE);
		}
		// Only an exactly empty description hides its divider; a null description leaves it
		// visible.
		if ("".equals(intra)) {
			intraLine.setVisibility(View.GONE);
		} else {
			intraLine.setVisibility(View.VISIBLE);
		}
		// Both branches of the next block set couponItem and takeoutLine again, so the values set
		// here for them do not last.
		if (detail.getTotalNum() != null && detail.getTotalNum().equals("0")) {
			couponItem.setVisibility(View.GONE);
			if (takeoutItem.getVisibility() == View.VISIBLE) {
				takeoutLine.setVisibility(View.VISIBLE);
			} else {
				takeoutLine.setVisibility(View.GONE);
			}
		} else {
			couponItem.setVisibility(View.VISIBLE);
			takeoutLine.setVisibility(View.GONE);
		}
		// A positive total shows the coupon area and hides the takeout divider; a null or
		// non-positive total hides the area and shows the divider.
		if (detail != null && detail.getTotalNum()!=null && Integer.parseInt(detail.getTotalNum())>0) {
			couponItem.setVisibility(View.VISIBLE);
			takeoutLine.setVisibility(View.GONE);
			// Every coupon is passed to addCoupon, which keeps only the first two.
			int count = detail.getCouponList().size();
			List<MerchantDetail.MerchantCoupon> list = detail.getCouponList();
			for (int i = 0; i < count; i++) {
				addCoupon(i, list.get(i));
			}
			// The more link shows how many coupons are beyond two, so five coupons read 3; with
			// two or fewer it turns invisible but keeps its space.
			if (count - 2 > 0) {
				couponMore.setVisibility(View.VISIBLE);
				couponMore.setText((count - 2) + "");
			} else {
				couponMore.setVisibility(View.INVISIBLE);
			}
		} else {
			couponItem.setVisibility(View.GONE);
			takeoutLine.setVisibility(View.VISIBLE);
		}

		// The text fields are filled last, and a null value is written the same way as an empty
		// one.
		this.openTime.setText(openTime == null ||openTime.equals("")? "" : openTime);
		this.phoneNum.setText(phoneNum == null || phoneNum.equals("") ? ""
				: phoneNum);
		this.intra.setText(intra == null || intra.equals("") ? "" : intra);
	}

	@Override
	public void onDetailGoods(MerchantGoods goods) {

	}

}
