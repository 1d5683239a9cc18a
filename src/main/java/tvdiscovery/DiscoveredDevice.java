/*
 * Builds a discovered TV from the JSON its API root returns, keeping the uri and name it reports;
 * one static OkHttp client serves every request. fetch blocks on the search thread. requestInfo
 * starts its own thread, reads device.ip from the stored uri and posts the outcome to the main
 * thread.
 */
package tvdiscovery;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A TV found by DeviceSearch: its device-info URI (http://ip:8001/api/v2/) and name. */
public class DiscoveredDevice {
    private static final OkHttpClient client = new OkHttpClient();
    private final Uri uri;
    private final String name;

    private DiscoveredDevice(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public static DeviceSearch createSearch(Context context) {
        return new DeviceSearch();
    }

    /** Port of the TV's API: tvremote.samsung.port, else 8001. */
    public static int apiPort() {
        // The property is read on every call, so a change applies to the next request.
        return Integer.getInteger("tvremote.samsung.port", 8001);
    }

    static DiscoveredDevice fetch(String ip) throws Exception {
        JSONObject info = get("http://" + ip + ":" + apiPort() + "/api/v2/");
        // A reply without uri throws JSONException, so the search logs that device and skips it; a
        // missing name becomes an empty string.
        return new DiscoveredDevice(Uri.parse(info.getString("uri")), info.optString("name"));
    }

    private static JSONObject get(String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(url + ": " + response.code());
            return new JSONObject(response.body().string());
        }
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    /** Asks the TV for its description again; the callback runs on the main thread. */
    public void requestInfo(DeviceCallback<DeviceInfo> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject device = get(uri.toString()).getJSONObject("device");
                DeviceInfo result = new DeviceInfo(device.getString("ip"));
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // Any failure, including a missing device or ip field, reaches onError; the
                // concatenation turns a null message into "null".
                mainHandler.post(() -> callback.onError(new DeviceException("" + e.getMessage())));
            }
        }).start();
    }
}
