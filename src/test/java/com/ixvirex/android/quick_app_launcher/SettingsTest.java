package com.ixvirex.android.quick_app_launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.ixvirex.android.quick_app_launcher.services.ShakeListnerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	IInAppBillingService.StandInStore store = new IInAppBillingService.StandInStore();
	ActivityController<Settings> controller;
	Settings settings;

	@Before
	public void open() {
		shadowOf(Host.app()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), store);
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	@After
	public void unpaid() {
		Constant.status = false;
	}

	void click(String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(null, i, i);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aChangedCheckBoxIsStoredAndLeavingRestartsTheService() {
		click(Settings.SHOW_NOTIFICATION);
		click(Settings.SHOW_QUICKAPP_HEAD);
		controller.pause();
		Settings.GetPreferences(Host.app());
		assertFalse(Settings.showNotification);
		assertFalse(Settings.QuickAppLauncherHead);
		assertTrue(Settings.enableShake);
		assertEquals(ShakeListnerService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theUnpaidStoreLeavesRemoveAdsEnabled() {
		click(Settings.DISABLE_ADS);
		assertEquals("Please update your google play app", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getLastIntentSenderRequest());
		assertTrue(settings.findPreference(Settings.DISABLE_ADS).isEnabled());
	}

	@Test
	public void aSaleOfRemoveAdDisablesThePreferenceAndAnotherProductFails() {
		PendingIntent buy = PendingIntent.getActivity(Host.app(), 0, new Intent("buy"), 0);
		store.sell(buy);
		click(Settings.DISABLE_ADS);
		assertEquals(100, shadowOf(settings).getLastIntentSenderRequest().requestCode);
		assertEquals(buy.getIntentSender(), shadowOf(settings).getLastIntentSenderRequest().intentSender);

		shadowOf(settings).callOnActivityResult(100, Activity.RESULT_OK,
				new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"other\"}"));
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.findPreference(Settings.DISABLE_ADS).isEnabled());

		shadowOf(settings).callOnActivityResult(100, Activity.RESULT_OK,
				new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"remove_ad\"}"));
		assertFalse(settings.findPreference(Settings.DISABLE_ADS).isEnabled());
	}
}
