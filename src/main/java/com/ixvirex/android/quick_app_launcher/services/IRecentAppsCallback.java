/*
 * Callback that receives the recent-apps list produced by AsyncRecentAppsFinder.
 */
package com.ixvirex.android.quick_app_launcher.services;

import com.ixvirex.android.quick_app_launcher.AppInfo;

import java.util.List;

public interface IRecentAppsCallback
{
  public void FindRecentAppsCompleted(List<AppInfo> result);
}
