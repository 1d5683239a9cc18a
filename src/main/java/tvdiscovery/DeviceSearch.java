/*
 * Runs one SSDP search for a fixed target on a background thread, with the limit 10000 passed to
 * Ssdp. Each answering address goes to DiscoveredDevice.fetch, and the result is posted to the
 * found listener on the main thread. An address is fetched at most once per start. A failed info
 * request is only logged, and so is a search that throws IOException.
 */
package tvdiscovery;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import discovery.Ssdp;

/** Finds TVs by SSDP and reports each, with its name from its device-info endpoint, on the main thread. */
public class DeviceSearch {
    public interface DeviceFoundListener {
        void onDeviceFound(DiscoveredDevice device);
    }

    public interface DeviceLostListener {
        void onDeviceLost(DiscoveredDevice device);
    }

    static final String SEARCH_TARGET = "urn:samsung.com:device:RemoteControlReceiver:1";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Ssdp ssdp = new Ssdp();
    private DeviceFoundListener foundListener;

    public void setOnDeviceFoundListener(DeviceFoundListener listener) {
        foundListener = listener;
    }

    /** A search hears no leave notices, so no device is ever reported lost. */
    public void setOnDeviceLostListener(DeviceLostListener listener) {
    }

    public void start() {
        new Thread(() -> {
            Set<String> seen = new HashSet<>();
            try {
                ssdp.search(Ssdp.target("samsung"), SEARCH_TARGET, 10000, (headers, from) -> {
                    // The seen set belongs to one start call, so a second start reports the same
                    // TVs again.
                    if (seen.add(from.getHostAddress())) {
                        try {
                            DiscoveredDevice device = DiscoveredDevice.fetch(from.getHostAddress());
                            mainHandler.post(() -> {
                                // The listener is read when the post runs, so a listener set or
                                // cleared in the meantime is the one used.
                                if (foundListener != null) foundListener.onDeviceFound(device);
                            });
                        } catch (Exception e) {
                            Log.w("DeviceSearch", from + ": " + e.getMessage());
                        }
                    }
                    return true;
                });
            } catch (IOException e) {
                Log.w("DeviceSearch", e.getMessage());
            }
        }).start();
    }

    public void stop() {
        ssdp.stop();
    }
}
