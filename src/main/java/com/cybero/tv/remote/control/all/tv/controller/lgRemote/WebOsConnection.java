/*
 * Drives a webOS TV over two WebSockets: connect opens the control socket and registers with a
 * permissions manifest and any stored client key. On the registered reply it saves the new key and
 * asks for the pointer-input socket path. The reply carrying that path opens the second socket,
 * which sendButton writes to, while request keeps using the control socket. Listener callbacks
 * arrive on OkHttp's threads, which is why pointer is volatile and request is synchronized.
 */
package com.cybero.tv.remote.control.all.tv.controller.lgRemote;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Second-screen connection to a webOS TV: registers on ws://ip:3000 (the TV asks its user once and
 * hands back a client key, kept for next time), then opens the pointer-input socket that takes
 * button names. Port from tvremote.lg.port.
 */
public class WebOsConnection {
    private static final String POINTER_SOCKET_URI = "ssap://com.webos.service.networkinput/getPointerInputSocket";
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Client keys are stored per TV address, so each TV is paired separately.
     */
    private final SharedPreferences prefs;
    private final String ip;
    private WebSocket control;
    private volatile WebSocket pointer;
    /**
     * Gives request ids request_0, request_1 and so on; it is only incremented inside the
     * synchronized request.
     */
    private int nextId;

    public WebOsConnection(Context context, String ip) {
        this.prefs = context.getSharedPreferences("webos_client_keys", Context.MODE_PRIVATE);
        this.ip = ip;
    }

    public void connect() {
        // The port comes from a JVM system property, and is 3000 when that property is unset or
        // not a number.
        int port = Integer.getInteger("tvremote.lg.port", 3000);
        control = client.newWebSocket(new Request.Builder().url("ws://" + ip + ":" + port).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                try {
                    JSONObject payload = new JSONObject().put("forcePairing", false).put("pairingType", "PROMPT")
                            .put("manifest", new JSONObject().put("manifestVersion", 1)
                                    .put("permissions", new JSONArray().put("CONTROL_POWER").put("CONTROL_INPUT_TV").put("CONTROL_AUDIO")));
                    String key = prefs.getString(ip, null);
                    if (key != null) payload.put("client-key", key);
                    webSocket.send(new JSONObject().put("type", "register").put("id", "register_0").put("payload", payload).toString());
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the server's close with the normal code 1000 completes the close
                // handshake.
                webSocket.close(1000, null);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    JSONObject payload = message.optJSONObject("payload");
                    if ("registered".equals(message.optString("type"))) {
                        // The key is saved before the pointer request, so a later connect can
                        // register with it even if the pointer step fails.
                        prefs.edit().putString(ip, payload.getString("client-key")).apply();
                        request(POINTER_SOCKET_URI);
                    } else if (payload != null && payload.has("socketPath")) {
                        pointer = client.newWebSocket(new Request.Builder().url(payload.getString("socketPath")).build(), new WebSocketListener() {
                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                webSocket.close(1000, null);
                            }
                        });
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    /** Sends an SSAP request, e.g. "ssap://system/turnOff". */
    public synchronized void request(String uri) {
        try {
            // Relies on connect having already set control.
            control.send(new JSONObject().put("type", "request").put("id", "request_" + nextId++).put("uri", uri).toString());
        } catch (JSONException ignored) {
        }
    }

    /** Sends a button (UP, ENTER, VOLUMEUP, ...) once the pointer socket is open; dropped before. */
    public void sendButton(String name) {
        // A button frame is two name:value lines ended by a blank line, e.g. name UP gives
        // "type:button\nname:UP\n\n".
        if (pointer != null) pointer.send("type:button\nname:" + name + "\n\n");
    }

    public void close() {
        if (pointer != null) pointer.close(1000, null);
        if (control != null) control.close(1000, null);
    }
}
