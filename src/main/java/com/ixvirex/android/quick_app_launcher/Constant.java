/*
 * Mutable static state shared for the life of the process: screen size, a single ad view,
 * navigation and purchase flags, and in-app purchase key strings.
 */
package com.ixvirex.android.quick_app_launcher;

import com.google.android.gms.ads.AdView;

public class Constant 
{
	public static boolean isInMainActivity = false;
	public static boolean status = false;
	public static AppInfo task = null;
	public static AdView adView = null;
	public static boolean alreadyBuyed = false;
	public static int DEVICE_HEIGHT;
	public static int DEVICE_WIDTH;
	
    // Inapp purchase constant
	public static String removeAd = "remove_ad";
	public static String purchaseKey = "PURCHASED";
	public static String testId = "android.test.purchased";
}
