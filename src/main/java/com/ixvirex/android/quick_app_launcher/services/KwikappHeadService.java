/*
 * Floating launcher icon added as a window-manager overlay. onCreate adds the icon, records the
 * screen size in Constant, and starts a 100 ms timer. The timer shows the icon only while the home
 * screen is in front and stops the service when the QuickAppLauncherHead setting is off. Dragging
 * moves the icon and releasing snaps it to the left or right edge. A tap opens SearchAppsDialog
 * and a long press opens RingActivity. onDestroy cancels the timer and removes the overlay.
 */
package com.ixvirex.android.quick_app_launcher.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixvirex.android.quick_app_launcher.Constant;
import com.ixvirex.android.quick_app_launcher.DetectHome;
import com.ixvirex.android.quick_app_launcher.FloatingWindow.RingActivity;
import com.ixvirex.android.quick_app_launcher.R;
import com.ixvirex.android.quick_app_launcher.SearchAppsDialog;
import com.ixvirex.android.quick_app_launcher.Settings;

import java.util.Timer;
import java.util.TimerTask;

public class KwikappHeadService extends Service {
	private WindowManager windowManager;
	ImageView chatHead = null;
	Timer timer = new Timer();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		chatHead = new ImageView(this);

		Constant.isInMainActivity = false;
		
		WindowManager Manager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
		// Screen size is stored globally, and the snapping code below uses Constant.DEVICE_WIDTH
		// as the right edge.
		int width = Manager.getDefaultDisplay().getWidth();
		int height = Manager.getDefaultDisplay().getHeight();
		Constant.DEVICE_WIDTH = width;
		Constant.DEVICE_HEIGHT = height;
		
		// Called before the timer starts, because each tick reads Settings.QuickAppLauncherHead.
		Settings.GetPreferences(this);
		
		// add the head to the window manager
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

		// Starts 100 px below the top-left corner; the touch handler edits this same params
		// object.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = 0;
		params.y = 100;
		windowManager.addView(chatHead, params);
		activity= new Activity();
		
		 
		
		 
        
        // show the head only while the home screen is in front
        timer.scheduleAtFixedRate(new TimerTask() { 
            @Override 
            public void run() { 
            	
            	// Checked every 100 ms; when the setting is on, calling startService on this
            	// already running service only triggers onStartCommand again.
            	if(!Settings.QuickAppLauncherHead)
            		stopService(new Intent(getApplication(), KwikappHeadService.class));
            	else
            		startService(new Intent(getApplication(), KwikappHeadService.class));
            	
                // The timer runs on its own thread, so visibility changes are posted through
                // runOnUiThread.
                if(DetectHome.isHomeRunning(getApplicationContext()))
                {                 if(activity!=null)
            	  activity.runOnUiThread(new Runnable() {
					public void run() {
						chatHead.setVisibility(View.VISIBLE);
						chatHead.setImageResource(R.drawable.app_notification_icon);
					}
				  });
                }
                else
                {
                	activity.runOnUiThread(new Runnable() {					 
      					public void run() { 
      						chatHead.setVisibility(View.GONE); 
      					}
      				  });
                }
                 
            }
            
        }, 0, 100); 
          
        
        
		try {
		    
		
		// dragging moves the head, releasing snaps it to the nearest side
		chatHead.setOnTouchListener(new View.OnTouchListener() {
			private int initialX;
			private int initialY;
			private float initialTouchX;
			private float initialTouchY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				
				
				case MotionEvent.ACTION_DOWN:
					 
					initialX = params.x;
					initialY = params.y;
					initialTouchX = event.getRawX();
					initialTouchY = event.getRawY(); 

				 	
				case MotionEvent.ACTION_UP:
					
					
					chatHead.setImageResource(R.drawable.app_notification_icon);
					
					// Snap on release: with a width of 1080, x = 400 goes to 0 and x = 700 goes to
					// 1080.
					if(params.x < Constant.DEVICE_WIDTH /2)
						params.x=0;
					else
						params.x=Constant.DEVICE_WIDTH;
					
					
					
					windowManager.updateViewLayout(chatHead, params);
					break;

				case MotionEvent.ACTION_MOVE:
					// Offsets are relative to the press. Starting at (0, 100), with the press at
					// raw (50, 300) and the finger now at (250, 500), the new position is (200,
					// 300).
					params.x = initialX + (int) (event.getRawX() - initialTouchX);
					params.y = initialY + (int) (event.getRawY() - initialTouchY);
					// Within 20 px of either edge the notification icon is shown; elsewhere the
					// chat-head icon is shown.
					if(params.x > (Constant.DEVICE_WIDTH - 20))
						chatHead.setImageResource(R.drawable.app_notification_icon);
					else if(params.x <  20)
						chatHead.setImageResource(R.drawable.app_notification_icon);
					else
					    chatHead.setImageResource(R.drawable.app_chathead_icon);
					windowManager.updateViewLayout(chatHead, params);
					break;
				}
				// Returning false leaves the event unconsumed, so the click and long-click
				// listeners still fire.
				return false;
			}
		});
		}
		catch(Exception ex)
		{
			
		
		}

		chatHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent(getApplicationContext(),
						SearchAppsDialog.class);
				// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});
		
		chatHead.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						RingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
				
				// Returning true consumes the long press, so the tap handler does not also open
				// the search dialog.
				return true;
			}
		});

	}
	 Activity activity;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further ticks from touching the view that is removed next.
		timer.cancel();
		if (chatHead != null) {
			windowManager.removeView(chatHead);
		}
	}
}
