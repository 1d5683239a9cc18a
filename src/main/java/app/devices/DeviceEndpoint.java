/*
 * Base type for connection endpoints that are built from and written to URIs: fromUri picks the
 * tcp or bt endpoint type by scheme, and ordering, equality, hashing and toString all come from
 * toUri and getDisplayName. The parent is shared state that subclasses may use when naming
 * themselves.
 */
package app.devices;

import android.bluetooth.BluetoothAdapter;
import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class DeviceEndpoint implements Comparable<DeviceEndpoint> {
    DeviceEndpoint parent;

    public static DeviceEndpoint fromUri(Uri uri) {

        if ("tcp".equals(uri.getScheme())) {
            try {
                byte[] addr = new byte[4];
                String[] octets = uri.getHost().split("\\.");

                // Only the first four dot-separated parts are read, and each is parsed as decimal
                // and narrowed to a byte, so 200 becomes -56, which getByAddress reads back as the
                // unsigned octet 200.
                for (int i = 0; i < 4; i++) {
                    addr[i] = (byte)Integer.parseInt(octets[i]);
                }

                InetAddress inetAddress = InetAddress.getByAddress(addr);

                // Uri.getPort yields -1 when the URI has no port, and that value is passed on
                // unchanged.
                int port = uri.getPort();

                // Port 6465 is mapped to 6466
                if (6465 == port) {
                    port = 6466;
                }

                return new TcpEndpoint(inetAddress, port, uri.getPath(), uri.getFragment());
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException("Unsupported URI");
            }
        } else if ("bt".equals(uri.getScheme())) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (bluetoothAdapter == null) {
                throw new IllegalStateException("No bluetooth");
            }

            // The fragment becomes the fallback name, matching BluetoothEndpoint.toUri, which
            // writes the display name there, so a round trip keeps the name.
            return new BluetoothEndpoint(bluetoothAdapter.getRemoteDevice(uri.getAuthority()), uri.getFragment());
        }

        throw new IllegalArgumentException("Unsupported URI");
    }

    public abstract CharSequence getDisplayName();
    public abstract Uri toUri();

    @Override
    public int compareTo(DeviceEndpoint other) {
        return toUri().compareTo(other.toUri());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof DeviceEndpoint && toUri().equals(((DeviceEndpoint)o).toUri());
    }

    @Override
    public int hashCode() {
        return toUri().hashCode();
    }

    /**
     * Subclasses may take their name from the parent, and names feed toUri, so this call can
     * change equals and hashCode; avoid it while the endpoint is in a hash-based collection.
     */
    public void setParent(DeviceEndpoint parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", getDisplayName().toString(), toUri());
    }
}
