package com.ixvirex.android.quick_app_launcher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvirex.android.quick_app_launcher.AppInfo;

/**
 * Opens the app's database, creating the AppInfo table on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "QuickAppLauncher.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context cntx)
	{
		super(cntx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(AppInfo.getCreateQuery());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + AppInfo.TABLE_NAME);
		onCreate(db);
	}
}
