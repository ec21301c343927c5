/*
 * Keeps a single SQLite table of launchable installed apps and turns package-manager data and
 * query rows into AppInfo objects. Each static helper opens its own database through
 * DatabaseHelper, runs one delete, insert or query, and closes it again. getAppInfo builds an
 * instance only for packages that have a launch intent, and getRecentAppsResult runs recent tasks
 * through it. Instance Insert(SQLiteDatabase) writes one row in its own transaction and is shared
 * by both other Insert overloads. Equality and hashing use only the package name, so lists can
 * drop duplicates with indexOf.
 */
package com.ixvirex.android.quick_app_launcher;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.util.Log;

import com.ixvirex.android.quick_app_launcher.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implementing BaseColumns brings in _ID, which getCreateQuery uses as the integer primary key.
 */
public class AppInfo implements BaseColumns
{
    // Table name
    public static final String TABLE_NAME = "AppInfo";
    
    // Application specific
    public static final String PKG_NAME = "PKG_NAME";
    public static final String APP_NAME = "APP_NAME";
    public static final String VERSION_NAME = "VERSION_NAME";
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String ICON_RESOURCE_ID = "ICON_RESOURCE_ID";
    public static final String PUBLISHER = "PUBLISHER";
    public static final String SUB_CATEGORY = "SUB_CATEGORY";
    public static final String CATEGORY = "CATEGORY";

    // User Specific
    public static final String FREQUENCY = "FREQUENCY";
    public static final String RATING = "RATING";
    public static final String LAST_LAUNCHED_ON = "LAST_LAUNCHED_ON";
    public static final String INSTALLED_ON = "INSTALLED_ON";
    
    
    
    /**
     * The fields mirror the table columns, but installedOn and lastLaunchedOn live only in memory:
     * Insert never writes them and getAppInfoFromCursor never reads them.
     */
    private int versionCode;
    private String versionName;
    private int frequency;
    private String category;
    private String subCategory;
    private String publisher;
    private Calendar installedOn;
    private Calendar lastLaunchedOn;
    private String pkgName;
    private String appName;
    private String description;
    private int iconResourceId;
    private String rating;
    
    // delete all the applications stored in the database.
    public static void DeleteAll(Context cntx)
    {
    	DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try
        {
        	// A null where clause deletes every row. Any exception is swallowed, and the finally
        	// block still closes the database.
        	db.delete(AppInfo.TABLE_NAME, null, null);
        }
        catch (Exception e) 
        {
		}
        finally
        {
        	db.close();
        }
    }
    
    /**
     * All rows go through one open handle. Each Insert(db) commits its own transaction, so a
     * failing app leaves earlier rows stored, and the loop goes on to the next app.
     */
    public static void Insert(Context cntx, List<AppInfo> appInfos)
    {
    	DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        for (AppInfo appInfo : appInfos) 
        {
        	try
        	{
        		appInfo.Insert(db);
        	}
        	catch (Exception e) 
            {
    		}
		}
        db.close();
    }
    
    // fetch all the installed application in the database.
    public static List<AppInfo> getAllAppInfos(Context cntx)
    {
        List <AppInfo> res = null;
        DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor apps=null;
        // The list is created before the query runs, so an exception returns the rows read so far,
        // or an empty list, and never null.
        res = new ArrayList<AppInfo>();
        try
        {  
    	    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

    	    // specify the table 
    	    queryBuilder.setTables(TABLE_NAME);
    	    
    	    // set the cursor
    	    apps = queryBuilder.query(
    	    		    db,            // the database to query 
    	    		    null,    // the columns to return from the query
    	    		    null,     // the columns for the where clause
    	    		    null,         // the values for the where clause
    	    		    null,         // don't group the rows
    	    		    null,         // don't filter by row groups
    	    		    APP_NAME);  // The sort order
    	    
        	// A fresh cursor sits before the first row, so moveToNext is called before each read,
        	// once per counted row.
        	for(int i=0;i<apps.getCount();i++)
        	{
        		apps.moveToNext();
        		AppInfo newInfo = getAppInfoFromCursor(apps);
        		res.add(newInfo);
        	}
        }
        catch(Exception e)
        {}
        finally
        {
        	// The cursor is still null here if the query threw before returning.
        	if(apps!=null)
        		apps.close();
        	db.close();
        }
        return res;
    }

	/**
	 * Only name, package, version name and code, icon id and description are read back. Publisher,
	 * category, rating and frequency keep their defaults (null or 0) even though Insert stored
	 * them.
	 */
	private static AppInfo getAppInfoFromCursor(Cursor apps) 
	{
		AppInfo newInfo = new AppInfo();
		newInfo.setAppName(apps.getString(apps.getColumnIndex(AppInfo.APP_NAME)));
		newInfo.setPkgName(apps.getString(apps.getColumnIndex(AppInfo.PKG_NAME)));
		newInfo.setVersionName(apps.getString(apps.getColumnIndex(AppInfo.VERSION_NAME)));
		newInfo.setVersionCode(apps.getInt(apps.getColumnIndex(AppInfo.VERSION_CODE)));
		newInfo.setIconResourceId(apps.getInt(apps.getColumnIndex(AppInfo.ICON_RESOURCE_ID)));
		newInfo.setDescription(apps.getString(apps.getColumnIndex(AppInfo.DESCRIPTION)));
		return newInfo;
	}
    
    // Search the installed application database.
    public static List<AppInfo> getSearchResult(Context cntx, String searchString)
    {
        List <AppInfo> res = null;
        DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor apps = null;
        res = new ArrayList<AppInfo>();
        try
        {
    	    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

    	    // specify the table 
    	    queryBuilder.setTables(TABLE_NAME);
            
    	    // specify the where clause that will limit our results
    	    queryBuilder.appendWhere(APP_NAME + " like ");
    	    // The escaped pattern turns a search for "cam" into APP_NAME like '%cam%', which
    	    // matches names containing it anywhere. SQLite's LIKE ignores ASCII case by default.
    	    queryBuilder.appendWhereEscapeString("%" + searchString + "%");
    	    
    	    // set the cursor
    	    apps = queryBuilder.query(
    	    		    db,            // the database to query 
    	    		    null,    // the columns to return from the query
    	    		    null,     // the columns for the where clause
    	    		    null,         // the values for the where clause
    	    		    null,         // don't group the rows
    	    		    null,         // don't filter by row groups
    	    		    APP_NAME);  // The sort order
    	    
        	for(int i=0;i<apps.getCount();i++)
        	{
        		apps.moveToNext();
        		AppInfo newInfo = getAppInfoFromCursor(apps);
        		res.add(newInfo);
        	}
        }
        catch(Exception e)
        {}
        finally
        {
        	if(apps!=null)
        		apps.close();
        	db.close();
        }
        return res;
    }
    
    // Recent apps result
    private static final int MAX_RECENT_TASKS = 14;
	/**
	 * Asks for up to MAX_RECENT_TASKS recent tasks and skips this app's own package. Each
	 * remaining package goes through getAppInfo, so non-launchable ones become null and are
	 * dropped. Results keep the order of the recent-task list.
	 */
	public static List<AppInfo> getRecentAppsResult(Context cntx)
	{
		List  <AppInfo> res = new ArrayList<AppInfo>();
		try
		{
			final PackageManager pm = cntx.getPackageManager();
			ActivityManager am = (ActivityManager) cntx	.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(MAX_RECENT_TASKS, 0);
	
			{
				int numTasks = recentTasks.size();
				for (int i = 0; i < numTasks; ++i) 
				{
					ActivityManager.RecentTaskInfo task = recentTasks.get(i);
	
					String taskPackageName = task.baseIntent.getComponent().getPackageName();
					if (!taskPackageName.equalsIgnoreCase(cntx.getPackageName()))
					{
						AppInfo appInfo = getAppInfo(pm.getApplicationInfo(taskPackageName, PackageManager.GET_META_DATA), cntx);
						// indexOf relies on equals, which compares package names, so two tasks
						// from the same package give one entry.
						if (appInfo != null && res.indexOf(appInfo) == -1)
							res.add(appInfo);
					}
				}
			}
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// The try wraps the whole loop, so a package that can't be found ends the scan, and
			// the tasks found up to that point are returned.
			Log.e("QuickAppLauncher",e.getMessage());
		}
		catch (Exception e) 
		{
		}
		return res;
	}
	
	/**
	 * Returns null when the package can't be found or has no launch intent. Label, version and
	 * icon come from the freshly fetched PackageInfo, while the description comes from the
	 * ApplicationInfo passed in.
	 */
	public static AppInfo getAppInfo(ApplicationInfo app, Context c)
	{
		AppInfo newInfo = null;
		PackageInfo p;
		try 
		{
			p = c.getPackageManager().getPackageInfo(app.packageName, 0);
			if(isLaunchableApp(p,c))
			{
				newInfo = new AppInfo();
				newInfo.setAppName(p.applicationInfo.loadLabel(c.getPackageManager()).toString());
				newInfo.setPkgName(p.packageName);
				newInfo.setVersionName(p.versionName);
				newInfo.setVersionCode(p.versionCode);
				// This is a resource id inside the target app's own package, and it is 0 when the
				// app declares no icon.
				newInfo.setIconResourceId(p.applicationInfo.icon);
				CharSequence description = app.loadDescription(c.getPackageManager());
				newInfo.setDescription(description == null ? null : description.toString());
			}
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return newInfo;
	}
	
	private static boolean isLaunchableApp(PackageInfo pkgInfo, Context cntx)
	{
		// getLaunchIntentForPackage returns null for packages without a launcher entry point,
		// which leaves out services and background components.
		Intent launchIntent = cntx.getPackageManager().getLaunchIntentForPackage(pkgInfo.packageName);
		return launchIntent!=null;
	}

	/**
	 * setTransactionSuccessful runs only if nothing threw, so endTransaction in finally commits on
	 * success and rolls back otherwise. A true result means only that no exception occurred; the
	 * row id from insert is not checked.
	 */
	public boolean Insert(SQLiteDatabase db) 
	{
		try
		{
			db.beginTransaction();
	        // New value to be inserted
	        ContentValues newValues = new ContentValues();
	        
	        newValues.put(PKG_NAME, pkgName);
	        newValues.put(APP_NAME, appName);
	        newValues.put(VERSION_NAME, versionName);
	        newValues.put(VERSION_CODE, versionCode);
	        newValues.put(DESCRIPTION, description);
	        newValues.put(ICON_RESOURCE_ID, iconResourceId);
	        newValues.put(PUBLISHER, publisher);
	        newValues.put(SUB_CATEGORY, subCategory);
	        newValues.put(CATEGORY, category);
	        newValues.put(RATING, rating);
	        // No dates are written, so INSTALLED_ON and LAST_LAUNCHED_ON stay null in new rows.
	        newValues.put(FREQUENCY, frequency);
	        
	        
	        // Insert the row into your table
	        db.insert(TABLE_NAME, null, newValues);
	        db.setTransactionSuccessful();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return false;
        }
        finally
        {
        	db.endTransaction();
        }
	 // This return is reached only when the try finishes normally; the catch has already returned
	 // false after finally ran.
	 return true;
	}
	
	/**
	 * Opens and closes a connection for this one row, so bulk loads should use the list overload.
	 */
	public boolean Insert(Context cntx) 
	{
        DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean sucess = true;
		try 
		{
			sucess = Insert(db);
		} 
		catch (Exception e) 
		{
			sucess = false;
		}
		finally
		{
			db.close();
		}
        return sucess;
	}
	
    public boolean Remove(Context cntx)
    {
        DatabaseHelper dbHelper = new DatabaseHelper(cntx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean sucess = true;
        try
        {
        	db.beginTransaction();
	        // Removes every row for this package, including duplicates from repeated inserts. The
	        // result is still true when no row matched.
	        db.delete(TABLE_NAME, PKG_NAME+"='"+pkgName+"'", null);	        
			sucess = true;  	
			db.setTransactionSuccessful(); 	
		} 
        catch (Exception e) 
        {
        	sucess = false;
		}
        finally
        {
        	db.endTransaction();
        	db.close();
        }
		return sucess;
    }
    
    /**
     * The statement reads CREATE TABLE AppInfo (_id INTEGER PRIMARY KEY, PKG_NAME TEXT, ...).
     * PKG_NAME has no unique constraint, so inserting the same app twice stores two rows.
     */
    public static String getCreateQuery()
    {
    	return new StringBuilder("CREATE TABLE ")
    		.append(TABLE_NAME)
    		.append(" (")
    		.append(_ID)
    		.append(" INTEGER PRIMARY KEY,")
    		.append(PKG_NAME)
    		.append(" TEXT,")
    		.append(APP_NAME)
    		.append(" TEXT,")
    		.append(VERSION_CODE)
    		.append(" INTEGER,")
    		.append(VERSION_NAME)
    		.append(" TEXT,")
    		.append(PUBLISHER)
    		.append(" TEXT,")
    		.append(CATEGORY)
    		.append(" TEXT,")
    		.append(SUB_CATEGORY)
    		.append(" TEXT,")
    		.append(DESCRIPTION)
    		.append(" TEXT,")
    		.append(ICON_RESOURCE_ID)
    		.append(" INTEGER,")
    		.append(INSTALLED_ON)
    		.append(" DATETIME,")
    		.append(LAST_LAUNCHED_ON)
    		.append(" DATETIME,")
    		.append(FREQUENCY)
    		.append(" INTEGER,")
    		.append(RATING)
    		.append(" TEXT")
    	.append(");").toString();
    }

    public void prettyPrint()
	{
    	Log.v("",appName+"\t"+pkgName+"\t"+versionName+"\t"+versionCode);
	}

	public void setPkgName(String pkgName) 
	{
		this.pkgName = pkgName;
	}

	public String getPkgName() 
	{
		return pkgName;
	}

	public void setAppName(String appName) 
	{
		this.appName = appName;
	}

	public String getAppName() 
	{
		return appName;
	}

	public void setVersionName(String versionName) 
	{
		this.versionName = versionName;
	}

	public String getVersionName() 
	{
		return versionName;
	}

	public void setVersionCode(int versionCode) 
	{
		this.versionCode = versionCode;
	}

	public int getVersionCode() 
	{
		return versionCode;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setIconResourceId(int iconResourceId) 
	{
		this.iconResourceId = iconResourceId;
	}

	/**
	 * The stored int is widened to long on return.
	 */
	public long getIconResourceId() 
	{
		return iconResourceId;
	}

	public void setPublisher(String publisher) 
	{
		this.publisher = publisher;
	}

	public String getPublisher() 
	{
		return publisher;
	}

	public void setSubCategory(String subCategory) 
	{
		this.subCategory = subCategory;
	}

	public String getSubCategory() 
	{
		return subCategory;
	}

	public void setCategory(String category) 
	{
		this.category = category;
	}

	public String getCategory() 
	{
		return category;
	}

	public void setRating(String rating) 
	{
		this.rating = rating;
	}

	public String getRating() 
	{
		return rating;
	}

	public void setFrequency(int frequency) 
	{
		this.frequency = frequency;
	}

	public int getFrequency() 
	{
		return frequency;
	}

	public void setLastLaunchedOn(Calendar lastLaunchedOn) 
	{
		this.lastLaunchedOn = lastLaunchedOn;
	}

	public Calendar getLastLaunchedOn() 
	{
		return lastLaunchedOn;
	}

	public void setInstalledOn(Calendar installedOn) 
	{
		this.installedOn = installedOn;
	}

	public Calendar getInstalledOn() 
	{
		return installedOn;
	}
	
    // Override 'Object.hashCode'
	@Override
	public int hashCode() 
	{
		// This matches equals, since both use only pkgName. An instance with no package name set
		// throws NullPointerException here.
		return pkgName.hashCode();
	}
	
    // Override 'Object.equals'
	@Override
	public boolean equals(Object object) 
	{
		boolean equal =  false;
		// isInstance also accepts subclasses of AppInfo.
		if(object!=null && AppInfo.class.isInstance(object))
		{
			equal = pkgName.equals(((AppInfo) object).pkgName);
		}
		return equal;
	}
	
}
