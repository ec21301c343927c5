/*
 * Shows recently used apps as a ring-shaped arc menu in a short-lived overlay activity. onCreate
 * inflates the layout, starts AsyncRecentAppsFinder with this activity as its callback, and
 * schedules the activity to close after five seconds. When the finder reports back through
 * FindRecentAppsCompleted, initArcMenu adds up to ten items. A tap launches the app, or the search
 * dialog for the tenth item. A long press stores the app in Constant.task and opens
 * DailogActivity.
 */
package com.ixvirex.android.quick_app_launcher.FloatingWindow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.capricorn.ArcMenu;
import com.ixvirex.android.quick_app_launcher.AppInfo;
import com.ixvirex.android.quick_app_launcher.Constant;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;
import com.ixvirex.android.quick_app_launcher.services.AsyncRecentAppsFinder;
import com.ixvirex.android.quick_app_launcher.services.IRecentAppsCallback;

import java.util.ArrayList;
import java.util.List;

public class RingActivity extends Activity implements IRecentAppsCallback {
	ArcMenu arcMenu2;
	
	AsyncRecentAppsFinder asyncRecentAppsFinder;
	/**
	 * Reassigned on every loop pass in initArcMenu, so it ends up holding the last app processed;
	 * the listeners read from the list by position instead.
	 */
	AppInfo task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floating_window);
		overridePendingTransition(R.anim.fade_in, 0);
		arcMenu2 = (ArcMenu) findViewById(R.id.arc_menu_2);

		asyncRecentAppsFinder = new AsyncRecentAppsFinder(this, this);
		asyncRecentAppsFinder.execute();
		
		try {
			finishActivityAfterFiveSecond();
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}		
	}

	
	/**
	 * Indexes 0 to 8 get the package's own icon, index 9 gets the "more" drawable, and at index 10
	 * the method returns, so at most ten items are added; for example, 14 apps give items 0 to 9.
	 * If getApplicationIcon throws for a package, that item falls back to the "more" drawable.
	 */
	private void initArcMenu(ArcMenu menu, final ArrayList<AppInfo> appinfo) {
		final int itemCount = appinfo.size();
		
		for (int i = 0; i < itemCount; i++) {
			task = appinfo.get(i);
			
			Drawable icon = null;
			try {
				// The first nine items show app icons, the tenth opens the search
				if (i<=8)
				{
				PackageManager pm=getApplication().getPackageManager();
		        icon = pm.getApplicationIcon(task.getPkgName());
				}
				  if (i==9)
				  {
					  icon = getApplication().getResources().getDrawable(R.drawable.rsz_circle_more_detail);
				  }
				  if(i>9)
				  {
					  return;
				  }
			} catch (Exception e) {
				icon = getApplication().getResources().getDrawable(R.drawable.rsz_circle_more_detail);   
			}
			
				ImageView item = new ImageView(this);
				item.setImageDrawable(icon);
				// Final copy of the loop index, so each listener keeps the position it was created
				// for.
				final int position = i;
				menu.addLongClickItem(item, new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						if (position!=itemCount)
						{
							Intent loadMainActivity = new Intent (getApplicationContext(), DailogActivity.class);
							// Constant.task is the hand-off to DailogActivity, so it must be set
							// before the activity starts.
							Constant.task=appinfo.get(position);						
							// NEW_TASK is set because the intent is built from the application
							// context.
							loadMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(loadMainActivity);
						}
						  return true;
					}
				});
								
				menu.addItem(item, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Position 9 is the "more" slot; it opens the search dialog even though
						// the list also has an app at that index.
						if (position==9)
						{						
							Intent loadMainActivity2 = new Intent(getApplication(), SearchAppsDialog.class);
							loadMainActivity2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							loadMainActivity2.putExtra("DATA", "callingsearch");
							startActivity(loadMainActivity2);
						}
						else
						{
							PackageManager manager = getPackageManager();
							try {
								Intent i = manager
										.getLaunchIntentForPackage(appinfo
												.get(position).getPkgName());
								// An app with no launcher entry is treated as not found, and the
								// exception is swallowed, so the tap does nothing.
								if (i == null) {
									throw new PackageManager.NameNotFoundException();
								}
								i.addCategory(Intent.CATEGORY_LAUNCHER);
								startActivity(i);
							} catch (PackageManager.NameNotFoundException e) {
								
							}
						}
					}
				});
			
		}
}

	@Override
	public void FindRecentAppsCompleted(List<AppInfo> appInfos) {
		// The cast throws ClassCastException if the finder hands back a List that is not an
		// ArrayList.
		ArrayList<AppInfo> appInfo = (ArrayList<AppInfo>) appInfos;
		initArcMenu(arcMenu2, appInfo);
	}

	
	/**
	 * The Handler binds to the calling thread's looper, the main thread from onCreate. After 5000
	 * ms it finishes the activity with a fade-out.
	 */
	public void finishActivityAfterFiveSecond() throws InterruptedException
    { 
        new Handler().postDelayed(new Runnable(){
			public void run(){
				RingActivity.this.finish();
				overridePendingTransition(0, R.anim.fade_out);				
				}
			
        }, 5000);        
    }

	/**
	 * The public method with a single View parameter matches the signature a layout onClick
	 * attribute needs; it closes the overlay.
	 */
	public void forFloatingWindow (View view)
	{
		finish();
	}
	
	@Override
	protected void onPause() {
			super.onPause();
	}

	}
