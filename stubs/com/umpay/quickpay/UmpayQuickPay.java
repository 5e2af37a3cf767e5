// Stand-in for the Umpay quick-pay SDK's UmpayQuickPay: a billing stand-in that answers cancelled unless a test set it to paid.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the pay screen for a result; the started Intent already holds the answer in its extra
 * {@code umpResultCode}: "0000" (paid) after {@code setPaid(true)}, otherwise "1001" (cancelled).
 * A test hands that Intent back as the result, e.g. with Robolectric's
 * {@code shadowOf(activity).receiveResult(started, Activity.RESULT_OK, started)}.
 */
public class UmpayQuickPay {

	public static final String ACTION_PAY = "com.umpay.quickpay.PAY";
	private static volatile boolean paid;

	/** For tests: whether later payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void requestPayWithBind(Activity activity, String tradeNo, String phone, String cardType,
			String bankCode, UmpPayInfoBean info, int requestCode) {
		Intent intent = new Intent(ACTION_PAY);
		intent.putExtra("tradeNo", tradeNo);
		intent.putExtra("cardType", cardType);
		intent.putExtra("umpResultCode", paid ? "0000" : "1001");
		activity.startActivityForResult(intent, requestCode);
	}
}
