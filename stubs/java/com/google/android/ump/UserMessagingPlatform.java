// Stand-in for the User Messaging Platform: this device is outside the consent regions, so consent is not required and no form shows.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    /** The update finds consent not required. */
    public static ConsentInformation getConsentInformation(Context context) {
        // The parameters are ignored and onFailure is never called here, while the UMP SDK asks a
        // server and can fail.
        return (activity, params, onSuccess, onFailure) ->
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Shows the form only when consent is required and not yet given: never here. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
