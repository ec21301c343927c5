package com.ixvirex.android.quick_app_launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvirex.android.quick_app_launcher.components.AppGrid;
import com.ixvirex.android.quick_app_launcher.services.CollectAppInfo;
import com.ixvirex.android.quick_app_launcher.services.KwikappHeadService;
import com.ixvirex.android.quick_app_launcher.services.ShakeListnerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAppsDialogTest {
	SearchAppsDialog screen;

	@Before
	public void storeApps() {
		Host.store("org.example.camera", "Camera");
		Host.store("org.example.calculator", "Calculator");
		Host.store("org.example.maps", "Maps");
	}

	SearchAppsDialog open(Intent intent) {
		screen = Robolectric.buildActivity(SearchAppsDialog.class, intent).setup().get();
		return screen;
	}

	GridView grid() {
		return (GridView) screen.findViewById(R.id.appsGrid);
	}

	List<String> shown() {
		List<String> names = new ArrayList<>();
		for (int i = 0; grid().getVisibility() == View.VISIBLE && i < grid().getAdapter().getCount(); i++)
			names.add(((AppInfo) grid().getAdapter().getView(i, null, grid()).getTag()).getAppName());
		return names;
	}

	void type(String text) {
		((TextView) screen.findViewById(R.id.txtSearch)).setText(text);
		Host.await(() -> screen.findViewById(R.id.pbAppGrid).getVisibility() == View.GONE);
	}

	Button button(int position) {
		return (Button) grid().getAdapter().getView(position, null, grid());
	}

	@Test
	public void openingCountsTheLaunchAndStartsItsServices() {
		Settings.GetPreferences(Host.app());
		int launches = Settings.appLaunchCount;
		open(null);
		Settings.GetPreferences(Host.app());
		assertEquals(launches + 1, Settings.appLaunchCount);
		assertEquals(Arrays.asList(ShakeListnerService.class.getName(), KwikappHeadService.class.getName(),
				CollectAppInfo.class.getName()), startedServices());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.loadingPanel).getVisibility());

		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean(Settings.SHOW_QUICKAPP_HEAD, false).commit();
		Host.app().getSharedPreferences(CollectAppInfo.KEY_PREFS, 0).edit()
				.putBoolean(CollectAppInfo.KEY_PREFS_APPINFO_COLLECTED, true).commit();
		open(null);
		assertEquals(Arrays.asList(ShakeListnerService.class.getName()), startedServices());
		assertEquals(View.GONE, screen.findViewById(R.id.loadingPanel).getVisibility());
	}

	static List<String> startedServices() {
		List<String> services = new ArrayList<>();
		Intent started;
		while ((started = shadowOf(Host.app()).getNextStartedService()) != null)
			services.add(started.getComponent().getClassName());
		return services;
	}

	@Test
	public void searchShowsMatchesWithTheTypedPartColoured() {
		open(null);
		assertEquals(Arrays.asList("Calculator", "Camera", "Maps"), shown());
		type("CA");
		assertEquals(Arrays.asList("Calculator", "Camera"), shown());
		Spanned title = (Spanned) button(1).getText();
		ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
		assertEquals("Ca", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
		assertEquals(View.GONE, screen.findViewById(R.id.txtNoResult).getVisibility());
	}

	@Test
	public void noMatchShowsNoAppFoundAndClearingListsAllAgain() {
		open(null);
		type("zzz");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoResult).getVisibility());
		assertEquals(screen.getString(R.string.no_app_found),
				((TextView) screen.findViewById(R.id.txtNoResult)).getText().toString());
		screen.findViewById(R.id.btnClearSearch).performClick();
		Host.await(() -> shown().size() == 3);
		assertEquals("", ((TextView) screen.findViewById(R.id.txtSearch)).getText().toString());
	}

	@Test
	public void tappingAButtonStartsTheAppAndClosesTheScreen() {
		open(null);
		button(1).performClick();
		assertEquals("org.example.camera", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theButtonGridShowsTheListedAppsAndTheirButtonsStartThem() {
		open(null);
		((AppGrid) screen.findViewById(R.id.appGrid)).renderButtonsGrid();
		assertEquals(Arrays.asList("Calculator", "Camera", "Maps"), shown());
		button(1).performClick();
		assertEquals("org.example.camera", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void tappingAnAppThatIsNotLaunchableShowsAToast() {
		AppInfo gone = new AppInfo();
		gone.setPkgName("org.example.gone");
		gone.setAppName("Gone");
		gone.Insert(Host.app());
		open(null);
		button(2).performClick();
		assertEquals("This package in not launchable.", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	AlertDialog longPress(int position) {
		shadowOf(screen.getMainLooper()).idle();
		grid().getChildAt(position).performLongClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void longPressMenuStartsTheAppOrOpensItsDetails() {
		open(null);
		AlertDialog menu = longPress(2);
		assertEquals("Maps", shadowOf(menu).getTitle().toString());
		ListView items = menu.getListView();
		assertEquals(Arrays.asList(screen.getResources().getStringArray(R.array.menu_task_operation)),
				Arrays.asList(items.getAdapter().getItem(0).toString(), items.getAdapter().getItem(1).toString()));
		items.performItemClick(null, 0, 0);
		assertEquals("org.example.maps", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

		open(null);
		longPress(1).getListView().performItemClick(null, 1, 1);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:org.example.camera", details.getDataString());
	}

	@Test
	public void recentAppsFromTheButtonAndFromTheExtra() {
		Host.recent(Host.app().getPackageName(), "org.example.maps", "org.example.camera", "org.example.maps");
		open(null).findViewById(R.id.btnRecentApps).performClick();
		Host.await(() -> shown().size() == 2);
		assertEquals(Arrays.asList("Maps", "Camera"), shown());

		open(new Intent().putExtra(SearchAppsDialog.KEY_IS_RECENT_APPS, true));
		Host.await(() -> shown().size() == 2);
	}

	@Test
	public void voiceSearchPutsTheFirstResultInTheSearchText() {
		open(new Intent().putExtra(SearchAppsDialog.KEY_IS_VOICE_SEARCH, true));
		Intent request = shadowOf(screen).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("maps", "mops")));
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals("maps", ((TextView) screen.findViewById(R.id.txtSearch)).getText().toString());
		Host.await(() -> shown().equals(Arrays.asList("Maps")));
	}

	@Test
	public void withoutARecogniserOrAMarketAToastIsShown() {
		shadowOf(Host.app()).checkActivities(true);
		open(null).findViewById(R.id.btnVoiceSearch).performClick();
		assertEquals("Voice search is not available.", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btnSearchMarket).performClick();
		assertEquals(screen.getString(R.string.message_no_market), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketSearchViewsTheSearchText() {
		open(null);
		((TextView) screen.findViewById(R.id.txtSearch)).setText("maps");
		screen.findViewById(R.id.btnSearchMarket).performClick();
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=maps", market.getDataString());
	}

	@Test
	public void optionsMenuOpensSettingsSharesAndRates() {
		open(null);
		assertTrue(shadowOf(screen).clickMenuItem(R.id.settings));
		assertEquals(Settings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(screen).clickMenuItem(R.id.share));
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(screen.getString(R.string.share_body_message) + screen.getString(R.string.share_body_link),
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(shadowOf(screen).clickMenuItem(R.id.rate));
		assertEquals("market://details?id=" + screen.getPackageName(),
				shadowOf(screen).getNextStartedActivity().getDataString());
	}
}
