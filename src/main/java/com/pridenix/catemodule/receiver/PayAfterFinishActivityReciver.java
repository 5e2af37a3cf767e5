package com.pridenix.catemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridenix.catemodule.activity.SinoBaseActivity;

public class PayAfterFinishActivityReciver extends BroadcastReceiver {

	private SinoBaseActivity activity;

	public PayAfterFinishActivityReciver(SinoBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Finishes the activity that registered it. Any broadcast finishes it, because the action
		// is not checked.
		activity.finish();
	}
}
