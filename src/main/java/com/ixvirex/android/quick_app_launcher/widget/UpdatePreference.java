/*
 * Declares two no-argument callbacks that an implementer supplies for success and failure.
 */
package com.ixvirex.android.quick_app_launcher.widget;

public interface UpdatePreference {
	public void onSuccess();
	public void onFail();
}
