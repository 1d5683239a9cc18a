/*
 * Opens two loopback TLS server sockets on neighbouring ports, P and P+1, and retries up to 21
 * times when P+1 is already taken. The trust manager on the remote port accepts a phone only if
 * pair() has added its RSA modulus; the exponent is not checked. Every accepted socket runs the
 * given handler on its own daemon thread and is kept in a list, so close() can shut it, together
 * with the server sockets, after clearing the host and port properties. In secret(), toByteArray's
 * leading zero sign byte is dropped before each part is hashed.
 */
package client;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * Host side (tests only): the TLS ports both stand-in Android TVs listen on, 127.0.0.1 only. The
 * remote port P lets in paired phones alone; the pairing port P+1 lets in any phone. Both ask for
 * the phone's certificate. While open, tvremote.&lt;family&gt;.host/port point the app at them.
 */
public class StandInTvPorts implements Closeable {
    public interface Handler {
        void handle(SSLSocket socket) throws Exception;
    }

    /** The TV's own key and self-signed certificate. */
    public final KeyStore identity;
    public final int port;
    private final String family;
    private final Set<BigInteger> paired = ConcurrentHashMap.newKeySet();
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private final SSLServerSocket remote;
    private final SSLServerSocket pairing;

    public StandInTvPorts(String family, Handler pairingHandler, Handler remoteHandler) throws Exception {
        this.family = family;
        identity = ClientIdentity.create("stand-in tv");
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
        SSLServerSocket r;
        SSLServerSocket p;
        for (int attempt = 0; ; attempt++) {
            r = (SSLServerSocket) ClientIdentity.tls(identity, pairedOnly).getServerSocketFactory()
                    .createServerSocket(0, 5, loopback);
            try {
                p = (SSLServerSocket) ClientIdentity.tls(identity, null).getServerSocketFactory()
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
        port = remote.getLocalPort();
        System.setProperty("tvremote." + family + ".host", "127.0.0.1");
        System.setProperty("tvremote." + family + ".port", String.valueOf(port));
        serve(pairing, pairingHandler);
        serve(remote, remoteHandler);
    }

    private void serve(SSLServerSocket server, Handler handler) {
        Thread accepter = new Thread(() -> {
            while (true) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    open.add(socket);
                    Thread t = new Thread(() -> {
                        try (Socket s = socket) {
                            handler.handle(socket);
                        } catch (Exception ignored) {
                            // the phone left or was refused
                        }
                    });
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accepter.setDaemon(true);
        accepter.start();
    }

    public static RSAPublicKey phoneKey(SSLSocket socket) throws IOException {
        return (RSAPublicKey) socket.getSession().getPeerCertificates()[0].getPublicKey();
    }

    public RSAPublicKey tvKey() throws Exception {
        return ClientIdentity.publicKey(identity);
    }

    /**
     * The secret a phone must send for a code: SHA-256 over the phone's then this TV's modulus and
     * exponent, each as unsigned big-endian bytes, then the code's nonce.
     */
    public byte[] secret(RSAPublicKey phone, byte... nonce) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        RSAPublicKey tv = tvKey();
        for (BigInteger part : new BigInteger[]{phone.getModulus(), phone.getPublicExponent(), tv.getModulus(), tv.getPublicExponent()}) {
            byte[] bytes = part.toByteArray();
            int sign = bytes[0] == 0 ? 1 : 0;
            digest.update(bytes, sign, bytes.length - sign);
        }
        digest.update(nonce);
        return digest.digest();
    }

    /** From now on the remote port lets this phone in. */
    public void pair(RSAPublicKey phone) {
        paired.add(phone.getModulus());
    }

    public boolean hasPaired() {
        return !paired.isEmpty();
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("tvremote." + family + ".host");
        System.clearProperty("tvremote." + family + ".port");
        remote.close();
        pairing.close();
        for (Socket socket : open) {
            socket.close();
        }
    }
}
