package com.ixvirex.android.quick_app_launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixvirex.android.quick_app_launcher.FloatingWindow.RingActivity;

import java.util.ArrayList;
import java.util.List;

/**
* Detect if a given context is showing launcher. 
*/ 
public class DetectHome 
{ 
	/**
	 * Filled on first use and kept for the life of the process, so launchers installed later are
	 * not seen.
	 */
	private static List<String> homePackageNamesCache; 
	
	/**
	 * Return a list of default launcher applications
	 * 
	 * @return list of home packages
	 */ 
	public static List<String> homePackageName(Context context) 
	{ 
		Intent intent = new Intent(Intent.ACTION_MAIN); 
		intent.addCategory(Intent.CATEGORY_HOME); 
		List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, 0); 
		List<String> homes =  new ArrayList<String>(info.size()); 
		for (int i = 0; i < info.size(); i++) 
		{ 
			homes.add(info.get(i).activityInfo.packageName); 
		} 
		// Add package of our app
		homes.add(DetectHome.class.getPackage().getName());
		return homes; 
	} 
	
	/**
	 * Checks to see if the given context is showing launcher
	 */ 
	public static boolean isHomeRunning(Context context) 
	{ 
		if (homePackageNamesCache == null) 
		{ 
			homePackageNamesCache = homePackageName(context); 
		} 
		return isHomeRunning(context, homePackageNamesCache); 
	} 
	
	/**
	 * Check to see if the given context is showing a launcher or one of given application packages.
	 * This unusual method signature is because we don't want to be calling packageManager too much.
	 * 
	 * @param homePackages - list of home packages to check against
	 * @return true, if tested context is showing a home screen 
	 */ 
	public static boolean isHomeRunning(Context context, List<String> homePackages) 
	{ 
		// getRunningTasks(1) returns only the top task; get(0) throws if that list is empty.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		// gets the info. of the current top running process 
		String topPackage = am.getRunningTasks(1).get(0).topActivity.getPackageName(); 
		
		
		boolean isRingRunning = false;
		final List<ActivityManager.RunningTaskInfo> alltasks = am.getRunningTasks(1);    
	    for (ActivityManager.RunningTaskInfo atask : alltasks) 
	    {
	        if (atask.topActivity.getClassName().equals(RingActivity.class.getName()) )
	        {
	            isRingRunning = true;
	            break;
	        } 
	    }
	    // RingActivity on top counts as home. Any other screen of this app does not, even though
	    // the package is in homePackages.
	    if(isRingRunning)
	    {
	    	return isRingRunning;
	    }
	    else if(topPackage.equals("com.ixvirex.android.quick_app_launcher"))
	    {
	    	return false;
	    }
	    else
	    {
	    	return homePackages.contains(topPackage); 
	    }
	} 
}
