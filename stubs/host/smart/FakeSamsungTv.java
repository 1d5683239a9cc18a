package smart;

import java.io.IOException;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Stands for a Samsung-style TV (host side): device-info endpoint and remote channel; commands recorded as sent. */
public class FakeSamsungTv extends FakeTv {
    /** Whether the TV's user allows the app on its remote channel. */
    public volatile boolean allow = true;

    public FakeSamsungTv() throws IOException {
        super("samsung", "urn:samsung.com:device:RemoteControlReceiver:1");
    }

    @Override
    protected String searchAnswerHeaders() {
        return "LOCATION: " + url() + "/rcr/\r\nSERVER: Linux/9.0 UPnP/1.0\r\n";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.equals("/api/v2/")) {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"id\":\"uuid:fake-samsung\",\"name\":\"Fake TV\",\"type\":\"Samsung SmartTV\",\"uri\":\""
                    + url() + "/api/v2/\",\"device\":{\"ip\":\"127.0.0.1\",\"name\":\"Fake TV\",\"modelName\":\"FAKE\"}}");
        }
        if (path.startsWith("/api/v2/channels/samsung.remote.control?name=")) {
            return new MockResponse().withWebSocketUpgrade(new Socket() {
                @Override
                public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                    super.onOpen(webSocket, response);
                    // The channel connects or refuses at once according to allow, with a fixed id
                    // and token, where a real TV asks its user on screen.
                    webSocket.send(allow ? "{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"client-1\",\"token\":\"1\"}}"
                            : "{\"event\":\"ms.channel.unauthorized\"}");
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    received.add(text);
                }
            });
        }
        return new MockResponse().setResponseCode(404);
    }
}
