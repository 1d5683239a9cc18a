package smart;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Stands for a network TV, on 127.0.0.1 (host side, tests only): answers the SSDP search for its
 * search target on UDP port P and serves its HTTP / WebSocket API on TCP port P; the system
 * properties tvremote.&lt;family&gt;.host/port point the app at it while it runs.
 */
public abstract class FakeTv extends Dispatcher implements AutoCloseable {
    /** What the TV was sent (keys, commands), in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    protected final MockWebServer server = new MockWebServer();
    private final List<WebSocket> sockets = Collections.synchronizedList(new ArrayList<>());
    private final DatagramSocket udp;
    private final String family;
    private final String searchTarget;

    protected FakeTv(String family, String searchTarget) throws IOException {
        this.family = family;
        this.searchTarget = searchTarget;
        udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), udp.getLocalPort());
        Thread thread = new Thread(this::answerSearches);
        thread.setDaemon(true);
        thread.start();
        System.setProperty("tvremote." + family + ".host", "127.0.0.1");
        System.setProperty("tvremote." + family + ".port", "" + port());
    }

    public int port() {
        return udp.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Headers, each ending in CRLF, that the search answer carries besides ST and USN. */
    protected abstract String searchAnswerHeaders();

    private void answerSearches() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                String search = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
                // Only a search for this exact search target is answered; a real UPnP device also
                // answers a search for ssdp:all.
                if (search.startsWith("M-SEARCH") && search.contains("\r\nST: " + searchTarget + "\r\n")) {
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nST: " + searchTarget
                            + "\r\nUSN: uuid:fake-" + family + "\r\n" + searchAnswerHeaders() + "\r\n").getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Server side of a WebSocket the app opened; all are cut when the TV is closed. */
    protected class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }
    }

    @Override
    public void close() throws IOException {
        for (WebSocket socket : sockets.toArray(new WebSocket[0])) socket.close(1001, null);
        System.clearProperty("tvremote." + family + ".host");
        System.clearProperty("tvremote." + family + ".port");
        udp.close();
        server.shutdown();
    }
}
