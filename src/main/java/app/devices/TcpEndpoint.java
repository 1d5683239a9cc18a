package app.devices;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;

/** A device reached over TCP: tcp://host:port/<service type>#name. */
public class TcpEndpoint extends DeviceEndpoint {
    final InetAddress address;
    final int port;
    final String path;
    final String name;

    public TcpEndpoint(InetAddress address, int port, String path, String name) {
        this.address = address;
        this.port = port;
        this.path = path;
        this.name = name;
    }

    public InetAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public CharSequence getDisplayName() {
        // An empty or null name falls back to the parent's display name, then to the host address.
        if (TextUtils.isEmpty(name) && parent != null) {
            return parent.getDisplayName();
        }
        return TextUtils.isEmpty(name) ? address.getHostAddress() : name;
    }

    @Override
    public Uri toUri() {
        String host = address.getHostAddress();
        return new Uri.Builder()
                .scheme("tcp")
                .encodedAuthority(port < 0 ? host : host + ":" + port)
                .path(path)
                .fragment(getDisplayName().toString())
                .build();
    }
}
