package pairing;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import client.ClientIdentity;
import remote.WireFormat;

/**
 * Pairs the phone's certificate with a TV on its pairing port (TLS, the remote port + 1): asks to
 * pair, agrees on a six-hex-digit code shown by the TV, then sends the secret made from the code
 * the user typed. The host and port give way to the settings tvremote.atv2.host/port when set.
 */
public class PairingSession {
    private static final int STATUS_OK = 200;
    private static final int HEXADECIMAL = 3;
    private static final int ROLE_INPUT = 1;

    private final Context context;
    private final String host;
    private final PairingListener listener;
    private SSLSocket socket;
    private InputStream in;
    private OutputStream out;

    public PairingSession(Context context, String ip, PairingListener listener) {
        this.context = context.getApplicationContext();
        this.host = System.getProperty("tvremote.atv2.host", ip);
        this.listener = listener;
    }

    public void start() {
        new Thread(() -> {
            try {
                socket = ClientIdentity.connect(context, host, Integer.getInteger("tvremote.atv2.port", 6466) + 1, true);
                in = socket.getInputStream();
                out = socket.getOutputStream();
                listener.onSessionCreated();
                byte[] encoding = WireFormat.message(1, HEXADECIMAL, 2, 6);
                exchange(10, WireFormat.message(1, context.getPackageName(), 2, Build.MODEL));
                exchange(20, WireFormat.message(1, encoding, 3, ROLE_INPUT));
                exchange(30, WireFormat.message(1, encoding, 2, ROLE_INPUT));
                listener.onPinRequested();
            } catch (Exception e) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }).start();
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Sends the secret of a six-hex-digit code. A code whose first two digits do not match its
     * secret is refused here; one the TV refuses throws too. Either way the user can type again.
     * A session that never connected sends nothing: its failure went to the listener's onError.
     */
    public void submitPin(String pin) throws Exception {
        if (socket == null) {
            return;
        }
        byte[] code = new byte[3];
        for (int i = 0; i < 3; i++) {
            code[i] = (byte) Integer.parseInt(pin.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] secret = ClientIdentity.secret(ClientIdentity.publicKey(ClientIdentity.load(context)),
                (RSAPublicKey) socket.getSession().getPeerCertificates()[0].getPublicKey(), code[1], code[2]);
        if (secret[0] != code[0]) {
            throw new IllegalArgumentException("wrong code");
        }
        exchange(40, WireFormat.message(1, secret));
        ClientIdentity.pin(context, socket.getSession().getPeerCertificates()[0]);
        socket.close();
        listener.onPaired();
    }

    /** Sends a pairing message holding the given part and reads the TV's answer, which must be OK. */
    private void exchange(int field, byte[] part) throws IOException {
        WireFormat.write(out, WireFormat.message(1, 2, 2, STATUS_OK, field, part));
        Map<Integer, Object> answer = WireFormat.read(in);
        if (!Long.valueOf(STATUS_OK).equals(answer.get(2))) {
            throw new IOException("TV answered " + answer.get(2));
        }
    }
}
