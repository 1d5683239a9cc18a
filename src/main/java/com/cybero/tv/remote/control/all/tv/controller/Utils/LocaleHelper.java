/*
 * Applies a language code by making its Locale the process-wide default and writing it into a copy
 * of the context's resource configuration, which updateConfiguration then installs.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the stored language (lang_pref: "" = English, else a language code) to a context's resources. */
public class LocaleHelper {

    public static void setLocale(String code, Context context) {
        Locale locale = new Locale(code == null || code.isEmpty() ? "en" : code);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
