/*
 * Keeps three string-keyed maps of icons, titles and resolved activity entries on the Application
 * object, so every component that reaches the application instance sees the same data. onCreate
 * runs init(false) once, which creates any map still null. The getters return the stored map
 * objects themselves, so changes made by a caller are seen by all others.
 */
package com.ixvirex.android.quick_app_launcher;

import android.app.Application;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;

public class RecentData extends Application {
    private HashMap<String, Drawable> iconMap;
    private HashMap<String, String> titleMap;
    private HashMap<String, ResolveInfo> activityInfoMap;

    public HashMap<String, Drawable> getIconMap() {
        return iconMap;
    }

    public void setIconMap(HashMap<String, Drawable> iconMap) {
        this.iconMap = iconMap;
    }

    public HashMap<String, String> getTitleMap() {
        return titleMap;
    }

    public void setTitleMap(HashMap<String, String> titleMap) {
        this.titleMap = titleMap;
    }

    public HashMap<String, ResolveInfo> getActivityInfoMap() {
        return activityInfoMap;
    }

    public void setActivityInfoMap(HashMap<String, ResolveInfo> activityInfoMap) {
        this.activityInfoMap = activityInfoMap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init(false);
    }

    /**
     * Can be called again safely: a map that already exists, whether built here or passed to a
     * setter, is kept with its contents.
     */
    public void init(boolean debug) {

        if (activityInfoMap == null) activityInfoMap = new HashMap<String, ResolveInfo>(45);
        if (titleMap == null) titleMap = new HashMap<String, String>(45);
        if (iconMap == null) iconMap = new HashMap<String, Drawable>(45);
        // These sizes are only used by the debug log line below; with debug false they are
        // computed and discarded.
        int im = iconMap.size();
        int tm = titleMap.size();
        int am = activityInfoMap.size();

        if (debug)
            Log.i(RecentData.class.getName(), "Sizes. iconMap=" + im + " titleMap=" + tm + " activityInfoMap=" + am);
    }
}
