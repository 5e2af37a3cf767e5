/*
 * Shows the passport text by reusing the agreement screen with type "2" and its own title.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;

import com.jallaren.pridenix.R;

/**
 * 了解通行证: the passport text (getAgreement type 2), shown as UserAgreeActivity shows the agreement.
 */
public class KnowPassportActivity extends UserAgreeActivity {

	public KnowPassportActivity() {
		// Set in the constructor so it is already in place when the inherited onCreate runs.
		type = "2";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.kown_sino_passport);
	}
}
