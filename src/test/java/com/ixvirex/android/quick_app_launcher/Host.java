package com.ixvirex.android.quick_app_launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part for tests and the start: installed apps, tasks, and waiting for the app's work. */
public class Host {
	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs a package; a launchable one gets a MAIN/LAUNCHER activity. */
	public static void install(String pkg, String label, boolean launchable) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app().getPackageManager()).installPackage(info);
		if (launchable) {
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
		}
	}

	/** Installs a launchable app and stores it in the app's database. */
	public static AppInfo store(String pkg, String label) {
		install(pkg, label, true);
		AppInfo info = AppInfo.getAppInfo(new ApplicationInfo() {{ packageName = pkg; }}, app());
		info.Insert(app());
		return info;
	}

	/** Puts the given activity on top of the running tasks. */
	public static void top(ComponentName activity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity;
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
		tasks.add(task);
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	/** Makes the given packages the recent tasks, newest first. */
	public static void recent(String... pkgs) {
		List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<>();
		for (String pkg : pkgs) {
			ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
			task.baseIntent = new Intent().setComponent(new ComponentName(pkg, pkg + ".Main"));
			tasks.add(task);
		}
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(tasks);
	}

	/** Runs the main looper until the condition holds, while background work goes on; fails after 10 s. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
