/*
 * Static accessors over the private "atv_remote_prefs" preferences file. Setters use apply, which
 * updates the in-memory values at once and writes to disk later. keepServiceAlive is the one value
 * kept only in memory, so it returns to false when the process restarts.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.devices.DeviceEndpoint;

/** Consent flags, the chosen TV and the chosen input layout of the four-character-code remote. */
public final class TosPreferences {
    /** When true, leaving the remote screen keeps the connection service running. */
    public static boolean keepServiceAlive = false;

    private TosPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("atv_remote_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isTosAccepted(Context context) {
        // Both consent flags read false until they are set.
        return prefs(context).getBoolean("tos_accepted", false);
    }

    public static void setTosAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("tos_accepted", accepted).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean("privacy_accepted", false);
    }

    public static void setPrivacyAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("privacy_accepted", accepted).apply();
    }

    /** Null when none is stored or the stored one can no longer be reached (Bluetooth gone). */
    public static DeviceEndpoint getSelectedDevice(Context context) {
        String uri = prefs(context).getString("selected_device", null);
        try {
            // A stored string that DeviceEndpoint.fromUri rejects with a runtime exception reads
            // as no device, as does a missing key.
            return uri == null ? null : DeviceEndpoint.fromUri(Uri.parse(uri));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setSelectedDevice(Context context, DeviceEndpoint device) {
        // Passing null stores null, which SharedPreferences treats as removing the key, so the
        // next read returns null.
        prefs(context).edit().putString("selected_device", device == null ? null : device.toUri().toString()).apply();
    }

    /** 0 d-pad, 1 trackpad, 2 gamepad. */
    public static int getConnectionMode(Context context) {
        // Reads 0, the d-pad, when no mode was saved.
        return prefs(context).getInt("connection_mode", 0);
    }

    public static void setConnectionMode(Context context, int mode) {
        prefs(context).edit().putInt("connection_mode", mode).apply();
    }
}
