/*
 * Finds TVs on the local network with NsdManager, running one DNS-SD search per SERVICE_TYPES
 * entry, and reports results to DiscoveryCallbacks on the caller's Handler. Found services are
 * queued and resolved one at a time. Each resolved service becomes a TcpEndpoint, kept in found so
 * that onServiceLost can report it. The NSD listeners run off the handler thread, which is why the
 * queue and the map are locked and every callback goes through post. stop ends the searches and
 * clears state, and release also drops the handler and the NsdManager.
 */
package app.devices;

import android.content.Context;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds TVs by their mDNS service types. A family whose host is set in the system properties
 * tvremote.&lt;family&gt;.host/.port is reported at that address instead of being searched for.
 */
public class DiscoveryManager {
    /**
     * SERVICE_TYPES and FAMILIES are parallel arrays: index i pairs a service type with the
     * property prefix that can replace its search.
     */
    static final String[] SERVICE_TYPES = {"_androidtvremote", "_androidtvremote2"};
    static final String[] FAMILIES = {"atv1", "atv2"};

    public abstract static class DiscoveryCallbacks {
        public abstract void onDeviceFound(DeviceEndpoint device);

        public abstract void onDeviceLost(DeviceEndpoint device);

        public abstract void onDeviceChanged(DeviceEndpoint oldDevice, DeviceEndpoint newDevice);

        public abstract void onSearchStarted();

        public abstract void onSearchFinished();

        public abstract void onSearchError(int error);
    }

    private final Context context;
    /**
     * One listener per search that started without throwing. stop uses these to end each search.
     */
    private final List<NsdManager.DiscoveryListener> listeners = new ArrayList<>();
    /**
     * Keyed by service type followed by service name, e.g. "_androidtvremote2" + "TV" gives
     * "_androidtvremote2TV". A later resolve with the same key replaces the entry.
     */
    private final Map<String, DeviceEndpoint> found = new HashMap<>();
    /**
     * Its monitor also guards resolving, so taking the next item and marking a resolve as busy
     * happen together.
     */
    private final ArrayDeque<NsdServiceInfo> toResolve = new ArrayDeque<>();
    private NsdManager nsdManager;
    private DiscoveryCallbacks callbacks;
    private Handler handler;
    /**
     * True while one resolveService call is outstanding. Only done() clears it.
     */
    private boolean resolving;

    public DiscoveryManager(FragmentActivity activity) {
        context = activity.getApplicationContext();
    }

    public void start(DiscoveryCallbacks callbacks, Handler handler) {
        this.callbacks = callbacks;
        this.handler = handler;
        for (int i = 0; i < SERVICE_TYPES.length; i++) {
            String host = System.getProperty("tvremote." + FAMILIES[i] + ".host");
            if (host != null) {
                String port = System.getProperty("tvremote." + FAMILIES[i] + ".port", "6466");
                final DeviceEndpoint device = DeviceEndpoint.fromUri(Uri.parse(
                        "tcp://" + host + ":" + port + "/" + SERVICE_TYPES[i] + "#" + host + ":" + port));
                // Posted rather than called directly, so a fixed device reaches the callbacks on
                // the handler thread like a discovered one.
                post(() -> callbacks.onDeviceFound(device));
            } else {
                discover(SERVICE_TYPES[i]);
            }
        }
    }

    private void discover(final String type) {
        if (nsdManager == null) {
            // Looked up once and kept for both searches.
            nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        }
        if (nsdManager == null) {
            // Without the service the search for this type is given up and an internal error is
            // reported. The other type is still tried.
            post(() -> callbacks.onSearchError(NsdManager.FAILURE_INTERNAL_ERROR));
            return;
        }
        NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
            @Override public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                post(() -> callbacks.onSearchError(errorCode));
            }

            @Override public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }

            @Override public void onDiscoveryStarted(String serviceType) {
                post(() -> callbacks.onSearchStarted());
            }

            @Override public void onDiscoveryStopped(String serviceType) {
                post(() -> callbacks.onSearchFinished());
            }

            @Override public void onServiceFound(NsdServiceInfo info) {
                synchronized (toResolve) {
                    // Services can be found faster than they resolve, so each one waits in the
                    // queue and resolveNext picks it up when the current resolve is done.
                    toResolve.add(info);
                }
                resolveNext();
            }

            @Override public void onServiceLost(NsdServiceInfo info) {
                final DeviceEndpoint device;
                synchronized (found) {
                    // The key is built the same way as in onServiceResolved, using this search's
                    // own type, so only a device that resolved under that key is reported lost.
                    device = found.remove(type + info.getServiceName());
                }
                if (device != null) {
                    post(() -> callbacks.onDeviceLost(device));
                }
            }
        };
        try {
            // The type gets "._tcp" appended, e.g. "_androidtvremote2._tcp". The listener is
            // recorded only if the call returns without throwing.
            nsdManager.discoverServices(type + "._tcp", NsdManager.PROTOCOL_DNS_SD, listener);
            listeners.add(listener);
        } catch (RuntimeException e) {
            // Only logged; no onSearchError is posted for this case.
            Log.w("DiscoveryManager", "discovery failed for " + type, e);
        }
    }

    /** NsdManager resolves one service at a time. */
    private void resolveNext() {
        final NsdServiceInfo next;
        synchronized (toResolve) {
            // A call made while a resolve is running returns at once. That resolve's done() calls
            // resolveNext again, so the queue is always drained in order.
            if (resolving || toResolve.isEmpty()) {
                return;
            }
            resolving = true;
            next = toResolve.poll();
        }
        // SERVICE_TYPES[1] is tested because SERVICE_TYPES[0] is a prefix of it. A contains test
        // on [0] would match services of both types.
        final String type = next.getServiceType().contains(SERVICE_TYPES[1]) ? SERVICE_TYPES[1] : SERVICE_TYPES[0];
        nsdManager.resolveService(next, new NsdManager.ResolveListener() {
            @Override public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                done();
            }

            @Override public void onServiceResolved(NsdServiceInfo info) {
                try {
                    final DeviceEndpoint device = new TcpEndpoint(info.getHost(), info.getPort(),
                            "/" + type, info.getServiceName());
                    synchronized (found) {
                        found.put(type + info.getServiceName(), device);
                    }
                    post(() -> callbacks.onDeviceFound(device));
                } finally {
                    // In finally, so the queue moves on even if building the endpoint throws.
                    done();
                }
            }

            private void done() {
                synchronized (toResolve) {
                    resolving = false;
                }
                resolveNext();
            }
        });
    }

    private void post(Runnable r) {
        // The callbacks are captured when the event is posted. The event runs only if the same
        // callbacks are still set, so events queued before a stop or a new start are dropped.
        final DiscoveryCallbacks current = callbacks;
        final Handler h = handler;
        // With no callbacks or no handler the event is dropped.
        if (current != null && h != null) {
            h.post(() -> {
                if (callbacks == current) {
                    r.run();
                }
            });
        }
    }

    public void stop() {
        for (NsdManager.DiscoveryListener listener : listeners) {
            try {
                // listeners is empty unless discover got a NsdManager, so this loop never runs
                // with nsdManager null.
                nsdManager.stopServiceDiscovery(listener);
            } catch (RuntimeException ignored) {
            }
        }
        listeners.clear();
        synchronized (toResolve) {
            toResolve.clear();
        }
        synchronized (found) {
            found.clear();
        }
        // Clearing callbacks makes every event still waiting on the handler a no-op.
        callbacks = null;
    }

    public void release() {
        stop();
        handler = null;
        // The next start needs a new handler, and discover looks the NsdManager up again.
        nsdManager = null;
    }
}
