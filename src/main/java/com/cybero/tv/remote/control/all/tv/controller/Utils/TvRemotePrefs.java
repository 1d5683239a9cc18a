/*
 * Reads and writes booleans in the "Tv_Remote_pref" preferences file, reopening it by name on
 * every call; the system returns the same SharedPreferences object for one name within a process.
 * setBoolean and saveBoolean behave the same: each removes the key and commits, then puts the new
 * value and commits, leaving the key holding value.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TvRemotePrefs {

    Context context;
    public SharedPreferences preferences;
    /**
     * The file name is fixed, so all instances share the same stored values whatever context is
     * passed in.
     */
    String prefName = "Tv_Remote_pref";
    SharedPreferences.Editor editor;

    public TvRemotePrefs(Context context) {
        this.context = context;
    }

    // Get boolean variables
    public boolean getBoolean(String key, boolean defaultValue){
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Unlike getBoolean, a missing key reads as true.
     */
    public boolean getBooleanOrTrue(String key) {//default value is true
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, true);
    }


    // Save boolean variables
    public void setBoolean(String key, boolean value) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
        editor.apply();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
        editor.apply();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
    }



}
