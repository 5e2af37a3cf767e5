package com.pridenix.catemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridenix.catemodule.activity.SinoBaseActivity;

public class PayAfterFinishActivityReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The receiving context must be a SinoBaseActivity. Any broadcast finishes it, because the
		// action is not checked.
		SinoBaseActivity activity = (SinoBaseActivity) context;
		activity.finish();
	}
}
