package database;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Test side of the recent-remotes database: Robolectric gives each test a new application, but the
 * RemoteDatabase singleton keeps the first one's database. clear() drops it; onWorker() runs DAO
 * calls off the main thread, as Room requires.
 */
public final class RecentRemotesState {
    private RecentRemotesState() {}

    public static void clear() {
        try {
            Field f = RemoteDatabase.class.getDeclaredField("instance");
            f.setAccessible(true);
            RemoteDatabase db = (RemoteDatabase) f.get(null);
            if (db != null) db.getAppDatabase().close();
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T onWorker(Callable<T> call) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            worker.shutdown();
        }
    }
}
