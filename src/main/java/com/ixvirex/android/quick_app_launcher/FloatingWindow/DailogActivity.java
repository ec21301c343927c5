package com.ixvirex.android.quick_app_launcher.FloatingWindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvirex.android.quick_app_launcher.Constant;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.components.AppGridAdapter;

/**
 * Lists the operations of R.array.menu_task_operation for the app in Constant.task and runs the
 * chosen one.
 */
public class DailogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_list);
		setTitle(Constant.task.getAppName());

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.menu_task_operation)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The operations read the app from the view's tag.
				view.setTag(Constant.task);
				if (position == 0)
					AppGridAdapter.LaunchSelectedApp(view, DailogActivity.this);
				else
					AppGridAdapter.ManageSelectedApp(view, DailogActivity.this);
			}
		});
	}
}
