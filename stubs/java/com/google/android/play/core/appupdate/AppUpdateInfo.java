// Stand-in for Play Core 1.x's AppUpdateInfo: what the store knows of a newer version (none here).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    static final int UPDATE_NOT_AVAILABLE = 1;

    AppUpdateInfo() {}

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    /** No update, so no update type is allowed. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
