/*
 * Refreshes the ad-consent information, then shows the consent form only if one is required;
 * failures at either step are only logged.
 */
package db;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the User Messaging Platform for the user's consent to ads, showing its form when one is required. */
public class ConsentManager {
    private static final String TAG = "ConsentManager";

    public static void init(Activity activity) {
        // init returns at once; the outcome arrives later through these callbacks, which report
        // nothing back to the caller.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> {
                    if (error != null) Log.w(TAG, error.getMessage());
                }),
                error -> Log.w(TAG, error.getMessage()));
    }
}
