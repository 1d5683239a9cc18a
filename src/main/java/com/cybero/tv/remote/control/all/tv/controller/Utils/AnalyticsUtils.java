/*
 * Logs a Firebase Analytics event whose bundle holds one parameter named after the event with the
 * value "1"; any exception is swallowed, so logging never breaks the caller.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {
    public static void logEvent(Context context, String eventName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(eventName, "1");
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        } catch (Exception ignored) {
        }
    }
}
