// Stand-in for Play Core 1.x's AppUpdateManagerFactory: the store has no newer version of the app.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(new AppUpdateInfo());
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
                // Unlike Play Core, this starts no update screen and ignores the activity and
                // request code; it only returns isUpdateTypeAllowed.
                return info.isUpdateTypeAllowed(appUpdateType);
            }
        };
    }
}
