/*
 * Robolectric test of the home-screen widget provider. host replaces the widget manager's service
 * so that each redraw lands in drawn. Each broadcast goes to the provider, which is expected to
 * start WidgetActionHandler; runHandler runs that handler directly and checks that it redrew. Taps
 * on the drawn views then check which SearchAppsDialog start each button causes.
 */
package com.ixvirex.android.quick_app_launcher.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.ixvirex.android.quick_app_launcher.Host;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AppOrganizerWidgetProviderTest {
	/**
	 * The last RemoteViews the app pushed through updateAppWidgetProvider; tap inflates these.
	 */
	RemoteViews drawn;

	/** The home screen's widget host: keeps the views the app draws for its provider. */
	void host() throws Exception {
		// IAppWidgetService is a hidden platform interface, so it is loaded by name and
		// implemented with a dynamic proxy.
		Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
		ReflectionHelpers.setField(AppWidgetManager.getInstance(Host.app()), "mService",
				Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
					// Every call returns null; only updateAppWidgetProvider is recorded, with its
					// second argument as the views.
					if (method.getName().equals("updateAppWidgetProvider"))
						drawn = (RemoteViews) args[1];
					return null;
				}));
	}

	/** Runs the WidgetActionHandler that the provider started, as Android would. */
	void runHandler() {
		// Delivers the pending broadcast to the provider, which should then start the handler
		// service.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(Host.app()).getNextStartedService();
		assertEquals(AppOrganizerWidgetProvider.WidgetActionHandler.class.getName(), started.getComponent().getClassName());
		// Cleared first, so the assertion proves that this handler run redrew the widget.
		drawn = null;
		// onHandleIntent is called directly, so the handler runs on the test thread and finishes
		// before the assertion.
		Robolectric.buildService(AppOrganizerWidgetProvider.WidgetActionHandler.class, started).create().get().onHandleIntent(started);
		assertNotNull("redrawn", drawn);
	}

	/** Taps a view of the drawn widget, whose click broadcast goes to the provider. */
	void tap(int id) {
		drawn.apply(Host.app(), new FrameLayout(Host.app())).findViewById(id).performClick();
	}

	@Test
	public void clicksOpenSearchVoiceAndRecentAndRedrawTheWidget() throws Exception {
		host();
		// An update for widget id 1 only redraws; no activity starts.
		Host.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
		runHandler();
		assertNull("an update only redraws", shadowOf(Host.app()).getNextStartedActivity());

		// R.id.appWidget opens plain search, the voice icon sets KEY_IS_VOICE_SEARCH and the
		// recent icon sets KEY_IS_RECENT_APPS; each tap is followed by a redraw.
		for (int button : new int[] {R.id.appWidget, R.id.icoVoiceSearch, R.id.icoRecentApps}) {
			tap(button);
			runHandler();
			Intent search = shadowOf(Host.app()).getNextStartedActivity();
			assertEquals(SearchAppsDialog.class.getName(), search.getComponent().getClassName());
			assertEquals(button == R.id.icoVoiceSearch, search.getBooleanExtra("KEY_IS_VOICE_SEARCH", false));
			assertEquals(button == R.id.icoRecentApps, search.getBooleanExtra("KEY_IS_RECENT_APPS", false));
		}

		// ACTION_APPS_MANAGER sent straight to the provider also redraws and starts no activity.
		Host.app().sendBroadcast(new Intent(Host.app(), AppOrganizerWidgetProvider.class)
				.putExtra(AppOrganizerWidgetProvider.ACTION_KEY, AppOrganizerWidgetProvider.ACTION_APPS_MANAGER));
		runHandler();
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}
}
