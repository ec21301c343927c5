/*
 * Runs a home-screen widget whose taps go through a background service. A tap broadcasts to the
 * provider with no intent action and an ACTION_KEY code, which onReceive hands to
 * WidgetActionHandler. That service opens SearchAppsDialog in the matching mode, then rebuilds the
 * widget views with new one-shot click targets. System widget broadcasts carry an action and reach
 * onUpdate through the superclass, which starts the same service so the views get built.
 */
package com.ixvirex.android.quick_app_launcher.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;

public class AppOrganizerWidgetProvider extends AppWidgetProvider {
	public static final String ACTION_KEY = "ACTION_KEY";
	public static final int ACTION_SEARCH_APPS = 0;
	public static final int ACTION_VOICE_SEARCH = 1;
	public static final int ACTION_RECENT_APPS = 2;
	public static final int ACTION_APPS_MANAGER = 3;
	
	/**
	 * Set on each broadcast before dispatch, so onUpdate, reached through super.onReceive, passes
	 * on the code of the broadcast being handled.
	 */
	private int curAction = -1;
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	// System broadcasts carry no ACTION_KEY extra and yield 100, which matches no case in
    	// handleAction, so they only refresh the views.
    	this.curAction = intent.getIntExtra(ACTION_KEY, 100);
    	
    	// Click broadcasts built in getUpdateView set no action, so a non-null action marks a
    	// system widget event.
    	if (intent.getAction() != null) {	    	
    		super.onReceive(context, intent);
    	} else {
    		Intent i = new Intent(context, WidgetActionHandler.class);
    	    i.putExtra(ACTION_KEY, curAction);
    	    context.startService(i);
    	}
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent i = new Intent(context, WidgetActionHandler.class);
        i.putExtra(ACTION_KEY, curAction);
        context.startService(i);
    }

    public static class WidgetActionHandler extends IntentService {

        public WidgetActionHandler() {
            super("AppOrganizerWidgetProvider$WidgetActionHandler");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
        	handleAction(intent);        	
        	
        	// update widget view
        	ComponentName me = new ComponentName(this, AppOrganizerWidgetProvider.class);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this);
            // Applies to every instance of this provider's widget and replaces the spent click
            // intents with fresh ones.
            mgr.updateAppWidget(me, getUpdateView());
        }

        private void handleAction(Intent intent) {
        	int action = intent.getIntExtra(ACTION_KEY, -1);
        	boolean startActivity = true;
        	Intent i = null;
        	
        	switch (action) {
	        	case ACTION_SEARCH_APPS: {
	               	i = new Intent(this, SearchAppsDialog.class);
	               	i.putExtra(SearchAppsDialog.KEY_IS_VOICE_SEARCH, false);
	               	break;
	        	}
	               	
	        	case ACTION_VOICE_SEARCH: {
	        		i = new Intent(this, SearchAppsDialog.class);
	                i.putExtra(SearchAppsDialog.KEY_IS_VOICE_SEARCH, true);
	                break;
	        	}
	        		
	        	case ACTION_RECENT_APPS: {
	        		i = new Intent(this, SearchAppsDialog.class);
	                i.putExtra(SearchAppsDialog.KEY_IS_RECENT_APPS, true);
	                break;
	        	}
	        		
	        	// Covers ACTION_APPS_MANAGER, the -1 from a missing extra and the 100 from system
	        	// broadcasts; only the view refresh follows.
	        	default:
	        		startActivity = false;
	        		break;
        	}

            if (startActivity && i != null) {
            	// Required because the activity is started from a service context, which has no
            	// task of its own.
            	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
        
        private RemoteViews getUpdateView() {
        	// Get layout for widget
            RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.app_organizer_widget_layout);

            // Attach an on-click listener to the icon
            Intent i = new Intent(this, AppOrganizerWidgetProvider.class);
            i.putExtra(ACTION_KEY, ACTION_SEARCH_APPS);
            // FLAG_ONE_SHOT lets this fire once, which is why every handled intent rebuilds the
            // views. The distinct request codes 0, 1 and 2 keep the three broadcasts apart, since
            // extras alone do not make PendingIntents differ.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_ONE_SHOT);            
            updateViews.setOnClickPendingIntent(R.id.appWidget, pi);
            
            // register click event for voice search
            Intent voiceIntent = new Intent(this, AppOrganizerWidgetProvider.class);
            voiceIntent.putExtra(ACTION_KEY, ACTION_VOICE_SEARCH);
            pi = PendingIntent.getBroadcast(this, 1, voiceIntent, PendingIntent.FLAG_ONE_SHOT);            
            updateViews.setOnClickPendingIntent(R.id.icoVoiceSearch, pi);
            
            // register click event for recent apps
            Intent recentIntent = new Intent(this, AppOrganizerWidgetProvider.class);
            recentIntent.putExtra(ACTION_KEY, ACTION_RECENT_APPS);
            pi = PendingIntent.getBroadcast(this, 2, recentIntent, PendingIntent.FLAG_ONE_SHOT);            
            updateViews.setOnClickPendingIntent(R.id.icoRecentApps, pi);

            return updateViews;
        }

    }
}
