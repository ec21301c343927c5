/*
 * Shows apps as tappable icon buttons in a GridView, with a no-result text and a progress bar, all
 * from the inflated apps_grid layout. setDataSource is the main path: it hands the list to an
 * AppGridAdapter and shows either the grid or the text, depending on whether the list is empty.
 * renderButtonsGrid instead builds up to fifteen Buttons itself from the list last passed to
 * setDataSource, so it needs that call first. createButtonGrid then feeds those buttons to the
 * grid through an inline adapter. Tapping one of those buttons launches its package and finishes
 * the hosting activity.
 */
package com.ixvirex.android.quick_app_launcher.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvirex.android.quick_app_launcher.AppInfo;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.RecentData;

import java.util.List;

public class AppGrid extends RelativeLayout{

	/**
	 * Upper bound on how many buttons renderButtonsGrid builds, however long the list is.
	 */
	private static final int NUM_BUTTONS = 15;
	boolean DEBUG;
	List<AppInfo> lApps = null;
	RecentData cache;
	private TextView txtNoResult;
	/**
	 * Icon edge length in pixels, used as the drawable bounds of each built button.
	 */
	int mIconSize = 72;
	GridView grid = null;
	/**
	 * Holds the prebuilt buttons in order; slots after the last built button stay null, and
	 * createButtonGrid stops at the first null.
	 */
	private View[] mButtons = new View[NUM_BUTTONS];
	Context context;

	public AppGrid(Context ctxt,AttributeSet attrs) {
		super(ctxt,attrs);
		context = ctxt;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.apps_grid, this, true);

		grid = (GridView) findViewById(R.id.appsGrid);
		this.txtNoResult = (TextView) findViewById(R.id.txtNoResult);
		// The context is cast to Activity to register the grid for a context menu; this is skipped
		// in edit mode, as in a layout preview.
		if (!grid.isInEditMode()) {
			((Activity)context).registerForContextMenu(grid);
		}
	}

	/**
	 * Returns true only when the list holds at least one app; the adapter is replaced in both
	 * cases, so an empty list also clears what the grid showed.
	 */
	public boolean setDataSource(List<AppInfo> appList,String curSearchString) {
		boolean retVal = false;
		lApps = appList;
		grid.setAdapter(new AppGridAdapter((Activity)context, this.lApps,curSearchString));
		if (lApps.size() > 0) {
			grid.setVisibility(View.VISIBLE);
			this.txtNoResult.setVisibility(View.GONE);
			retVal = true;
		}
		else {
			grid.setVisibility(View.GONE);
			this.txtNoResult.setVisibility(View.VISIBLE);
		}

		return retVal;
	}

	public void renderButtonsGrid() {
		CharSequence title;
		Drawable btnIcon;

		int numTasks = lApps.size();
		// The array is sized to the list, but only the first NUM_BUTTONS slots can be filled; with
		// 20 apps it has 20 slots and at most 15 buttons.
		mButtons = new View[numTasks];
		int buttonPos = 0;

		for (int i=0; i < numTasks && buttonPos < NUM_BUTTONS; ++i) {
			AppInfo task = lApps.get(i);

			title = task.getAppName();

			try {
				btnIcon = context.getPackageManager().getApplicationIcon(task.getPkgName());
			} catch (PackageManager.NameNotFoundException e) {
				btnIcon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
			}

			// Apps with no name are skipped without advancing buttonPos, so the next app takes
			// that slot and no gap is left.
			if (title == null || title.length() == 0) continue;
			if (btnIcon == null) continue;

			Button bu = new Button(context);
			mButtons[buttonPos] = bu;
			// register the selected activity
			bu.setTag(task); 
			bu.setOnClickListener(new AppIconClickedListner());

			setButtonAppearance(bu, (String) title, btnIcon);

			// Make button blend in with background
			bu.setBackgroundColor(Color.TRANSPARENT);
			bu.setBackgroundResource(0);
			bu.setTextColor(Color.WHITE);
			bu.setGravity(Gravity.CENTER_HORIZONTAL);
			bu.setLines(2);

			bu.setVisibility(View.VISIBLE);
			bu.setPressed(false);
			bu.clearFocus();

			++buttonPos;
		}
		// With no buttons built, the grid keeps whatever it showed before.
		if (buttonPos > 0) {
			createButtonGrid();
		}
	}

	private void showNotFoundText() {
		grid.removeAllViewsInLayout();

		TableRow row = new TableRow(context);

		TextView t = new TextView(context);
		t.setTextColor(Color.WHITE);
		t.setText(" No Apps Found ");
		t.setTextSize(14);
		t.setVisibility(View.VISIBLE);
		t.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		row.addView(t);

		grid.addView(row);

		grid.postInvalidate();
		grid.forceLayout();
		grid.setVisibility(View.VISIBLE);
	}

	private void setButtonAppearance(View theButton, String theTitle, Drawable icon) {
		TextView tv = (TextView) theButton;
		tv.setText(theTitle);
		tv.setTextSize(12);
		if (icon != null)
			icon.setBounds(0, 0, mIconSize, mIconSize);
		tv.setCompoundDrawables(null, icon, null, null);
	}

	private void createButtonGrid() {
		grid.removeAllViewsInLayout();
		grid.setClipChildren(false);

		// Fixed at 0, so numColumns is always 4 here.
		int orientation = 0;
		int numColumns = (0 == orientation)
				? 4 : 6;

				// Add the views one-by-one.
				int colNum = 0;
				TableRow tr = new TableRow(context);

				int buts = mButtons.length;
				// Stops at the first null slot, so only buttons built by renderButtonsGrid are
				// visited.
				for (int i = 0; i < buts && mButtons != null && mButtons[i] != null; ++i) {
					if (colNum == 0) {
						tr = new TableRow(context);
					}

					mButtons[i]
							.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
					++colNum;

					// Refresh the grid at the end of each row.
					if (colNum == numColumns || i == buts - 1
							|| mButtons[i + 1] == null) {

						grid.postInvalidate();
						grid.forceLayout();
						colNum = 0;
					}
				}
				// A GridView takes no children of its own, so an adapter hands it the buttons.
				final View[] shown = mButtons;
				// The captured array keeps this adapter showing these buttons even if mButtons is
				// later replaced.
				grid.setAdapter(new BaseAdapter() {
					public int getCount() {
						int count = 0;
						while (count < shown.length && shown[count] != null) ++count;
						return count;
					}
					public Object getItem(int position) { return shown[position].getTag(); }
					public long getItemId(int position) { return position; }
					// Returns the prebuilt button and ignores convertView, so each position always
					// shows its own button.
					public View getView(int position, View convertView, ViewGroup parent) { return shown[position]; }
				});
				grid.setVisibility(View.VISIBLE);
	}	

	public void showLoading(){
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.pbAppGrid);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideLoading(){
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.pbAppGrid);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Launches the tapped app by the package in its tag; a missing launch intent, or an exception
	 * while launching, shows a toast instead.
	 */
	final class AppIconClickedListner implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppInfo task = (AppInfo) v.getTag();

			Intent launchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(task.getPkgName());

			try {
				if (launchIntent != null) {
					try {
						context.startActivity(launchIntent);
						Activity referer = (Activity) context;
						// Closes the hosting screen once the target app has been started.
						referer.finish();
					} catch (ClassCastException e) {
						// context is not an Activity, nothing to finish
					}

				} else {
					Toast.makeText(context,
							"This package in not launchable.", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Toast.makeText(context,
						"Unable to launch this application.", Toast.LENGTH_SHORT)
						.show();
			}

		}
	};
}
