/*
 * Keeps one WebSocket to a TV's remote-control channel for the whole process. connect closes any
 * earlier socket, then opens a new one named by the Base64 of the app name. The listener turns the
 * TV's JSON events into a Connection or a failure, each reported through the main-thread Handler.
 * getConnection stays null until the connect event and returns to null when the socket closes or
 * fails, so callers must check it before sending.
 */
package tvconnection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.cybero.tv.remote.control.all.tv.controller.R;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import tvdiscovery.DiscoveredDevice;

/**
 * Holds the one remote-control connection to a TV: a WebSocket on the TV's remote channel. The TV
 * asks its user to allow the app and then answers "ms.channel.connect".
 */
public class RemoteManager {
    private static RemoteManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile Connection connection;

    public static synchronized RemoteManager getInstance() {
        if (instance == null) instance = new RemoteManager();
        return instance;
    }

    public void connect(Context context, String ip, ConnectCallback callback) {
        disconnect();
        // NO_WRAP keeps the encoded name on one line so it fits in the query string; getBytes uses
        // the platform charset.
        String name = Base64.encodeToString(context.getString(R.string.app_name).getBytes(), Base64.NO_WRAP);
        Request request = new Request.Builder().url("ws://" + ip + ":" + DiscoveredDevice.apiPort()
                + "/api/v2/channels/samsung.remote.control?name=" + name).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                String event;
                try {
                    // Text that is not JSON is ignored; a message without an event field yields an
                    // empty string and matches nothing.
                    event = new JSONObject(text).optString("event");
                } catch (JSONException e) {
                    return;
                }
                if ("ms.channel.connect".equals(event)) {
                    connection = new Connection(webSocket);
                    mainHandler.post(callback::onSuccess);
                } else if ("ms.channel.unauthorized".equals(event) || "ms.channel.timeOut".equals(event)) {
                    // A refused or timed-out request is closed with the normal code 1000, and the
                    // callback hears onFailure.
                    webSocket.close(1000, null);
                    mainHandler.post(callback::onFailure);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The TV started closing, so the connection is dropped and the close is answered.
                connection = null;
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connection = null;
                // A failure after a successful connect is posted too, so one callback can hear
                // onSuccess and later onFailure.
                mainHandler.post(callback::onFailure);
            }
        });
    }

    public void disconnect() {
        // With no socket open, this only clears the fields.
        if (socket != null) socket.close(1000, null);
        socket = null;
        connection = null;
    }

    /** The open connection, or null before the TV has accepted. */
    public Connection getConnection() {
        return connection;
    }

    public static class Connection {
        private final WebSocket socket;

        Connection(WebSocket socket) {
            this.socket = socket;
        }

        public void sendCommand(String json) {
            socket.send(json);
        }
    }
}
