package com.ixvirex.android.quick_app_launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixvirex.android.quick_app_launcher.services.CollectAppInfo;
import com.ixvirex.android.quick_app_launcher.services.ShakeListnerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
	static List<String> names(List<AppInfo> apps) {
		List<String> names = new ArrayList<>();
		for (AppInfo app : apps)
			names.add(app.getAppName());
		return names;
	}

	@Test
	public void collectStoresEveryLaunchableAppInBatchesAndSetsItsFlag() {
		for (int i = 100; i < 250; i++)
			Host.install("org.example.app" + i, "App " + i, true);
		Host.install("org.example.service", "Service", false);
		assertFalse(CollectAppInfo.isAppInfoCollected(Host.app()));

		Robolectric.buildService(CollectAppInfo.class, new Intent()).create().startCommand(0, 1);
		Host.await(() -> CollectAppInfo.isAppInfoCollected(Host.app()));

		List<String> stored = names(AppInfo.getAllAppInfos(Host.app()));
		assertEquals(151, stored.size());
		assertTrue(stored.containsAll(Arrays.asList("App 100", "App 249", "Quick App Launcher")));
		assertFalse(stored.contains("Service"));
	}

	@Test
	public void searchMatchesASubstringOrderedByNameAndRemoveDeletesThePackage() {
		Host.store("org.example.maps", "Maps");
		AppInfo camera = Host.store("org.example.camera", "Camera");
		Host.store("org.example.cam", "Webcam");
		assertEquals(Arrays.asList("Camera", "Webcam"), names(AppInfo.getSearchResult(Host.app(), "cam")));
		assertEquals(Arrays.asList("Camera", "Maps", "Webcam"), names(AppInfo.getSearchResult(Host.app(), "")));
		assertTrue(AppInfo.getSearchResult(Host.app(), "it's").isEmpty());

		assertTrue(camera.Remove(Host.app()));
		assertEquals(Arrays.asList("Maps", "Webcam"), names(AppInfo.getAllAppInfos(Host.app())));
	}

	/** Hands the broadcast to the receivers whose manifest filters match it, data included, as Android does. */
	static void deliver(Intent intent) throws Exception {
		List<ResolveInfo> receivers = Host.app().getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(Host.app(), intent);
	}

	@Test
	public void packageReceiverAddsAndRemovesTheAppsRow() throws Exception {
		Host.install("org.example.notes", "Notes", true);
		deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")));
		assertEquals(Arrays.asList("Notes"), names(AppInfo.getAllAppInfos(Host.app())));

		deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.notes")));
		assertTrue(AppInfo.getAllAppInfos(Host.app()).isEmpty());
	}

	@Test
	public void bootStartsTheNotificationService() {
		Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(ShakeListnerService.class.getName(),
				shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theApplicationIsRecentDataAndItsInitGivesTheMapsOnce() {
		RecentData data = (RecentData) Host.app();
		assertNotNull(data.getIconMap());
		assertNotNull(data.getActivityInfoMap());
		data.getTitleMap().put("a", "b");
		data.init(true);
		assertEquals("b", data.getTitleMap().get("a"));
	}
}
