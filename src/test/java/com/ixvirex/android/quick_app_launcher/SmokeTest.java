package com.ixvirex.android.quick_app_launcher;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof RecentData);
		SearchAppsDialog a = Robolectric.buildActivity(SearchAppsDialog.class).setup().get();
		assertNotNull(a.findViewById(R.id.appsGrid));
	}
}
