/*
 * Handles a tap on a push notification by recording a push click statistic and then starting the
 * activity intent carried in the "realIntent" extra. Any failure is only printed.
 */
package com.braredex.uhouzzbuy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braredex.uhouzzbuy.utils.StatisticsManager;

public class ClickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			StatisticsManager.onEvent(context, "push", "click");
			Intent realIntent = intent
					.getParcelableExtra("realIntent");
			context.startActivity(realIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
