/*
 * Callback that receives the search results produced by AsyncSearcher.
 */
package com.ixvirex.android.quick_app_launcher.services;

import com.ixvirex.android.quick_app_launcher.AppInfo;

import java.util.List;

public interface ISearcherCallback
{

  public void SearchCompleted(List<AppInfo> result);
}
