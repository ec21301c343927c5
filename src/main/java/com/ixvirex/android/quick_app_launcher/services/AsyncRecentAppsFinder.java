/*
 * Runs the recent-apps lookup from AppInfo on a background thread and delivers the resulting list
 * to the IRecentAppsCallback on the UI thread.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvirex.android.quick_app_launcher.AppInfo;

import java.util.List;

public class AsyncRecentAppsFinder extends AsyncTask<String,Integer,List<AppInfo>> 
{
	
	/** Call back interface*/
	private IRecentAppsCallback callback = null;
	private Context context;
	
	public AsyncRecentAppsFinder(Context context, IRecentAppsCallback callback)
	{
	  this.callback = callback;	 
	  this.context = context;
	}
	
	@Override
	protected List<AppInfo> doInBackground(String... params) 
	{
			 
	  // Brief pause before the lookup; cancel(true) during it interrupts the sleep, and the
	  // cancelled check below then skips the lookup and returns null.
	  try{ Thread.sleep(100);	}catch (InterruptedException e) {e.printStackTrace(); }
	  
	  return  this.isCancelled() ? null :AppInfo.getRecentAppsResult(context);
	}
	
	@Override
	protected void onPostExecute(List<AppInfo> result) 
	{
	  // Reached only by tasks that were not cancelled, since AsyncTask routes cancelled ones to
	  // onCancelled; without a callback the result is dropped.
	  if (callback != null)
	  callback.FindRecentAppsCompleted(result);		
	  super.onPostExecute(result);
	}
	

	
	@Override
	protected void onPreExecute() 
	{	  
	  super.onPreExecute();
	}
	

	
}
