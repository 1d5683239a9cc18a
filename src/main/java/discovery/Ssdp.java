/*
 * Sends one M-SEARCH datagram and passes each parsed reply to a listener until the deadline, a
 * false return or stop. stop may run on another thread, hence the volatile fields; stopped is
 * never reset, so an instance serves one search.
 */
package discovery;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** SSDP search: one M-SEARCH over UDP, then the replies until a timeout or stop(). */
public class Ssdp {
    public interface ReplyListener {
        /** Headers are keyed in upper case. Returns false to end the search. */
        boolean onReply(Map<String, String> headers, InetAddress from);
    }

    private volatile DatagramSocket socket;
    private volatile boolean stopped;

    /** Where a family's search goes: the SSDP multicast group, or the host and port named by
     *  the system properties tvremote.&lt;family&gt;.host / .port. */
    public static InetSocketAddress target(String family) {
        String host = System.getProperty("tvremote." + family + ".host");
        if (host == null) return new InetSocketAddress("239.255.255.250", 1900);
        return new InetSocketAddress(host, Integer.getInteger("tvremote." + family + ".port", 1900));
    }

    public void search(InetSocketAddress target, String st, int timeoutMs, ReplyListener listener) throws IOException {
        // HOST always names the multicast group, even when the target is overridden; MX 2 lets
        // responders wait up to two seconds before answering.
        byte[] out = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                + st + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        socket = new DatagramSocket();
        try {
            socket.send(new DatagramPacket(out, out.length, target));
            long end = System.currentTimeMillis() + timeoutMs;
            byte[] buf = new byte[4096];
            while (!stopped) {
                // The wait is recomputed from a fixed deadline, e.g. with 8000 ms and a reply
                // after 3000 ms, the next receive waits at most 5000 ms.
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                // Only the received length is decoded, since the 4096-byte buffer is reused across
                // packets.
                if (!listener.onReply(parse(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8)), packet.getAddress())) return;
            }
        } catch (SocketTimeoutException e) {
            // no more replies
        } catch (SocketException e) {
            // stop closes the socket to unblock receive; that exception is swallowed only once
            // stopped is set.
            if (!stopped) throw e;
        } finally {
            socket.close();
        }
    }

    public void stop() {
        stopped = true;
        if (socket != null) socket.close();
    }

    static Map<String, String> parse(String reply) {
        Map<String, String> headers = new HashMap<>();
        // Lines without a colon, or starting with one, are skipped; splitting at the first colon
        // keeps any colons inside the value.
        for (String line : reply.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
        }
        return headers;
    }
}
