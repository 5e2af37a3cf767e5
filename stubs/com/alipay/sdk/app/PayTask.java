// Stand-in for the Alipay SDK's PayTask: a billing stand-in that answers cancelled unless a test set it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * {@link #pay(String)} answers {@code resultStatus={9000};memo={};result={<orderInfo>}} (paid) after
 * {@code setPaid(true)}, otherwise {@code resultStatus={1001};memo={};result={}} (not paid: any
 * status but 9000 and 8000 is a failed payment to the caller).
 */
public class PayTask {

	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests: whether later payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * No payment screen here; Alipay's pay blocks until the user finishes.
	 */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={1001};memo={};result={}";
	}
}
