/*
 * Lazily creates and keeps one Room database named recent_remotes for the process.
 */
package database;

import android.content.Context;

import androidx.room.Room;

import com.cybero.tv.remote.control.all.tv.controller.RecentRemotes.MD_AppDatabase;

/** Holds the one recent-remotes database of the app. */
public class RemoteDatabase {
    private static RemoteDatabase instance;
    private final MD_AppDatabase appDatabase;

    private RemoteDatabase(Context context) {
        // The application context is used, so the singleton never holds on to an activity.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), MD_AppDatabase.class, "recent_remotes").build();
    }

    /**
     * Synchronized so two first calls cannot build two databases; contexts passed on later calls
     * are ignored.
     */
    public static synchronized RemoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDatabase(context);
        }
        return instance;
    }

    public MD_AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
