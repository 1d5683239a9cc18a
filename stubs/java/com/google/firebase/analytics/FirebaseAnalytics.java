// Stand-in for Firebase Analytics: logs each event (tag "FA"), dropping invalid names as the SDK does.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Names are 1 to 40 letters, digits or underscores, starting with a letter; others are dropped. */
    public void logEvent(String name, Bundle params) {
        // Reserved prefixes such as firebase_ or google_ pass this check, though the SDK drops
        // those events.
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w("FA", "Event dropped, invalid name: " + name);
            return;
        }
        Log.i("FA", "Logging event: " + name + " " + params);
    }
}
