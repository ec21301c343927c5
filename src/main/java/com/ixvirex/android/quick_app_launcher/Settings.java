/*
 * A preference screen that also serves as a static store of app-wide settings. GetPreferences(ctx)
 * loads the static fields from the default SharedPreferences and creates sharedPrefs and
 * sharedPrefsEditor. Every Set_ method writes through that editor, so GetPreferences must run
 * first. The Set_ methods do not update the matching static field, so the new value is seen only
 * after GetPreferences runs again. Clicking the remove-ads preference starts a Play in-app billing
 * purchase, and onActivityResult checks the returned productId before onSuccess disables that
 * preference.
 */
package com.ixvirex.android.quick_app_launcher;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.ixvirex.android.quick_app_launcher.services.ShakeListnerService;
import com.ixvirex.android.quick_app_launcher.widget.UpdatePreference;

import java.util.Calendar;

import org.json.JSONObject;

public class Settings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, UpdatePreference {
	/**
	 * Keys into the default SharedPreferences; DISABLE_ADS is also the key used to find the
	 * remove-ads preference in the preferences XML.
	 */
	public static final String SHOW_NOTIFICATION = "show_notification",
			ENABLE_SHAKE = "enable_shake", DISABLE_ADS = "disable_add",
			DISABLE_SHARE_AND_RATE = "disable_share_and_rate",
			SHOW_QUICKAPP_HEAD = "homescreen_head",
			IS_SHOWN_SHARE_AND_RATE_NOTIFICATION_TODAY = "isShownShareAndRateNotificationToday",
			SHOWN_SHARE_AND_RATE_NOTIFICATION_LAST_DATE = "shownShareAndRateNotificationLastDate",
			IS_SHARE_NOTIFICATION_TURN = "isShareNotificationTurn",
			APP_LAUNCH_COUNT = "appLaunchCount",
			APP_LAUNCHED_LAST_DATE = "appLaunchedLastDate",
			IS_SHARE_NOTIFICATION = "isShareNotification";
	/**
	 * These initial values stand until GetPreferences overwrites them; some of its defaults
	 * differ, for example isShareNotificationTurn loads as false when the key is unset.
	 */
	public static Boolean showNotification = true;
	public static Boolean enableShake = true;
	public static Boolean disableShareAndRate = false;
	public static Boolean QuickAppLauncherHead=true;
	
	public static Boolean isShownShareAndRateNotificationToday = false;
	public static long shownShareAndRateNotificationLastDate = 0;
	public static Boolean isShareNotificationTurn = true;
	public static int appLaunchCount = 0;
	public static long appLaunchedLastDate = 0;	
	public static boolean isShareNotification = true;
	public static boolean isAdsDisabled = false;
	
	/**
	 * The remove-ads preference; it is assigned only in onCreate, so it stays null until a
	 * Settings activity has been created.
	 */
	public static Preference connectToNewComputer;
	static Preference callconnectToNewComputer;
	
	public static SharedPreferences sharedPrefs = null;
	public static SharedPreferences.Editor sharedPrefsEditor = null;

	IInAppBillingService mService;

	
	ServiceConnection mServiceConn;
	 /**
	  * Sent with the buy request to the billing service.
	  */
	 String developerPayload = "14f4816a-dab9-428e-9e8e-eea832f916aa";

	
	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		 connectToNewComputer = (Preference) findPreference(DISABLE_ADS);
		connectToNewComputer.setOnPreferenceClickListener(this);
		boolean isAlreadyPurchase = getIntent().getBooleanExtra(
				Constant.purchaseKey, false);
		// The preference is disabled when a purchase is already recorded in Constant.status or
		// passed in through the Constant.purchaseKey extra.
		if (Constant.status) {
			connectToNewComputer.setEnabled(false);
			connectToNewComputer.setSelectable(false);
		}
		if (isAlreadyPurchase) {
			connectToNewComputer.setEnabled(false);
			connectToNewComputer.setSelectable(false);
		}
	}
	@Override
	protected void onPause() {
		// The shake service is started each time this screen leaves the foreground, after the user
		// may have changed settings.
		Intent i = new Intent(this, ShakeListnerService.class);	
		startService(i);
		super.onPause();
	}
@SuppressWarnings("deprecation")
	public static void GetPreferences(Context ctx) {
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sharedPrefsEditor = sharedPrefs.edit();
		// Copies the static preference reference, which is null if no Settings activity has been
		// created yet.
		callconnectToNewComputer=connectToNewComputer;
		
		showNotification = sharedPrefs.getBoolean(SHOW_NOTIFICATION, true);
		enableShake = sharedPrefs.getBoolean(ENABLE_SHAKE, true);			
		disableShareAndRate = sharedPrefs.getBoolean(DISABLE_SHARE_AND_RATE,
				false);
		QuickAppLauncherHead = sharedPrefs.getBoolean(SHOW_QUICKAPP_HEAD,
				true);
		
		// An unset DISABLE_ADS key loads as true here.
		isAdsDisabled=sharedPrefs.getBoolean(DISABLE_ADS, true);
		shownShareAndRateNotificationLastDate = sharedPrefs.getLong(SHOWN_SHARE_AND_RATE_NOTIFICATION_LAST_DATE, 0);
		isShareNotificationTurn = sharedPrefs.getBoolean(IS_SHARE_NOTIFICATION_TURN, false);
		appLaunchCount = sharedPrefs.getInt(APP_LAUNCH_COUNT, 0);
		appLaunchedLastDate = sharedPrefs.getLong(APP_LAUNCHED_LAST_DATE, 0);
		isShareNotification = sharedPrefs.getBoolean(IS_SHARE_NOTIFICATION, true);
	}
	/**
	 * Returns whole days from the stored timestamp to now, truncated: a timestamp 3.5 days old
	 * gives 3 (elapsed ms / 86,400,000). A stored 0 counts days since the epoch, a negative value
	 * or an unknown type gives 0, and a future date gives a negative result.
	 */
	public static int GetDateDifferenceInDays(String type)
    {
        int diffInDays = 0;
        
        Calendar cal = Calendar.getInstance();

        if (type.compareToIgnoreCase(APP_LAUNCHED_LAST_DATE) == 0)
        {
            // Whole days between the last launch date and the current date
            if (Settings.appLaunchedLastDate >= 0)
                diffInDays = (int) ((cal.getTimeInMillis() - Settings.appLaunchedLastDate) / (1000 * 60 * 60 * 24));
        }
        else if (type.compareToIgnoreCase(SHOWN_SHARE_AND_RATE_NOTIFICATION_LAST_DATE) == 0)
        {
            // Whole days between the last notification date and the current date
            if (Settings.shownShareAndRateNotificationLastDate >= 0)
                    diffInDays = (int) ((cal.getTimeInMillis() - Settings.shownShareAndRateNotificationLastDate) / (1000 * 60 * 60 * 24));
        }
        
        return diffInDays;
    }
	// Find whether we shown share and rate Notification is showing today or not
    public static boolean IsShownShareAndRateNotificationToday()
    {
        // For example, a notification stored 23 hours ago gives diff 0, so the result is true; one
        // stored 25 hours ago gives 1, so false.
        int diff = GetDateDifferenceInDays(SHOWN_SHARE_AND_RATE_NOTIFICATION_LAST_DATE);
        return diff<=0 ? true : false;
    }	
    /**
     * Puts the value and commits synchronously. Any exception, including a null editor before
     * GetPreferences, is caught and turned into a false return.
     */
    public static boolean Set_ShownShareAndRateNotificationLastDate(Long value)
 		   {
        boolean success = false;
        try
        {
        	sharedPrefsEditor.putLong(SHOWN_SHARE_AND_RATE_NOTIFICATION_LAST_DATE, value);
        	sharedPrefsEditor.commit();
            success = true;
        }
        catch(Exception ex)
        {
            success = false;
        }
        return success;	
 		   }
	
	
/**
 * Same write-and-commit pattern as above, for the share-notification turn flag.
 */
public static boolean Set_IsShareNotificationTurn(Boolean value)
{
boolean success = false;
try
{
	sharedPrefsEditor.putBoolean(IS_SHARE_NOTIFICATION_TURN, value);
	sharedPrefsEditor.commit();
    success = true;
}
catch(Exception ex)
{
    success = false;
}
return success;
}

 //For launch count..
 public static boolean Set_AppLaunchCount(int value)
	   {
 boolean success = false;
 try
 {
 	sharedPrefsEditor.putInt(APP_LAUNCH_COUNT, value);
 	sharedPrefsEditor.commit();
     success = true;
 }
 catch(Exception ex)
 {
     success = false;
 }
 return success; 
		 }
 

 /**
  * Stores the launch timestamp later read by GetDateDifferenceInDays.
  */
 public static boolean Set_AppLaunchedLastDate(Long value)
	   {
    boolean success = false;
    try
    {
    	sharedPrefsEditor.putLong(APP_LAUNCHED_LAST_DATE, value);
    	sharedPrefsEditor.commit();
        success = true;
    }
    catch(Exception ex)
    {
        success = false;
    }
    return success; 
		   }
 
 public static boolean Set_IsShareNotification(Boolean value)
	   {
 boolean success = false;
 try
 {
 	sharedPrefsEditor.putBoolean(IS_SHARE_NOTIFICATION, value);
 	sharedPrefsEditor.commit();
     success = true;
 }
 catch(Exception ex)
 {
     success = false;
 }
 return success; 
		   }
 
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A new connection is built on each click. The purchase flow runs in onServiceConnected,
		// once the bound billing service is available.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				try {
					// Billing API version 3 with the "inapp" item type; a response of 0 means
					// billing is supported.
					int response = mService.isBillingSupported(3, getPackageName(),	"inapp");
					if (response == 0) {
						try {
							Toast.makeText(getApplication(),
									"Connected", Toast.LENGTH_LONG).show();
							Bundle buyIntentBundle = mService.getBuyIntent(3,	getPackageName(), Constant.removeAd, "inapp",	developerPayload);
							PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
							// Request code 100 is the one onActivityResult checks for.
							startIntentSenderForResult(	pendingIntent.getIntentSender(), 100,
									new Intent(), Integer.valueOf(0),
									Integer.valueOf(0), Integer.valueOf(0));
						} catch (Exception e) {
							Log.e("EXCEPTION", e.toString());
						}
					} else {
						Toast.makeText(getApplication(),
								"Please update your google play app",
								Toast.LENGTH_LONG).show();
					}
				} catch (RemoteException e) {
					e.printStackTrace();

				}				
			}
		};		
		// The intent is given an explicit package because newer Android versions require explicit
		// intents to bind services. Returning false lets default preference click handling
		// continue.
		bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), mServiceConn, Context.BIND_AUTO_CREATE);			
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only when a connection was actually established.
		if (mService != null) {
			unbindService(mServiceConn);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {

			// A missing RESPONSE_CODE defaults to 0, which the check below treats as success.
			int responseMainCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			Toast.makeText(getApplication(), purchaseData, Toast.LENGTH_LONG).show();
			// -1 is Activity.RESULT_OK; a cancelled or failed flow falls through and does nothing.
			if (resultCode == -1) {
				// Response code successful.
				if (responseMainCode == 0) {
					if (purchaseData.equalsIgnoreCase("")) {

					} else {
						try {
							// The purchase data is JSON, and its productId must equal
							// Constant.removeAd for the ad removal to apply.
							JSONObject jo = new JSONObject(purchaseData);
							String sku = jo.getString("productId");
							// Here match the key and id that is return for
							// purchase..
							if (sku.equals(Constant.removeAd)) {

								Toast.makeText(getApplication(),
										"Enjoy app without ads ",
										Toast.LENGTH_LONG).show();
								onSuccess();
							} else {
								onFail();
							}
						} catch (Exception e) {
							Toast.makeText(getApplication(),
									"Sorry try again ", Toast.LENGTH_LONG)
									.show();
							e.printStackTrace();
						}

					}
				} else {
					onFail();
				}

			}
		}
	}

	@Override
	public void onSuccess() {		
		// Setting the shared Constant.status also makes later onCreate calls disable the
		// preference.
		Constant.status=true;
		if (Constant.status) {
			connectToNewComputer.setEnabled(false);
			connectToNewComputer.setSelectable(false);
		}
	}

	@Override
	public void onFail() {
		// The only reaction to a failure is this toast; the preference stays enabled so the user
		// can retry.
		Toast.makeText(getApplication(), "Try again", Toast.LENGTH_LONG).show();
	}

	
}
