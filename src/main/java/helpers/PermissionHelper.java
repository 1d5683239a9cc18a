/*
 * Two entitlement flags kept in a private preferences file. Each getter reads the stored value and
 * falls back to false when nothing was ever written. Each setter writes with apply, so the
 * in-memory value changes at once and the disk write happens later.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Premium store: the entitlements the billing answers last recorded (subscription, lifetime purchase). */
public class PermissionHelper {

    private static final String FILE = "premium_store";
    private final SharedPreferences prefs;

    public PermissionHelper(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("subscribed", false);
    }

    public boolean isPurchased() {
        return prefs.getBoolean("purchased", false);
    }

    public void setSubscribed(boolean value) {
        prefs.edit().putBoolean("subscribed", value).apply();
    }

    public void setPurchased(boolean value) {
        prefs.edit().putBoolean("purchased", value).apply();
    }
}
