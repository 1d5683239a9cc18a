/*
 * Stores one address in its own private preferences file. Every getInstance call makes a new
 * wrapper over the same file, so all of them see the same value.
 */
package tvremote;

import android.content.Context;
import android.content.SharedPreferences;

/** The address of the last TV reached, so that the next connection to it skips pairing. */
public class LastDevicePrefs {
    private final SharedPreferences preferences;

    private LastDevicePrefs(Context context) {
        preferences = context.getSharedPreferences("last_tv_device", Context.MODE_PRIVATE);
    }

    public static LastDevicePrefs getInstance(Context context) {
        return new LastDevicePrefs(context);
    }

    public String getLastIp() {
        // An empty string, not null, when nothing was stored.
        return preferences.getString("last_ip", "");
    }

    public void setLastIp(String ip) {
        preferences.edit().putString("last_ip", ip).apply();
    }
}
