/*
 * Robolectric tests for ShakeListnerService, each starting it through create and a start command
 * after writing preferences with prefs. They check the foreground notification's text and the
 * activities its three views open. They also check that the service stops itself when both shake
 * and notification are off, and that an accelerometer shake pattern opens SearchAppsDialog. The
 * last test checks when the share-or-rate reminder, notification id 2, is posted. Every test
 * cancels the service's taskPoll so its background task ends with the test.
 */
package com.ixvirex.android.quick_app_launcher.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirex.android.quick_app_launcher.Host;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShakeListnerServiceTest {
	/**
	 * One day in milliseconds, used to move stored dates back.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	ShakeListnerService start() {
		// Calls create, then onStartCommand with flags 0 and start id 1; later starts within a
		// test call onStartCommand directly with ids 2 and 3.
		return Robolectric.buildService(ShakeListnerService.class).create().startCommand(0, 1).get();
	}

	static void prefs(String key, Object value) {
		android.content.SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(Host.app()).edit();
		// Picks the editor call by the value's type; any value that is not Boolean or Integer is
		// cast to Long, so a value of another type throws ClassCastException. commit writes at
		// once, so the service sees the value when it starts.
		if (value instanceof Boolean)
			edit.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer)
			edit.putInt(key, (Integer) value);
		else
			edit.putLong(key, (Long) value);
		edit.commit();
	}

	static String text(Notification notification) {
		// Inflates the notification's RemoteViews into a throwaway parent and reads the search
		// line's text.
		return ((TextView) notification.contentView.apply(Host.app(), new FrameLayout(Host.app()))
				.findViewById(R.id.tvnSearchApp)).getText().toString();
	}

	Intent clickOn(Notification notification, int id) {
		FrameLayout parent = new FrameLayout(Host.app());
		notification.contentView.apply(Host.app(), parent).findViewById(id).performClick();
		// The click fires the view's pending intent; the activity start it records is returned, or
		// null if there is none.
		return shadowOf(Host.app()).getNextStartedActivity();
	}

	@Test
	public void foregroundNotificationOpensSearchVoiceAndRecentAndTheRecheckRuns() {
		prefs("disable_share_and_rate", true);
		ShakeListnerService service = start();
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(R.layout.app_notification_layout, notification.contentView.getLayoutId());
		// enable_shake is left unset here and the text mentions shaking; the next test sets it
		// false and gets the tap-only text.
		assertEquals("Tap here or shake device to search app!", text(notification));

		Intent search = clickOn(notification, R.id.tvnSearchApp);
		assertEquals(SearchAppsDialog.class.getName(), search.getComponent().getClassName());
		// Each default is the opposite of the expected value, so a missing extra fails the check.
		assertFalse(search.getBooleanExtra("KEY_IS_VOICE_SEARCH", true));
		assertTrue(clickOn(notification, R.id.iconVoiceSearch).getBooleanExtra("KEY_IS_VOICE_SEARCH", false));
		assertTrue(clickOn(notification, R.id.iconRecentApps).getBooleanExtra("KEY_IS_RECENT_APPS", false));
		// The recheck task is still running after start; cancelling it keeps its background work
		// from outliving the test.
		assertEquals(AsyncTask.Status.RUNNING, service.taskPoll.getStatus());
		service.taskPoll.cancel(true);
	}

	@Test
	public void withShakeOffTheTextSaysTapAndWithBothOffTheServiceStopsItself() {
		prefs("disable_share_and_rate", true);
		prefs("enable_shake", false);
		ShakeListnerService service = start();
		assertEquals("Tap here to search app!", text(shadowOf(service).getLastForegroundNotification()));
		assertFalse(shadowOf(service).isStoppedBySelf());

		prefs("show_notification", false);
		// A second start command rereads the preferences; idling the main looper for 300 ms of
		// fake time lets work posted to the main thread run before the check.
		service.onStartCommand(null, 0, 2);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertTrue(shadowOf(service).isStoppedBySelf());
		service.taskPoll.cancel(true);
	}

	@Test
	public void fourStrongMovesHalfASecondToASecondAfterTheFirstOpenSearch() throws Exception {
		SensorManager sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the service starts, so it is present when the service
		// looks for sensors.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		prefs("disable_share_and_rate", true);
		start().taskPoll.cancel(true);
		// Clears activities started so far, so only one opened by the shake is counted.
		shadowOf(Host.app()).clearNextStartedActivities();

		// Each move flips the x value, giving -20, 20, -20 and so on: a strong reversal on every
		// event.
		float[] sign = {20f};
		Runnable move = () -> {
			sign[0] = -sign[0];
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {sign[0], 0f, 0f}).build());
		};
		// The detector reads the wall clock: moves at these times after the first; 1400 starts a new series.
		long[] at = {0, 100, 200, 300, 650, 700, 750, 1400, 2050, 2100, 2150, 2200};
		// Traced: 100, 200 and 300 come too soon. 650, 700 and 750 fall half a second to a second
		// after the first move, but that is only three, so nothing opens. From 1400, the moves at
		// 2050, 2100, 2150 and 2200 are 650 to 800 later, which makes four, so search opens only
		// after the last one, as the null check before each move confirms.
		long start = System.currentTimeMillis();
		for (long t : at) {
			assertNull("too early or too few", shadowOf(Host.app()).getNextStartedActivity());
			// Sleeps until the planned time counted from start; when already late, max keeps the
			// sleep at zero.
			Thread.sleep(Math.max(0, start + t - System.currentTimeMillis()));
			move.run();
		}
		assertEquals(SearchAppsDialog.class.getName(),
				shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reminderAfterSixteenLaunchesOncePerDayAlternatingShareAndRate() {
		NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		prefs("appLaunchedLastDate", System.currentTimeMillis());
		// With a launch today and a count of 15, no reminder is posted; raising the count to 16 on
		// the next start posts the share reminder.
		prefs("appLaunchCount", 15);
		start().taskPoll.cancel(true);
		assertNull(shadowOf(notifications).getNotification(2));

		prefs("appLaunchCount", 16);
		ShakeListnerService service = start();
		service.taskPoll.cancel(true);
		Notification share = shadowOf(notifications).getNotification(2);
		assertEquals(Intent.ACTION_SEND, shadowOf(share.contentIntent).getSavedIntent().getAction());
		// Posting the reminder resets appLaunchCount to 0.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(Host.app()).getInt("appLaunchCount", -1));

		notifications.cancelAll();
		prefs("appLaunchCount", 16);
		// On the same day, a count of 16 again posts no second reminder.
		service.onStartCommand(null, 0, 2);
		service.taskPoll.cancel(true);
		assertNull("not again the same day", shadowOf(notifications).getNotification(2));

		// With the last reminder a day ago, a count of 0 and the last launch six days back, a
		// reminder is posted again; after the share one it is the rate one, whose intent opens the
		// store page of this package.
		prefs("shownShareAndRateNotificationLastDate", System.currentTimeMillis() - DAY);
		prefs("appLaunchCount", 0);
		prefs("appLaunchedLastDate", System.currentTimeMillis() - 6 * DAY);
		service.onStartCommand(null, 0, 3);
		service.taskPoll.cancel(true);
		Notification rate = shadowOf(notifications).getNotification(2);
		assertEquals("market://details?id=" + Host.app().getPackageName(),
				shadowOf(rate.contentIntent).getSavedIntent().getDataString());
	}
}
