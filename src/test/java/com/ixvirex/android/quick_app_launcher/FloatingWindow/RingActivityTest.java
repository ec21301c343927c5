package com.ixvirex.android.quick_app_launcher.FloatingWindow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.capricorn.ArcMenu;
import com.ixvirex.android.quick_app_launcher.AppInfo;
import com.ixvirex.android.quick_app_launcher.Constant;
import com.ixvirex.android.quick_app_launcher.Host;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;
import com.ixvirex.android.quick_app_launcher.services.KwikappHeadServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RingActivityTest {
	@Test
	public void ringShowsRecentAppsStartsThemOpensSearchAndOptionsAndCloses() {
		String[] pkgs = new String[10];
		for (int i = 0; i < pkgs.length; i++)
			Host.install(pkgs[i] = "org.example.app" + i, "App " + i, true);
		Host.recent(pkgs);
		RingActivity ring = Robolectric.buildActivity(RingActivity.class).setup().get();
		ArcMenu menu = (ArcMenu) ring.findViewById(R.id.arc_menu_2);
		Host.await(() -> menu.getChildCount() == 10);
		assertEquals(R.drawable.rsz_circle_more_detail,
				shadowOf(((ImageView) menu.getChildAt(9)).getDrawable()).getCreatedFromResId());

		menu.getChildAt(1).performClick();
		Intent app = shadowOf(ring).getNextStartedActivity();
		assertEquals("org.example.app1", app.getComponent().getPackageName());
		menu.getChildAt(9).performClick();
		assertEquals(SearchAppsDialog.class.getName(), shadowOf(ring).getNextStartedActivity().getComponent().getClassName());
		View item = menu.getChildAt(2);
		KwikappHeadServiceTest.drag(item, MotionEvent.ACTION_DOWN, 1, 1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		KwikappHeadServiceTest.drag(item, MotionEvent.ACTION_UP, 1, 1);
		ShadowLooper.idleMainLooper();
		assertEquals(DailogActivity.class.getName(), shadowOf(ring).getNextStartedActivity().getComponent().getClassName());
		assertEquals("org.example.app2", Constant.task.getPkgName());
		assertNull("a long press does not also start the app", shadowOf(ring).getNextStartedActivity());

		assertFalse(ring.isFinishing());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(ring.isFinishing());
	}

	@Test
	public void aTapOutsideTheArcClosesTheRing() {
		RingActivity ring = Robolectric.buildActivity(RingActivity.class).setup().get();
		ring.findViewById(R.id.relative).performClick();
		assertTrue(ring.isFinishing());
	}

	@Test
	public void optionsDialogStartsTheAppOrOpensItsDetails() {
		Constant.task = Host.store("org.example.maps", "Maps");
		for (int choice = 0; choice < 2; choice++) {
			DailogActivity dialog = Robolectric.buildActivity(DailogActivity.class).setup().get();
			ListView list = (ListView) dialog.findViewById(R.id.listView);
			ShadowLooper.idleMainLooper();
			assertEquals(Arrays.asList(dialog.getResources().getStringArray(R.array.menu_task_operation)),
					Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
			list.performItemClick(list.getChildAt(choice), choice, choice);
			Intent started = shadowOf(dialog).getNextStartedActivity();
			if (choice == 0)
				assertEquals("org.example.maps", started.getComponent().getPackageName());
			else
				assertEquals("package:org.example.maps", started.getDataString());
			assertTrue(dialog.isFinishing());
		}
	}
}
