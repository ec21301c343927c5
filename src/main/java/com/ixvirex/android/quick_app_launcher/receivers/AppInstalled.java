/*
 * Keeps stored app records in step with package broadcasts: an added package is looked up and its
 * AppInfo inserted, and a removed one is removed by package name alone.
 */
package com.ixvirex.android.quick_app_launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvirex.android.quick_app_launcher.AppInfo;

public class AppInstalled extends BroadcastReceiver {

	@Override
	public void onReceive(Context cntx, Intent intent) {
		String action = intent.getAction();
		// The data string looks like package:com.example.app, so stripping the prefix leaves the
		// package name.
		String packageName = intent.getDataString().replace("package:", "");

		AppInfo appInfo = null;
		try {
			ApplicationInfo app = cntx.getPackageManager().getApplicationInfo(
					packageName, 0);
			appInfo = AppInfo.getAppInfo(app, cntx);
		} catch (PackageManager.NameNotFoundException e) {
			// package no longer present, appInfo stays null
		}

		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			if(appInfo != null){
				appInfo.Insert(cntx);
			}
		}

		else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// The lookup above may fail for a removed package, so a record carrying only the
			// package name is passed to Remove.
			AppInfo app = new AppInfo();
			app.setPkgName(packageName);
			app.Remove(cntx);
		}

	}

}
