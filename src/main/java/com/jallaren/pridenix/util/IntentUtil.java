/*
 * Starts screens the app opens from several places: the login screen when no user is logged in,
 * and the goods or web page that a banner points to.
 */
package com.jallaren.pridenix.util;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.activitymodule.activity.EventDetailActivity1;
import com.jallaren.pridenix.beans.BannerBean;
import com.jallaren.pridenix.config.SharedPreferenceUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import java.util.List;

public class IntentUtil {

	/** Starts the login screen and returns false when no user is logged in; true otherwise. */
	public static boolean intentLoginActivity(Activity activity) {
		// Same check as BaseFragment.intentLoginActivity, for callers that have an Activity rather
		// than a fragment.
		if (!SharedPreferenceUtil.isLoggedIn(activity)) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * Opens what a banner or ad points to: ad_type "1" the goods whose id is ad_url, any other type the
	 * web page at ad_url. Placeholders (code "-1") and items without ad_url open nothing.
	 */
	public static void goBannerDetail(Activity activity, List<BannerBean> list, int pos) {
		// pos must be a valid index; a bad one throws IndexOutOfBoundsException.
		BannerBean bean = list.get(pos);
		// TextUtil.IsEmpty also treats an ad_url made only of blanks as missing.
		if ("-1".equals(bean.getCode()) || TextUtil.IsEmpty(bean.getAd_url())) {
			return;
		}
		Intent intent;
		// For type "1", ad_url carries a goods id and is sent as goodsId. Any other type, null
		// included, goes to the web page branch.
		if ("1".equals(bean.getAd_type())) {
			intent = new Intent(activity, GoodsDetailActivity.class);
			intent.putExtra("goodsId", bean.getAd_url());
		} else {
			intent = new Intent(activity, EventDetailActivity1.class);
			intent.putExtra("Title", bean.getAd_name());
			intent.putExtra("Url", bean.getAd_url());
		}
		activity.startActivity(intent);
	}
}
