package smart;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands for an LG-style TV (host side): the second-screen WebSocket (register, requests) and its
 * pointer-input socket; records each request URI and each button name.
 */
public class FakeLgTv extends FakeTv {
    /** SERVER line of the search answer. */
    public volatile String server = "WebOS/4.1.0 UPnP/1.0";
    /** True once the app has opened the pointer-input socket. */
    public volatile boolean pointerOpen;

    public FakeLgTv() throws IOException {
        super("lg", "urn:lge-com:service:webos-second-screen:1");
    }

    @Override
    protected String searchAnswerHeaders() {
        return "LOCATION: " + url() + "/\r\nSERVER: " + server + "\r\n";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().equals("/")) {
            return new MockResponse().withWebSocketUpgrade(new Socket() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try {
                        JSONObject message = new JSONObject(text);
                        JSONObject answer = new JSONObject().put("id", message.optString("id"));
                        if (message.optString("type").equals("register")) {
                            // Register is answered at once with the fixed key key-1, where a real
                            // webOS TV first asks its user on screen to accept the app.
                            answer.put("type", "registered").put("payload", new JSONObject().put("client-key", "key-1"));
                        } else if (message.optString("uri").endsWith("/getPointerInputSocket")) {
                            answer.put("type", "response").put("payload", new JSONObject().put("returnValue", true)
                                    .put("socketPath", "ws://127.0.0.1:" + port() + "/pointer"));
                        } else {
                            received.add(message.optString("uri"));
                            answer.put("type", "response").put("payload", new JSONObject().put("returnValue", true));
                        }
                        webSocket.send(answer.toString());
                    } catch (JSONException e) {
                        webSocket.close(1003, null);
                    }
                }
            });
        }
        if (request.getPath().equals("/pointer")) {
            return new MockResponse().withWebSocketUpgrade(new Socket() {
                @Override
                public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                    super.onOpen(webSocket, response);
                    pointerOpen = true;
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if (text.startsWith("type:button\nname:")) received.add(text.split("\n")[1].substring(5));
                }
            });
        }
        return new MockResponse().setResponseCode(404);
    }
}
