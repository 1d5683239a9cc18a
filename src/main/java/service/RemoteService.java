/*
 * Bound service that runs requests on one background thread in the order send was called, then
 * posts the body back to the main thread, or null when an IOException occurred. Callers reach the
 * instance through LocalBinder. After onDestroy shuts the executor down, queued requests still
 * finish, but a new send throws RejectedExecutionException.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.BaseRequest;

/** Bound service of the Roku remote: sends its requests one after another off the main thread. */
public class RemoteService extends Service {
    /** Default-preferences key of the Roku's connection URL, e.g. "http://192.0.2.7:8060". */
    public static final String PREF_DEVICE_URL = "roku_device_url";

    public interface Callback {
        /** Runs on the main thread; body is null when the request failed. */
        void onResult(byte[] body);
    }

    public class LocalBinder extends Binder {
        public RemoteService getService() {
            return RemoteService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public String getDeviceUrl() {
        // Null when no device URL was ever stored.
        return PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_DEVICE_URL, null);
    }

    public void send(BaseRequest request, Callback callback) {
        executor.execute(() -> {
            byte[] body = null;
            try {
                body = request.execute();
            } catch (IOException e) {
                // Only IOException is caught; it is logged and reported to the callback as a null
                // body.
                Log.w("RemoteService", request.getPath() + ": " + e.getMessage());
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            byte[] result = body;
            if (callback != null) mainHandler.post(() -> callback.onResult(result));
        });
    }
}
