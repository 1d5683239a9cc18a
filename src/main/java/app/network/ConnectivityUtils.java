/*
 * Static checks read from the system on every call: whether the active network is connected, and
 * of which type, plus whether a Bluetooth adapter exists and is on. isNetworkReady combines them,
 * so either a connection or Bluetooth being on is enough.
 */
package app.network;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network and Bluetooth state as the device list reads it. */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the result is null, and every network check below then
        // returns false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is tested. If Wi-Fi is up but another network is active, this
        // returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isEthernetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static boolean hasBluetooth(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** A network to search on, or Bluetooth to search over. */
    public static boolean isNetworkReady(Context context) {
        return isConnected(context) || isBluetoothEnabled(context);
    }
}
