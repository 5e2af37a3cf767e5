/*
 * Forwards order_state broadcasts to a SeatListActivity handler as message 2. The message's obj is
 * a map holding the seatId and merchantTimeStr extras; other actions are ignored.
 */
package com.pridenix.catemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.pridenix.catemodule.activity.SeatListActivity;
import com.pridenix.catemodule.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CancelOrderReciver extends BroadcastReceiver {

	public SeatListActivity.SeatListHandler handler;

	public CancelOrderReciver(SeatListActivity.SeatListHandler handler) {

		this.handler = handler;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("order_state")) {
			String seatId = intent.getStringExtra("seatId");
			String merchantTimeStr = intent.getStringExtra("merchantTimeStr");
			LogUtils.v("PayAfterFinishActivityReciver===+" + seatId);
			// An absent extra is put into the map as a null value; the handler decides how message
			// 2 is processed.
			Message msg = handler.obtainMessage(2);
			Map<String, String> map = new HashMap<String, String>();
			map.put("seatId", seatId);
			map.put("merchantTimeStr", merchantTimeStr);
			msg.obj = map;
			handler.sendMessage(msg);

		}
	}

}
