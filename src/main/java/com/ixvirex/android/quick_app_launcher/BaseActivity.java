/*
 * Base activity whose share handler takes a View, so a layout onClick can bind to it. It sends
 * plain text built from two string resources through the system share chooser.
 */
package com.ixvirex.android.quick_app_launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BaseActivity extends Activity
{
	public void btnShare_Click(View view)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getString(R.string.share_body_message) + getString(R.string.share_body_link);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Recomending an app - \"" + getString(R.string.app_name)+"\"");
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_dialog_title)));
	}
}
