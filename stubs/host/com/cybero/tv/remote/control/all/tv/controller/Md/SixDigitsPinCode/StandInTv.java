package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import pairing.ClientCertificate;
import remote.WireFormat;

/**
 * Stands for an Android TV that pairs with a six-hex-digit code: on 127.0.0.1, remote port P and
 * pairing port P+1 (set as tvremote.atv2.host/port while it runs). Each pairing shows (logs) a
 * fresh code and pairs only on it; the remote port lets in paired phones alone and records their keys.
 */
public class StandInTv implements Closeable {
    public final List<Integer> keys = new CopyOnWriteArrayList<>();
    public final Set<BigInteger> paired = ConcurrentHashMap.newKeySet();
    public volatile String shownCode;
    /** Phones whose remote connection is set up. */
    public final AtomicInteger remotes = new AtomicInteger();
    private final KeyStore identity;
    private final SSLServerSocket remote;
    private final SSLServerSocket pairing;
    private final List<Socket> open = new CopyOnWriteArrayList<>();

    private interface Handler {
        void handle(SSLSocket socket) throws Exception;
    }

    public StandInTv() throws Exception {
        identity = ClientCertificate.create("stand-in tv");
        X509TrustManager pairedOnly = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (!paired.contains(modulus(chain[0]))) {
                    throw new CertificateException("not paired");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        SSLServerSocket r;
        SSLServerSocket p;
        for (int attempt = 0; ; attempt++) {
            r = (SSLServerSocket) ClientCertificate.tls(identity, pairedOnly).getServerSocketFactory()
                    .createServerSocket(0, 5, loopback);
            try {
                p = (SSLServerSocket) ClientCertificate.tls(identity, null).getServerSocketFactory()
                        .createServerSocket(r.getLocalPort() + 1, 5, loopback);
                break;
            } catch (IOException busy) {
                r.close();
                if (attempt == 20) {
                    throw busy;
                }
            }
        }
        remote = r;
        pairing = p;
        remote.setNeedClientAuth(true);
        pairing.setNeedClientAuth(true);
        System.setProperty("tvremote.atv2.host", "127.0.0.1");
        System.setProperty("tvremote.atv2.port", String.valueOf(remote.getLocalPort()));
        serve(pairing, this::pair);
        serve(remote, this::control);
    }

    private void serve(SSLServerSocket server, Handler handler) {
        Thread accepter = new Thread(() -> {
            while (true) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    open.add(socket);
                    new Thread(() -> {
                        try (Socket s = socket) {
                            handler.handle(socket);
                        } catch (Exception ignored) {
                            // the phone left or was refused
                        }
                    }).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accepter.setDaemon(true);
        accepter.start();
    }

    private void pair(SSLSocket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        Certificate phone = socket.getSession().getPeerCertificates()[0];
        byte[] expected = null;
        while (true) {
            Map<Integer, Object> message = WireFormat.read(in);
            if (message.containsKey(10)) {
                answer(out, 200, 11, WireFormat.message(1, "stand-in tv"));
            } else if (message.containsKey(20)) {
                answer(out, 200, 20, (byte[]) message.get(20));
            } else if (message.containsKey(30)) {
                byte[] nonce = new byte[2];
                new SecureRandom().nextBytes(nonce);
                expected = ClientCertificate.secret(phone, identity.getCertificate("key"), nonce);
                shownCode = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
                System.out.println("Stand-in TV shows the pairing code " + shownCode);
                answer(out, 200, 31, new byte[0]);
            } else if (message.containsKey(40)) {
                byte[] secret = (byte[]) WireFormat.fields((byte[]) message.get(40)).get(1);
                boolean right = expected != null && Arrays.equals(secret, expected);
                if (right) {
                    paired.add(modulus(phone));
                }
                answer(out, right ? 200 : 402, 41, WireFormat.message(1, right ? secret : new byte[0]));
            }
        }
    }

    private static void answer(OutputStream out, int status, int field, byte[] part) throws IOException {
        WireFormat.write(out, WireFormat.message(1, 2, 2, status, field, part));
    }

    private void control(SSLSocket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        WireFormat.write(out, WireFormat.message(1, WireFormat.message(1, 622, 2, WireFormat.message(1, "stand-in tv"))));
        WireFormat.read(in);
        WireFormat.write(out, WireFormat.message(2, new byte[0]));
        WireFormat.read(in);
        remotes.incrementAndGet();
        while (true) {
            Map<Integer, Object> message = WireFormat.read(in);
            if (message.containsKey(10)) {
                keys.add(((Long) WireFormat.fields((byte[]) message.get(10)).get(1)).intValue());
            }
        }
    }

    private static BigInteger modulus(Certificate cert) {
        return ((RSAPublicKey) cert.getPublicKey()).getModulus();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("tvremote.atv2.host");
        System.clearProperty("tvremote.atv2.port");
        remote.close();
        pairing.close();
        for (Socket socket : open) {
            socket.close();
        }
    }
}
