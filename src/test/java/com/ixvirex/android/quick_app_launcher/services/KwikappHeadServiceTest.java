/*
 * Robolectric tests for the floating head service and for home detection. The first test registers
 * a made-up launcher and starts KwikappHeadService with it on top. It then finds the head as the
 * first view added to the shadow window manager and checks several things: the head hides while
 * another app is on top, follows a drag, snaps to a side edge on release, opens SearchAppsDialog
 * on click and RingActivity on long click, and gets stopped once the head preference is off. The
 * second test checks which top activities DetectHome counts as home.
 */
package com.ixvirex.android.quick_app_launcher.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixvirex.android.quick_app_launcher.Constant;
import com.ixvirex.android.quick_app_launcher.DetectHome;
import com.ixvirex.android.quick_app_launcher.FloatingWindow.RingActivity;
import com.ixvirex.android.quick_app_launcher.Host;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;
import com.ixvirex.android.quick_app_launcher.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class KwikappHeadServiceTest {
	/**
	 * A component that no package provides; installLauncher registers it in the shadow package
	 * manager so it can be the home screen.
	 */
	static final ComponentName LAUNCHER = new ComponentName("org.example.home", "org.example.home.Home");

	static void installLauncher() {
		shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(LAUNCHER);
		// A MAIN intent filter with the HOME and DEFAULT categories makes a query for home
		// activities resolve to LAUNCHER.
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(LAUNCHER, home);
	}

	public static void drag(View head, int action, int x, int y) {
		// Down time and event time are the same instant and meta state is zero, so each call sends
		// one single-pointer event at (x, y).
		long now = SystemClock.uptimeMillis();
		head.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static int icon(View head) {
		// Reads the resource id that the ImageView's current drawable was created from, so the
		// test can tell which icon the head shows.
		return shadowOf(((android.widget.ImageView) head).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void headShowsOverTheLauncherOnlyDragsSnapsAndOpensSearchAndRing() throws InterruptedException {
		installLauncher();
		Host.top(LAUNCHER);
		ServiceController<KwikappHeadService> controller = Robolectric.buildService(KwikappHeadService.class).create();
		KwikappHeadService service = controller.get();
		try {
			WindowManager windows = (WindowManager) Host.app().getSystemService(Context.WINDOW_SERVICE);
			// The head is taken as the first view added to the window manager; the assertSame
			// below confirms it is the service's chatHead field.
			View head = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
			assertSame(service.chatHead, head);
			// The head is expected to show only while the launcher is on top; each check waits for
			// the change rather than asserting at once.
			Host.await(() -> head.getVisibility() == View.VISIBLE && ((android.widget.ImageView) head).getDrawable() != null);
			Host.top(new ComponentName("org.example.maps", "org.example.maps.Main"));
			Host.await(() -> head.getVisibility() == View.GONE);
			Host.top(LAUNCHER);
			Host.await(() -> head.getVisibility() == View.VISIBLE);

			drag(head, MotionEvent.ACTION_DOWN, 10, 110);
			// The finger moves DEVICE_WIDTH/2 right and 190 down from (10, 110); the head is
			// expected at x DEVICE_WIDTH/2, y 290, still with the drag icon.
			drag(head, MotionEvent.ACTION_MOVE, Constant.DEVICE_WIDTH / 2 + 10, 300);
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) head.getLayoutParams();
			assertEquals(Constant.DEVICE_WIDTH / 2, params.x);
			assertEquals(290, params.y);
			assertEquals(R.drawable.app_chathead_icon, icon(head));
			// Released 10 pixels right of the middle, the head snaps to x = DEVICE_WIDTH and
			// switches to the notification icon; the next drag ends 10 pixels left of the middle
			// and snaps to x = 0.
			drag(head, MotionEvent.ACTION_UP, Constant.DEVICE_WIDTH / 2 + 10, 300);
			assertEquals(Constant.DEVICE_WIDTH, ((WindowManager.LayoutParams) head.getLayoutParams()).x);
			assertEquals(R.drawable.app_notification_icon, icon(head));

			drag(head, MotionEvent.ACTION_DOWN, Constant.DEVICE_WIDTH, 300);
			drag(head, MotionEvent.ACTION_MOVE, Constant.DEVICE_WIDTH / 2 - 10, 300);
			drag(head, MotionEvent.ACTION_UP, Constant.DEVICE_WIDTH / 2 - 10, 300);
			assertEquals(0, ((WindowManager.LayoutParams) head.getLayoutParams()).x);

			// Clears earlier starts, so the next started activity is the one the click caused.
			shadowOf(Host.app()).clearNextStartedActivities();
			head.performClick();
			assertEquals(SearchAppsDialog.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
			head.performLongClick();
			assertEquals(RingActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());

			// commit writes synchronously, so the preference is off before Settings rereads it;
			// the test then waits until a stop of this service is recorded.
			PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean(Settings.SHOW_QUICKAPP_HEAD, false).commit();
			Settings.GetPreferences(Host.app());
			Host.await(() -> {
				Intent stopped = shadowOf(Host.app()).getNextStoppedService();
				return stopped != null && stopped.getComponent().getClassName().equals(KwikappHeadService.class.getName());
			});
			controller.destroy();
			// After destroy, the test waits, drains every stop recorded so far, then waits again;
			// a new stop recorded in that last 300 ms fails the check that the timer ended with
			// the service.
			Thread.sleep(200);
			while (shadowOf(Host.app()).getNextStoppedService() != null);
			Thread.sleep(300);
			assertNull("the timer stops with the service", shadowOf(Host.app()).getNextStoppedService());
		} finally {
			// Cancels the service's timer even when an assertion fails, so it does not keep firing
			// into later tests.
			service.timer.cancel();
		}
	}

	@Test
	public void homeIsALauncherOrTheRingOnTopButNoOtherScreenOfThisAppOrOtherApp() {
		installLauncher();
		// homePackageName is read once, after the launcher is installed, and the same list then
		// judges each top activity: the launcher and this app's RingActivity count as home, while
		// SearchAppsDialog and another app's activity do not.
		java.util.List<String> homes = DetectHome.homePackageName(Host.app());
		Host.top(LAUNCHER);
		assertTrue(DetectHome.isHomeRunning(Host.app(), homes));
		Host.top(new ComponentName(Host.app(), RingActivity.class));
		assertTrue(DetectHome.isHomeRunning(Host.app(), homes));
		Host.top(new ComponentName(Host.app(), SearchAppsDialog.class));
		assertFalse(DetectHome.isHomeRunning(Host.app(), homes));
		Host.top(new ComponentName("org.example.maps", "org.example.maps.Main"));
		assertFalse(DetectHome.isHomeRunning(Host.app(), homes));
	}
}
