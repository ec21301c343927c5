/*
 * Foreground service behind the search notification and the shake gesture. Each start command
 * reads the preferences, registers or unregisters the shared ShakeDetector with the accelerometer,
 * and posts the ongoing notification with search, voice search and recent-apps buttons. It may
 * also post a share-or-rate prompt. A background task repeats both steps once, four minutes later.
 * When neither the notification nor shaking is enabled, the service stops itself. A detected shake
 * opens SearchAppsDialog.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;
import com.ixvirex.android.quick_app_launcher.Settings;

import java.util.Calendar;

public class ShakeListnerService extends Service implements
		ShakeDetector.OnShakeListener {

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;

	/**
	 * Separate ids let the ongoing notification and the share-or-rate prompt exist together
	 * instead of replacing each other.
	 */
	private static final int ON_GOING_NOTIFICATION_ID = 1;
	private static final int SHARE_AND_RATE_NOTIFICATION_ID = 2;
	private static boolean running = false;
	AsyncTask<Void, Integer, Void> taskPoll = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		showNotiAndRegShake();
		showShareAndRateNotifications();

		// Cancels the pending repeat from an earlier start command. cancel(true) interrupts its
		// sleep, the exception is caught, and its checks are skipped.
		if (taskPoll != null)
			taskPoll.cancel(true);

		// The task sleeps 240000 ms (4 minutes) and then repeats both checks once.
		taskPoll = new AsyncTask<Void, Integer, Void>() {

			@Override
			protected Void doInBackground(Void... voids) {
				try {
					Thread.sleep(240000);
					showNotiAndRegShake();
					showShareAndRateNotifications();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
		};
		// The thread-pool executor keeps this four-minute sleep from blocking other AsyncTasks
		// queued on the default serial executor.
		taskPoll.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		return START_STICKY;

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void showNotiAndRegShake() {
		Settings.GetPreferences(this);

		// getInstance returns the same detector on every call, so repeated starts reuse one
		// listener object.
		mShakeDetector = ShakeDetector.getInstance(this, this);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		if (Settings.enableShake) {
			mAccelerometer = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			mSensorManager.registerListener(mShakeDetector, mAccelerometer,
					SensorManager.SENSOR_DELAY_UI);
		} else if (mSensorManager != null && mShakeDetector != null) {
			// Unregistering works because this is the same shared detector object that was
			// registered earlier.
			mSensorManager.unregisterListener(mShakeDetector);
		}

		if (!Settings.showNotification && !Settings.enableShake) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					stopSelf();
				}
			}, 200);
		} else {
			// In both branches the notification is posted and the service is moved to the
			// foreground; only the text differs.
			if (Settings.enableShake)
				showNotification(ShakeListnerService.this,
						"Tap here or shake device to search app!");
			else
				showNotification(ShakeListnerService.this,
						"Tap here to search app!");

		}
	}

	private void showShareAndRateNotifications() {

		Boolean showNotification = false;
		Settings.GetPreferences(this);

		// Gated by the disable setting and the shown-today check. It then needs more than 15
		// launches or more than 5 days since the stored last-launch date. For example, 16 launches
		// qualify even one day after the last launch.
		if (!Settings.disableShareAndRate
				&& !Settings.IsShownShareAndRateNotificationToday()) {
			if ((Settings.appLaunchCount > 15)
					|| (Settings.GetDateDifferenceInDays(Settings.APP_LAUNCHED_LAST_DATE) > 5)) {
				showNotification = true;
			}
		}

		if (showNotification) {

			Intent intent;
			String notificationContent;

			// alternates between asking to share and asking to rate
			if (Settings.isShareNotification) {
				intent = getSharingIntent(this);
				notificationContent = String
						.format("Please, share this app with your friends!");
			} else {
				intent = getRatingIntent(this);
				notificationContent = String
						.format("Please, rate this app for us!");
			}

			// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and
			// replaces its extras with this intent's.
			PendingIntent pi = PendingIntent.getActivity(
					getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification();
			notification.tickerText = String
					.format(getString(R.string.app_name));
			notification.icon = R.drawable.app_notification_icon;

			// FLAG_AUTO_CANCEL removes the prompt once it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(getApplicationContext(),
					getString(R.string.app_name), notificationContent, pi);

			Intent i1 = new Intent(this, SearchAppsDialog.class);
			PendingIntent pliSearch = PendingIntent.getActivity(this, 0, i1,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Show notification
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
					.notify(SHARE_AND_RATE_NOTIFICATION_ID, notification);

			Log.d(getString(R.string.app_name), "\nSettings.isShareNotification = " + Settings.isShareNotification);
			// Flipping the flag makes the next prompt ask for the other action.
			Settings.Set_IsShareNotification(!Settings.isShareNotification);

			Calendar cal = Calendar.getInstance();

			// Resetting the launch count and the last-launch date restarts both thresholds above,
			// and the shown date feeds the shown-today check.
			Settings.Set_AppLaunchedLastDate(cal.getTimeInMillis());
			Settings.Set_AppLaunchCount(0);
			Settings.Set_ShownShareAndRateNotificationLastDate(cal.getTimeInMillis());

		}
	}

	/**
	 * Builds an ACTION_SEND plain-text intent carrying the share message and link, with a subject
	 * that names the app.
	 */
	public static Intent getSharingIntent(Context context) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		String shareBody = context.getString(R.string.share_body_message)
				+ context.getString(R.string.share_body_link);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Hey! check out this amazing app - \""
						+ context.getString(R.string.app_name) + "\"");
		Intent.createChooser(sharingIntent,
				context.getString(R.string.share_dialog_title));

		return sharingIntent;
	}

	public static Intent getRatingIntent(Context context) {
		Uri uri = Uri.parse("market://details?id="
				+ context.getPackageName());
		Intent rateIntenet = new Intent(Intent.ACTION_VIEW, uri);

		return rateIntenet;
	}

	@Override
	public void onShake() {

		// NEW_TASK is required because the activity is started from a service.
		Intent i = new Intent(ShakeListnerService.this, SearchAppsDialog.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

	}

	/**
	 * Builds the ongoing notification with a custom layout and three buttons, each opening
	 * SearchAppsDialog with different extras. It then posts the notification and promotes the
	 * service to the foreground under the same id.
	 */
	public void showNotification(Context context, String content) {

		Intent intent = new Intent(context, SearchAppsDialog.class);

		PendingIntent pi = PendingIntent.getActivity(
				context.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Set the info for the views that show in the notification panel.
		Notification notification = new Notification();
		RemoteViews notificationView = new RemoteViews(context.getPackageName(),
				R.layout.app_notification_layout);

		// text search, voice search and recent apps buttons in the notification bar
		Intent i1 = new Intent(context, SearchAppsDialog.class);
		i1.putExtra(SearchAppsDialog.KEY_IS_VOICE_SEARCH, false);
		// Distinct request codes 0, 2 and 3 keep the three PendingIntents apart. Extras are not
		// compared when matching, so a shared code would let FLAG_UPDATE_CURRENT overwrite one
		// button's extras with another's.
		PendingIntent pliSearch = PendingIntent.getActivity(context, 0, i1,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.tvnSearchApp, pliSearch);

		Intent i2 = new Intent(context, SearchAppsDialog.class);
		i2.putExtra(SearchAppsDialog.KEY_IS_VOICE_SEARCH, true);
		PendingIntent pliVoiceSearch = PendingIntent.getActivity(context, 2,
				i2, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.iconVoiceSearch,
				pliVoiceSearch);

		Intent i3 = new Intent(context, SearchAppsDialog.class);
		i3.putExtra(SearchAppsDialog.KEY_IS_RECENT_APPS, true);
		PendingIntent pliRecentApps = PendingIntent.getActivity(context, 3, i3,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.iconRecentApps,
				pliRecentApps);

		notification.tickerText = String.format(context
				.getString(R.string.app_name));
		notification.icon = R.drawable.app_notification_icon;
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.setLatestEventInfo(context.getApplicationContext(),
				context.getString(R.string.app_name), String.format(content),
				pi);

		notificationView.setTextViewText(R.id.tvnSearchApp, content);
		// The custom view replaces the standard layout set by setLatestEventInfo and shows content
		// as the search-button text.
		notification.contentView = notificationView;

		// Show notification
		((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				ON_GOING_NOTIFICATION_ID, notification);

		// Reusing ON_GOING_NOTIFICATION_ID makes the foreground notification the one just posted
		// rather than a second one.
		startForeground(ON_GOING_NOTIFICATION_ID, notification);
	}
}
