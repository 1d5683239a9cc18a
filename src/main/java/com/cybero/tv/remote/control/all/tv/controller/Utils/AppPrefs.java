/*
 * A single process-wide instance wraps the preferences file named by the app_pref_name string.
 * Every method takes a Context but uses it only to open that file on the first call; later calls
 * reuse the cached SharedPreferences. Writes go through commit(), which waits for the disk write,
 * and the editor field is replaced on each write.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybero.tv.remote.control.all.tv.controller.R;

public class AppPrefs {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static AppPrefs instance =  new AppPrefs();
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    private AppPrefs()
    {

    }
    public static  AppPrefs getInstance()
    {

        return instance;
    }
    public void remove(String key, Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        editor = preferences.edit();
        editor.remove(key);
        // commit returns whether the write succeeded; the result is not checked.
        editor.commit();
    }
    /**
     * Returns a boxed Boolean built from a primitive, so the result is never null.
     */
    public Boolean getBoolean (String key,boolean defValue, Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key,int defValue, Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        return preferences.getInt(key, defValue);
    }

    public String getString(String key,String defValue, Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defValue);
    }
    /**
     * A null value throws NullPointerException when unboxed into the editor's putBoolean.
     */
    public void putBoolean(String key, Boolean value, Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();



    }


    public void putString(String key, String value, Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }

        editor = preferences.edit();
        // A null value removes the key, because SharedPreferences.Editor treats putString with
        // null like remove.
        editor.putString(key, value);
        editor.commit();

    }





}
