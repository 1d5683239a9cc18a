package remote;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import client.ClientIdentity;

/**
 * The remote connection to a paired TV (TLS with the phone's certificate): answers the TV's
 * configure, set-active and ping messages, and carries each key. The host and port give way to
 * the settings tvremote.atv2.host/port when they are set.
 */
public class RemoteConnection {
    public interface Listener {
        void onSslError();

        void onError(String error);

        void onConnected();
    }

    private final Context context;
    private final String host;
    private final int port;
    private final Listener listener;
    private volatile OutputStream out;

    public RemoteConnection(Context context, String ip, int port, Listener listener) {
        this.context = context.getApplicationContext();
        this.host = System.getProperty("tvremote.atv2.host", ip);
        this.port = Integer.getInteger("tvremote.atv2.port", port);
        this.listener = listener;
    }

    public void start() {
        new Thread(this::run).start();
    }

    private void run() {
        try (SSLSocket socket = ClientIdentity.connect(context, host, port, false)) {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            while (true) {
                Map<Integer, Object> message = WireFormat.read(in);
                if (message.containsKey(1)) {
                    // configure: this phone's device info
                    WireFormat.write(out, WireFormat.message(1, WireFormat.message(1, 622, 2, WireFormat.message(
                            1, Build.MODEL, 2, Build.MANUFACTURER, 3, 1, 4, "1", 5, context.getPackageName(), 6, "1"))));
                } else if (message.containsKey(2)) {
                    // set active: after the answer the TV takes keys
                    WireFormat.write(out, WireFormat.message(2, WireFormat.message(1, 622)));
                    listener.onConnected();
                } else if (message.containsKey(8)) {
                    // ping: answered with its first value
                    Object value = WireFormat.fields((byte[]) message.get(8)).get(1);
                    WireFormat.write(out, WireFormat.message(9, WireFormat.message(1, value != null ? value : 0)));
                }
            }
        } catch (SSLException e) {
            listener.onSslError();
        } catch (Exception e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Sends one key press; before the connection is up nothing is sent. */
    public void sendKey(RemoteKeys.Key key, RemoteKeys.PressType type) {
        OutputStream out = this.out;
        if (out == null) {
            return;
        }
        try {
            WireFormat.write(out, WireFormat.message(10, WireFormat.message(1, key.code, 2, type.code)));
        } catch (IOException e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }
}
