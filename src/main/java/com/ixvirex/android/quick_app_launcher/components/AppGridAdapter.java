/*
 * Adapts a list of AppInfo to GridView cells, each a transparent Button with the app's icon above
 * its name and the part matching the current search drawn in another color. Tapping a cell goes
 * through LaunchSelectedApp, which starts the app and finishes the hosting Activity.
 * ManageSelectedApp instead opens the system details screen for a package. Both static helpers
 * read the AppInfo from the view's tag, which getView sets on every call.
 */
package com.ixvirex.android.quick_app_launcher.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvirex.android.quick_app_launcher.AppInfo;
import com.ixvirex.android.quick_app_launcher.R;

import java.util.List;

public class AppGridAdapter extends BaseAdapter {
	List <AppInfo> lApps = null;
	private Activity mContext;
	private String searchString;

	public AppGridAdapter(Activity c, List <AppInfo>lApps,String curSearchString ) {
		mContext = c;
		this.lApps = lApps;
		this.searchString = curSearchString;
	}

	public int getCount() {
		return lApps.size();
	}

	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers take the app from a cell's tag
		// rather than from the adapter.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new Button for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		Button btn;
		AppInfo task = lApps.get(position);

		// A new button gets its listeners, size and styling once; a recycled convertView already
		// has them, so only its tag, text and icon are refreshed below.
		if (convertView == null) {
			btn = new Button(mContext);
			btn.setTag(task);
			if (task.getAppName() != null && task.getAppName() != "No result") {
				btn.setOnClickListener(new AppIconClickedListner());
				btn.setOnLongClickListener(new AppIconLongClickedListener());
			}

			// Cell size comes from the appgrid_cell_width and appgrid_cell_height dimensions, in
			// pixels.
			btn.setLayoutParams(new AbsListView.LayoutParams(
					mContext.getResources().getDimensionPixelSize(
							R.dimen.appgrid_cell_width),
							mContext.getResources().getDimensionPixelSize(
									R.dimen.appgrid_cell_height)));
			btn.setPadding(0, 2, 0, 2);
			// Make button blend in with background
			btn.setBackgroundColor(Color.TRANSPARENT);
			btn.setBackgroundResource(0);
			btn.setTextColor(Color.WHITE);
			btn.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			btn = (Button)convertView;
		}

		String title = task.getAppName();

		Drawable btnIcon;
		try {
			btnIcon = mContext.getPackageManager().getApplicationIcon(task.getPkgName());
		} catch (PackageManager.NameNotFoundException e) {
			btnIcon = mContext.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
		}

		// This matters for recycled buttons: the click listener reads the tag, so a stale tag
		// would launch the app previously shown in that cell.
		btn.setTag(task);
		setButtonAppearance(btn, title, btnIcon,searchString);
		return btn;
	}


	/**
	 * A package with no launch intent shows one short toast; any other exception while starting
	 * shows a different one.
	 */
	public static void LaunchSelectedApp(View v,Context mContext){
		AppInfo app = (AppInfo) v.getTag();

		Intent launchIntent = mContext.getPackageManager()
				.getLaunchIntentForPackage(app.getPkgName());

		try {
			if (launchIntent != null) {
				try {
					mContext.startActivity(launchIntent);
					Activity referer = (Activity) mContext;
					referer.finish();
				} catch (ClassCastException e) {
					// context is not an Activity, nothing to finish
				}

			} else {
				Toast.makeText(mContext,"This package in not launchable.", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(mContext,"Unable to launch this application.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void ManageSelectedApp(View v,Context mContext){
		AppInfo app = (AppInfo) v.getTag();
		
		if (app != null) {
			Intent intent = new Intent();
			String pkgName = app.getPkgName();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// A package URI such as package:com.example.app names the app whose settings page
			// opens.
			intent.setData(Uri.parse("package:" + pkgName));
			// The new-task flag starts the settings screen as its own task, apart from the
			// activity finished next.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			Activity referer = (Activity) mContext;
			referer.finish();

		}
	}
	
	
	/**
	 * searchString must be non-null, since it is lowercased. The match is found
	 * case-insensitively, but the colored text is cut from the original title, so its case is
	 * kept. Example: title "Google Maps" with search "map" gives index 7 and strPart "Map", so the
	 * title shows as Google, then Map in colored font, then s.
	 */
	private void setButtonAppearance(View theButton, String theTitle, Drawable icon,String searchString) {
		TextView tv = (TextView) theButton;
		tv.setTextSize(13);
		String formatedText = theTitle.toLowerCase();
		String s = searchString.toLowerCase();
		int startIndex = formatedText.indexOf(s);
		int len;
		String strPart;
		if(startIndex!=-1){
			len = s.length();
			strPart = theTitle.substring(startIndex, startIndex + len);
			// replace changes every occurrence of strPart in the title, not only the one at
			// startIndex.
			tv.setText(Html.fromHtml(theTitle.replace(strPart,
					"<font color=\"#91DEF7\">" + strPart + "</font>")),
					TextView.BufferType.SPANNABLE);
		}else{
			tv.setText(theTitle);	
		}
		
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		if (icon != null) {
			// setCompoundDrawables uses these bounds, taken in pixels from app_icon_width and
			// app_icon_height.
			icon.setBounds(0, 0, mContext.getResources()
					.getDimensionPixelSize(R.dimen.app_icon_width), mContext
					.getResources().getDimensionPixelSize(R.dimen.app_icon_height));
		}

		tv.setCompoundDrawables(null, icon, null, null);
	}

	final class AppIconClickedListner implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			LaunchSelectedApp(v,mContext);
		}
	};

	final class AppIconLongClickedListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			// Returning false leaves the long click unconsumed.
			Toast.makeText(mContext, "HELLO", Toast.LENGTH_LONG).show();

			return false;
		}

	};
}
