package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import client.ClientIdentity;

/**
 * Stands for an Android TV that pairs with a four-character code: on 127.0.0.1, control port P
 * and pairing port P+1 (set as tvremote.atv1.host/port while it runs). It shows a code when a
 * phone asks to pair, pairs only on that code, and then records the keys and text edits it gets.
 */
public class StandInTv implements Closeable {
    public final List<String> keys = new CopyOnWriteArrayList<>();
    public final List<String> edits = new CopyOnWriteArrayList<>();
    public volatile String shownCode;
    public volatile int codesShown;
    public final int port;
    private final Set<BigInteger> paired = ConcurrentHashMap.newKeySet();
    private final KeyStore identity;
    private final SSLServerSocket control;
    private final SSLServerSocket pairing;

    public StandInTv() throws Exception {
        identity = ClientIdentity.create("stand-in-tv");
        X509TrustManager pairedOnly = new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (!paired.contains(((RSAPublicKey) chain[0].getPublicKey()).getModulus())) {
                    throw new CertificateException("not paired");
                }
            }

            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        SSLServerSocket c;
        SSLServerSocket p;
        for (int attempt = 0; ; attempt++) {
            c = (SSLServerSocket) ClientIdentity.tls(identity, pairedOnly).getServerSocketFactory()
                    .createServerSocket(0, 5, loopback);
            try {
                p = (SSLServerSocket) ClientIdentity.tls(identity, null).getServerSocketFactory()
                        .createServerSocket(c.getLocalPort() + 1, 5, loopback);
                break;
            } catch (IOException busy) {
                c.close();
                if (attempt == 20) {
                    throw busy;
                }
            }
        }
        control = c;
        pairing = p;
        control.setNeedClientAuth(true);
        pairing.setNeedClientAuth(true);
        port = control.getLocalPort();
        System.setProperty("tvremote.atv1.host", "127.0.0.1");
        System.setProperty("tvremote.atv1.port", Integer.toString(port));
        serve(control, false);
        serve(pairing, true);
    }

    private void serve(SSLServerSocket server, boolean isPairing) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket s = (SSLSocket) server.accept();
                    Thread h = new Thread(() -> handle(s, isPairing));
                    h.setDaemon(true);
                    h.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void handle(SSLSocket s, boolean isPairing) {
        try (SSLSocket socket = s) {
            socket.startHandshake();
            RSAPublicKey phone = (RSAPublicKey) socket.getSession().getPeerCertificates()[0].getPublicKey();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            if (isPairing) {
                pair(phone, in, out);
            } else {
                control(in, out);
            }
        } catch (Exception ignored) {
            // the phone went away or was refused
        }
    }

    private void pair(RSAPublicKey phone, DataInputStream in, DataOutputStream out) throws Exception {
        byte[] expected = null;
        while (true) {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            JSONObject message = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            int type = message.getInt("type");
            int status = 200;
            int answer = type == 10 ? 11 : type == 30 ? 31 : type == 40 ? 41 : type;
            if (type == 30) {
                byte nonce = (byte) new SecureRandom().nextInt(256);
                expected = ClientIdentity.secret(phone,
                        (RSAPublicKey) identity.getCertificate("key").getPublicKey(), nonce);
                shownCode = String.format("%02X%02X", expected[0] & 0xff, nonce & 0xff);
                codesShown++;
            } else if (type == 40) {
                byte[] secret = Base64.getDecoder().decode(message.getJSONObject("payload").getString("secret"));
                if (expected != null && Arrays.equals(secret, expected)) {
                    paired.add(phone.getModulus());
                } else {
                    status = 400;
                }
            }
            byte[] reply = new JSONObject().put("protocol_version", 1).put("status", status).put("type", answer)
                    .toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(reply.length);
            out.write(reply);
            out.flush();
            if (type == 40) {
                return;
            }
        }
    }

    private void control(DataInputStream in, DataOutputStream out) throws Exception {
        while (true) {
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            if (type == 0) {
                byte[] build = new JSONObject().put("buildId", "STANDIN.1").put("manufacturer", "Stand-in")
                        .put("model", "Loopback TV").put("sdkVersion", 30).toString().getBytes(StandardCharsets.UTF_8);
                out.writeByte(1);
                out.writeByte(7);
                out.writeShort(build.length);
                out.write(build);
                out.flush();
            } else if (type == 2) {
                ByteBuffer b = ByteBuffer.wrap(payload);
                keys.add((b.getInt() == 0 ? "down " : "up ") + b.getInt());
            } else if (type == 3) {
                JSONObject edit = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                edits.add(edit.getString("op") + (edit.has("text") ? " " + edit.getString("text") : ""));
            }
        }
    }

    public boolean hasPaired() {
        return !paired.isEmpty();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("tvremote.atv1.host");
        System.clearProperty("tvremote.atv1.port");
        control.close();
        pairing.close();
    }
}
