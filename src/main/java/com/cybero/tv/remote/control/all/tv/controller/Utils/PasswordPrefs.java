/*
 * Lazily created singleton holding one boolean, "setIsPasswordConnected", in the preferences file
 * named by the app_name_pref string. The value defaults to false and is written asynchronously
 * with apply().
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybero.tv.remote.control.all.tv.controller.R;

public class PasswordPrefs {

    private static SharedPreferences preferences;
    public static PasswordPrefs instance;

    /**
     * Because preferences is static, only the first context that reaches this point opens the
     * file; later instances reuse it.
     */
    private PasswordPrefs(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
        }
    }

    public static PasswordPrefs getInstance(Context context) {
        if (instance == null || preferences == null) {
            instance = new PasswordPrefs(context);
        }
        return instance;
    }

    public boolean isPasswordConnected() {
        return preferences.getBoolean("setIsPasswordConnected", false);
    }

    public void setPasswordConnected(boolean value) {
        preferences.edit().putBoolean("setIsPasswordConnected", value).apply();
    }
}
