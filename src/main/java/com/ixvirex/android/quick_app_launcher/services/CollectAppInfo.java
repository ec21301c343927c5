/*
 * Background service that rebuilds the stored app list on the IntentService worker thread, one
 * intent at a time. It clears the AppInfo store, converts each installed application that
 * AppInfo.getAppInfo accepts, and inserts the results in batches of at most 100. It then sets a
 * private preference flag, which isAppInfoCollected reads, and notifies the callback if one is
 * set.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixvirex.android.quick_app_launcher.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectAppInfo  extends IntentService {

	private Callback callback;
	public static final String KEY_PREFS = "KEY_PREFS";
	public static final String KEY_PREFS_APPINFO_COLLECTED = "KEY_PREFS_APPINFO_COLLECTED";

	public CollectAppInfo() {
        super(CollectAppInfo.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		AppInfo.DeleteAll(this);
		boolean getSysPackages = false;
		getInstalledApps(getSysPackages);
		
		SharedPreferences sharedPrefs = this.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor edtPrefs = sharedPrefs.edit();
		// commit() writes synchronously, so the flag is stored before the callback below is
		// notified.
		edtPrefs.putBoolean(KEY_PREFS_APPINFO_COLLECTED, true);
		edtPrefs.commit();
		
		if(callback!=null)
			callback.appInfoCollected(true);
	
	
		
	}


	public static boolean isAppInfoCollected(Context ctx) {
	
		// Returns false until a scan in onHandleIntent has finished at least once, because the
		// flag defaults to false.
		return ctx.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREFS_APPINFO_COLLECTED, false);
	}
	
	public static final String MARKET_LOGIN="user@mail.example";
	public static final String MARKET_PWD="YOUR_MARKET_PASSWORD";
	public static final String ANDROID_ID="YOUR_ANDROID_ID";
	
	private void getInstalledApps(boolean getSysPackages) {
		ArrayList<AppInfo> res = new ArrayList<AppInfo>();
		List<ApplicationInfo> packs = getPackageManager()
				.getInstalledApplications(0);
		
		// Example with 250 converted apps: the 101st and the 201st each insert the 100 held
		// entries and start a new batch, and the last index flushes the remaining 50, even when
		// the last app converts to null; with no installed apps nothing is inserted.
		for (int i = 0; i < packs.size(); i++) {
			ApplicationInfo app = packs.get(i);

			
				AppInfo newInfo =  AppInfo.getAppInfo(app,this);
				 
				// apps are stored in batches of 100
				if (newInfo!=null){		 
				if (res.size()<100){ 
						res.add(newInfo); 
					}else{
						
						AppInfo.Insert(this, res);
						
						res.clear();
						res.add(newInfo);
					}
				}
				 
				
			if (packs.size()-1==i)
			{
				AppInfo.Insert(this, res);
			}
		}
	}

	private boolean isSystemPackage(PackageInfo pkgInfo) {
		return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true
				: false;
	}

	public interface Callback {

		void appInfoCollected(boolean isAppInfoCollected);

	}

	
}
