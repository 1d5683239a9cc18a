/*
 * Starts the Mobile Ads SDK through one shared instance and records completion in initialized, so
 * later initialize calls answer at once. reset clears that record.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/** Starts the Mobile Ads SDK and tells the caller when it is done. */
public class AdsInitializer {
    private static AdsInitializer instance;
    private boolean initialized;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) instance = new AdsInitializer();
        return instance;
    }

    /** Forgets an earlier start, so the next initialize starts the SDK again. */
    public void reset() {
        initialized = false;
    }

    /** Calls the listener once: at once when already started, otherwise when the SDK completes. */
    public void initialize(Activity activity, AdsInitListener listener) {
        if (initialized) {
            listener.onComplete(true);
            return;
        }
        // initialized is set only in the completion callback, so two calls made before completion
        // both start the SDK and both listeners are called.
        MobileAds.initialize(activity, status -> {
            initialized = true;
            listener.onComplete(true);
        });
    }
}
