package com.ixvirex.android.quick_app_launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.ixvirex.android.quick_app_launcher.services.CollectAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the launcher activity as Android would (README: the start command); not part of the
 * test run. Prints the apps that the grid shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {
	@Test
	public void start() throws Exception {
		Host.install("org.example.calculator", "Calculator", true);
		Host.install("org.example.camera", "Camera", true);
		Host.install("org.example.clock", "Clock", true);
		Host.install("org.example.service", "Background Service", false);
		shadowOf(Host.app()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"),
				new IInAppBillingService.StandInStore());

		// First launch: the app starts CollectAppInfo, which Android runs.
		Robolectric.buildActivity(SearchAppsDialog.class).setup();
		Intent started;
		while ((started = shadowOf(Host.app()).getNextStartedService()) != null)
			if (started.getComponent().getClassName().equals(CollectAppInfo.class.getName()))
				Robolectric.buildService(CollectAppInfo.class, started).create().startCommand(0, 1);
		Host.await(() -> CollectAppInfo.isAppInfoCollected(Host.app()));

		// The user opens the launcher again.
		SearchAppsDialog screen = Robolectric.buildActivity(SearchAppsDialog.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.appsGrid);
		System.out.println("The grid shows:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());

		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}
}
