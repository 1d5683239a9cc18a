/*
 * Runs one SSDP search at a time on a background thread for the webOS second-screen service,
 * turning each new answering address into a Device. The listener is called on that thread, and
 * starting again or stopping cancels the previous search.
 */
package discovery;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import model.Device;

/** Searches for webOS TVs by SSDP; after each new answer, and once at the end, reports all found so far. */
public class DeviceDiscovery {
    public interface DiscoveryListener {
        void onDevicesFound(ArrayList<Device> devices);

        void onDeviceFound(Device device);
    }

    private static DeviceDiscovery instance;
    private volatile Ssdp ssdp;

    public static synchronized DeviceDiscovery getInstance() {
        if (instance == null) instance = new DeviceDiscovery();
        return instance;
    }

    public synchronized DeviceDiscovery start(DiscoveryListener listener) {
        stop();
        // The thread keeps its own Ssdp in search, so it can later tell whether ssdp has since
        // been replaced or cleared.
        Ssdp search = ssdp = new Ssdp();
        new Thread(() -> {
            ArrayList<Device> devices = new ArrayList<>();
            try {
                search.search(Ssdp.target("lg"), "urn:lge-com:service:webos-second-screen:1", 8000, (headers, from) -> {
                    // Replies are deduplicated by sender address, so a TV answering twice is
                    // reported once.
                    for (Device known : devices) {
                        if (known.ipAddress.equals(from.getHostAddress())) return true;
                    }
                    Device device = new Device();
                    device.ipAddress = from.getHostAddress();
                    device.modelInfo = headers.get("SERVER");
                    devices.add(device);
                    listener.onDeviceFound(device);
                    // Each report gets a copy, so the listener may keep it while the list keeps
                    // growing.
                    listener.onDevicesFound(new ArrayList<>(devices));
                    return true;
                });
            } catch (IOException e) {
                Log.w("DeviceDiscovery", e.getMessage());
            }
            // The closing report is sent only if this search was neither stopped nor replaced by a
            // later start.
            if (ssdp == search) listener.onDevicesFound(devices);
        }).start();
        return this;
    }

    public synchronized void stop() {
        if (ssdp != null) ssdp.stop();
        ssdp = null;
    }
}
