/*
 * Runs an app search for one query string on a background thread and passes the matches to an
 * ISearcherCallback on the UI thread.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvirex.android.quick_app_launcher.AppInfo;

import java.util.List;

public class AsyncSearcher extends AsyncTask<String,Integer,List<AppInfo>> {

	/** Call back interface */
	private ISearcherCallback callback = null;
	private Context context;

	public AsyncSearcher(Context context, ISearcherCallback callback) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	protected List<AppInfo> doInBackground(String... params) {
		// The query comes from the first execute(...) argument; executing with no arguments fails
		// here with an index error.
		String searchString = params[0];
		try {
			// If the task is cancelled during this 400 ms wait, isCancelled below returns true and
			// no search is performed.
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return this.isCancelled() ? null : AppInfo.getSearchResult(context,
				searchString);
	}

	@Override
	protected void onPostExecute(List<AppInfo> result) {
		if (callback != null)
			callback.SearchCompleted(result);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
