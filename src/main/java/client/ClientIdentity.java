package client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The phone's TLS identity towards the TV (both Android TV families): an RSA key with a self-signed
 * certificate, made once and kept in the app's files. The TV pairs with this certificate and later
 * knows the phone by it.
 */
public final class ClientIdentity {
    static final char[] PASSWORD = "remote".toCharArray();
    private static final String FILE = "atv_remote_identity.p12";
    private static final String PAIRED_TVS = "atv_paired_tvs";

    private ClientIdentity() {
    }

    /** A key store holding one entry, "key", with a fresh key pair and its self-signed certificate. */
    public static KeyStore create(String commonName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=" + commonName);
        long now = System.currentTimeMillis();
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 86_400_000L),
                        new Date(now + 20 * 365 * 86_400_000L), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("key", pair.getPrivate(), PASSWORD, new Certificate[]{cert});
        return store;
    }

    public static synchronized KeyStore load(Context context) throws Exception {
        File file = new File(context.getFilesDir(), FILE);
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, PASSWORD);
            }
            return store;
        }
        store = create("remote-" + Long.toHexString(System.nanoTime()));
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        return store;
    }

    public static RSAPublicKey publicKey(KeyStore store) throws GeneralSecurityException {
        return (RSAPublicKey) store.getCertificate("key").getPublicKey();
    }

    /**
     * TLS that presents the given identity and checks the peer with the given trust, or takes the
     * peer's self-signed certificate as it is when none is given.
     */
    public static SSLContext tls(KeyStore store, TrustManager trust) throws GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), new TrustManager[]{trust != null ? trust : TRUST_ANY}, null);
        return context;
    }

    static final X509TrustManager TRUST_ANY = new X509TrustManager() {
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Keeps the certificate of a TV that took the pairing code: from then on the remote port of a
     * TV is dialled only when it shows one of the kept certificates.
     */
    public static void pin(Context context, Certificate tv) throws CertificateException {
        SharedPreferences prefs = context.getSharedPreferences(PAIRED_TVS, Context.MODE_PRIVATE);
        Set<String> paired = new HashSet<>(prefs.getStringSet(PAIRED_TVS, Collections.emptySet()));
        paired.add(Base64.encodeToString(tv.getEncoded(), Base64.NO_WRAP));
        prefs.edit().putStringSet(PAIRED_TVS, paired).commit();
    }

    /** Takes only a TV whose certificate pin() kept; any other fails the handshake as an SSLException. */
    private static X509TrustManager pairedTvs(Context context) {
        return new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (!context.getSharedPreferences(PAIRED_TVS, Context.MODE_PRIVATE).getStringSet(PAIRED_TVS,
                        Collections.emptySet()).contains(Base64.encodeToString(chain[0].getEncoded(), Base64.NO_WRAP))) {
                    throw new CertificateException("not a paired TV");
                }
            }

            @Override public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    /**
     * Dials the TV over TLS 1.2 with the phone's certificate: a TV that does not know it fails the
     * handshake. The pairing port takes the TV's certificate as it is; any other port only a paired TV's.
     */
    public static SSLSocket connect(Context context, String host, int port, boolean pairing) throws Exception {
        SSLSocket socket = (SSLSocket) tls(load(context), pairing ? null : pairedTvs(context)).getSocketFactory().createSocket();
        try {
            socket.connect(new InetSocketAddress(host, port), 5000);
            socket.setEnabledProtocols(new String[]{"TLSv1.2"});
            socket.startHandshake();
            return socket;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }

    /**
     * The pairing secret: SHA-256 over the client's modulus and exponent, the TV's modulus and
     * exponent, then the code's hex digits after the first two, as bytes. The code's first two hex
     * digits are the hash's first byte, so a mistyped code is caught before it is sent.
     */
    public static byte[] secret(RSAPublicKey client, RSAPublicKey tv, byte... nonce) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(magnitude(client.getModulus()));
        digest.update(magnitude(client.getPublicExponent()));
        digest.update(magnitude(tv.getModulus()));
        digest.update(magnitude(tv.getPublicExponent()));
        digest.update(nonce);
        return digest.digest();
    }

    private static byte[] magnitude(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
