/*
 * Starts ShakeListnerService on each broadcast it receives, without checking the intent's action.
 */
package com.ixvirex.android.quick_app_launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvirex.android.quick_app_launcher.services.ShakeListnerService;

public class AppRestarted extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context,ShakeListnerService.class);
		context.startService(i);
	}
}
