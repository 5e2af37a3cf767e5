/*
 * Forwards order_info broadcasts to a SeatListActivity handler as message 3, passing the
 * ModifySeatInfo bundle extra unchanged as obj; other actions are ignored.
 */
package com.pridenix.catemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.pridenix.catemodule.activity.SeatListActivity;
import com.pridenix.catemodule.util.LogUtils;

public class ModifyOrderReciver extends BroadcastReceiver {
	public SeatListActivity.SeatListHandler handler;

	public ModifyOrderReciver(SeatListActivity.SeatListHandler handler) {

		this.handler = handler;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("order_info")) {
			// The bundle is dereferenced to log its merchantTime entry, so the broadcast must
			// carry this extra.
			Bundle bundle = intent.getBundleExtra("ModifySeatInfo");
			Message msg = handler
					.obtainMessage(3);
			LogUtils.v("CancelOrderReciver  merchantTime=="
					+ bundle.get("merchantTime"));
			msg.obj = bundle;
			handler.sendMessage(msg);
		}
	}
}
