/*
 * Runs one TV session on its own thread. It dials the control port with the phone's certificate;
 * when the TLS handshake is refused, it pairs on the port above and dials again. It then sends a
 * configure frame, reads the TV's build from the answer, and loops reading frames that become
 * listener calls. Outgoing frames are queued on a single-thread executor and written under the
 * object's lock, so keys, edits, voice and audio keep their order and never interleave. The user's
 * code crosses from the caller's thread to the connection thread through a blocking queue. close()
 * sets a flag, unblocks that queue and closes the socket, which ends the read loop without error
 * callbacks.
 */
package client;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.BuildInfo;
import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.ClientListenerService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import app.devices.DeviceEndpoint;
import app.devices.TcpEndpoint;

/**
 * One connection to a TV over TLS. The control port takes the phone's certificate once the TV has
 * paired with it; pairing runs on the next port up, where the TV shows a four-hex-digit code.
 * <p>
 * Pairing messages: 4-byte length, then JSON {protocol_version 1, status 200, type, payload};
 * types 10/11 request/ack, 20 options, 30/31 configuration/ack (the TV shows the code),
 * 40/41 secret/ack. Control frames: [1][type][2-byte length][payload]; phone to TV: 0 configure,
 * 2 key (action, key code as two ints), 3 edit, 4 voice, 5 audio; TV to phone: 7 configure
 * answer with its build, 8 show keyboard, 9 hide keyboard, 10 completions, 11/12 voice start/stop.
 */
public class RemoteClient {
    /**
     * Frame type bytes, the second byte of every control frame: receive() dispatches on the last
     * five, and readJson() is given CONFIGURED to wait for.
     */
    static final int CONFIGURE = 0, KEY = 2, EDIT = 3, VOICE = 4, AUDIO = 5, CONFIGURED = 7,
            SHOW_IME = 8, HIDE_IME = 9, COMPLETIONS = 10, START_VOICE = 11, STOP_VOICE = 12;

    private final Context context;
    private final DeviceEndpoint device;
    private final ClientListenerService.Listener listener;
    /**
     * A single worker, so queued frames go out in call order and callers never block on the
     * socket; once closeSocket() shuts it down, send() drops frames.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Hands the typed code from submitPin(), cancelPairing() or close() to the connection thread
     * blocked in pair(); an empty string means cancel.
     */
    private final BlockingQueue<String> pins = new LinkedBlockingQueue<>();
    /**
     * Set by run() on the connection thread and read by write(), send() and closeSocket() from
     * other threads, hence volatile; null until the control port is dialled.
     */
    private volatile SSLSocket socket;
    /**
     * Set only by close(); it tells run() to stop looping and to report nothing when the socket
     * fails because it was closed.
     */
    private volatile boolean closed;
    /**
     * Filled once from the TV's configure answer; null until then.
     */
    private BuildInfo buildInfo;

    public RemoteClient(Context context, DeviceEndpoint device, ClientListenerService.Listener listener) {
        // Keeps the application context, so a long-lived connection holds no reference to a
        // screen.
        this.context = context.getApplicationContext();
        this.device = device;
        this.listener = listener;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public DeviceEndpoint getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return "RemoteClient{" + device + "}";
    }

    /**
     * Returns at once; every outcome reaches the listener from the new thread, starting with
     * onConnecting.
     */
    public void connect() {
        new Thread(this::run, "tv-remote").start();
    }

    private void run() {
        listener.onConnecting(this);
        boolean configured = false;
        try {
            // Only TCP endpoints can be dialled; any other device fails through the catch below
            // and ends in onConnectFailed.
            if (!(device instanceof TcpEndpoint)) {
                throw new IOException("no transport to " + device);
            }
            String host = ((TcpEndpoint) device).getAddress().getHostAddress();
            int port = ((TcpEndpoint) device).getPort();
            try {
                socket = ClientIdentity.connect(context, host, port, false);
            } catch (SSLException notPaired) {
                pair(host, port + 1);
                socket = ClientIdentity.connect(context, host, port, false);
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The configure frame is the first frame written; readJson then requires the next
            // frame to be type 7, so any other frame arriving first ends the session.
            write(CONFIGURE, new JSONObject().put("model", Build.MODEL).put("manufacturer", Build.MANUFACTURER)
                    .put("sdkVersion", Build.VERSION.SDK_INT).toString().getBytes(StandardCharsets.UTF_8));
            JSONObject answer = readJson(in, CONFIGURED);
            // A missing status counts as accepted; any other status is reported to the listener
            // before the usual failure path runs.
            if (answer.optInt("status", 200) != 200) {
                listener.onConfigureFailed(this, answer.optInt("status"));
                throw new IOException("configure refused");
            }
            BuildInfo info = new BuildInfo();
            info.buildId = answer.optString("buildId");
            info.manufacturer = answer.optString("manufacturer");
            info.model = answer.optString("model");
            info.sdkVersion = answer.optInt("sdkVersion");
            buildInfo = info;
            // From here on, a failure counts as a disconnect rather than a failed connect.
            configured = true;
            listener.onConfigureSucceeded(this);
            listener.onConnected(this);
            // receive() blocks on the socket; close() ends the loop by closing the socket, whose
            // read then throws and leaves through the catch with closed already set.
            while (!closed) {
                receive(in);
            }
        } catch (Exception e) {
            // A failure after close() is not reported; otherwise exactly one of onDisconnected or
            // onConnectFailed follows onError.
            if (!closed) {
                listener.onError(this, e);
                if (configured) {
                    listener.onDisconnected(this);
                } else {
                    listener.onConnectFailed(this);
                }
            }
        } finally {
            // Runs on every exit, so the executor is shut down even when the dial itself failed.
            closeSocket();
        }
    }

    /** Runs the pairing exchange; throws unless the TV accepts the code the user typed. */
    private void pair(String host, int port) throws Exception {
        // Dialled with pairing true, so the TV's certificate is taken as it is; the try closes the
        // pairing socket on every path, including after a refused code.
        try (SSLSocket s = ClientIdentity.connect(context, host, port, true)) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            JSONObject encoding = new JSONObject().put("type", "HEXADECIMAL").put("symbol_length", 4);
            // Three request and answer steps in fixed order: the request is answered by 11, the
            // options by 20 and the configuration by 31, after which the TV shows the code.
            pairingMessage(in, out, 10, new JSONObject().put("service_name", context.getPackageName())
                    .put("client_name", Build.MODEL), 11);
            pairingMessage(in, out, 20, new JSONObject().put("input_encodings", new JSONArray().put(encoding))
                    .put("preferred_role", "INPUT"), 20);
            pairingMessage(in, out, 30, new JSONObject().put("encoding", encoding).put("client_role", "INPUT"), 31);
            listener.onPairingRequired(this);
            // Blocks until submitPin, cancelPairing or close offers a code; cancel and close offer
            // an empty string, which fails the length check.
            String code = pins.take().trim();
            if (code.length() != 4) {
                throw new IOException("pairing cancelled");
            }
            // The last two hex digits become the single nonce byte, and the first two must equal
            // the hash's first byte. For code A1B2 the nonce is 0xB2 and secret[0] must be 0xA1,
            // that is 161. A non-hex code throws NumberFormatException, which also ends the
            // session.
            byte[] secret = ClientIdentity.secret(ClientIdentity.publicKey(ClientIdentity.load(context)),
                    (RSAPublicKey) s.getSession().getPeerCertificates()[0].getPublicKey(),
                    (byte) Integer.parseInt(code.substring(2), 16));
            // The mask turns the signed byte into 0 to 255 so it compares with the parsed pair of
            // digits.
            if ((secret[0] & 0xff) != Integer.parseInt(code.substring(0, 2), 16)) {
                throw new IOException("wrong code");
            }
            pairingMessage(in, out, 40, new JSONObject().put("secret",
                    Base64.encodeToString(secret, Base64.NO_WRAP)), 41);
            // Pinned only after the TV acknowledges the secret with type 41, so the next
            // control-port dial trusts this TV.
            ClientIdentity.pin(context, s.getSession().getPeerCertificates()[0]);
        }
    }

    private static void pairingMessage(DataInputStream in, DataOutputStream out, int type, JSONObject payload,
                                       int answerType) throws IOException, JSONException {
        // Each message is a 4-byte big-endian length followed by that many bytes of UTF-8 JSON.
        byte[] bytes = new JSONObject().put("protocol_version", 1).put("status", 200).put("type", type)
                .put("payload", payload).toString().getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
        byte[] reply = new byte[in.readInt()];
        in.readFully(reply);
        JSONObject answer = new JSONObject(new String(reply, StandardCharsets.UTF_8));
        // A reply without a status reads as 0 and is refused, as is a reply of the wrong type.
        if (answer.optInt("status") != 200 || answer.optInt("type") != answerType) {
            throw new IOException("pairing refused: " + answer.optInt("status"));
        }
    }

    private void receive(DataInputStream in) throws IOException, JSONException {
        // The leading byte of the frame is read and not checked.
        in.readUnsignedByte();
        int type = in.readUnsignedByte();
        // The whole payload is read before the type is examined, so unknown types are skipped and
        // the next frame starts at the right byte.
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        // An empty payload becomes an empty object, so every opt call below yields its default.
        JSONObject o = payload.length == 0 ? new JSONObject() : new JSONObject(new String(payload, StandardCharsets.UTF_8));
        switch (type) {
            case SHOW_IME:
                EditorInfo editor = new EditorInfo();
                editor.hintText = o.optString("hint");
                editor.inputType = o.optInt("inputType");
                editor.imeOptions = o.optInt("imeOptions");
                ExtractedText text = new ExtractedText();
                text.text = o.optString("text");
                text.selectionStart = o.optInt("selectionStart");
                text.selectionEnd = o.optInt("selectionEnd");
                listener.onShowIme(this, editor, o.optBoolean("restarting"), text);
                break;
            case HIDE_IME:
                listener.onHideIme(this);
                break;
            case COMPLETIONS:
                JSONArray items = o.optJSONArray("items");
                // A missing items array gives an empty completions array rather than null; each
                // entry's id and position are its index.
                CompletionInfo[] completions = new CompletionInfo[items == null ? 0 : items.length()];
                for (int i = 0; i < completions.length; i++) {
                    completions[i] = new CompletionInfo(i, i, items.getString(i));
                }
                listener.onCompletionInfo(this, completions);
                break;
            case START_VOICE:
                listener.onStartVoice(this);
                break;
            case STOP_VOICE:
                listener.onStopVoice(this);
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the whole frame even when its type is wrong, then throws with the type it received.
     */
    private static JSONObject readJson(DataInputStream in, int expectedType) throws IOException, JSONException {
        in.readUnsignedByte();
        int type = in.readUnsignedByte();
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        if (type != expectedType) {
            throw new IOException("unexpected frame " + type);
        }
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    private void write(int type, byte[] payload) throws IOException {
        // Reads the volatile field once, so the null check and the writes use the same socket.
        SSLSocket s = socket;
        if (s == null) {
            throw new IOException("not connected");
        }
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        // The lock keeps a frame's four writes together when run() and the sender thread write at
        // the same time; the length field is two bytes, so a payload must stay under 65536 bytes.
        synchronized (this) {
            out.writeByte(1);
            out.writeByte(type);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        }
    }

    private void send(int type, byte[] payload) {
        // Frames offered before connect or after close are dropped, so callers never see IO
        // errors.
        if (socket == null || closed || sender.isShutdown()) {
            return;
        }
        try {
            sender.execute(() -> {
                try {
                    write(type, payload);
                } catch (IOException ignored) {
                    // the reading side reports the broken connection
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException ignored) {
            // closed meanwhile
        }
    }

    /** action 0 = down, 1 = up. */
    public void sendKey(int keyCode, int action) {
        // Packs action, then key code, as big-endian four-byte ints: key code 24 with action 0
        // gives 0,0,0,0,0,0,0,24.
        send(KEY, new byte[]{(byte) (action >> 24), (byte) (action >> 16), (byte) (action >> 8), (byte) action,
                (byte) (keyCode >> 24), (byte) (keyCode >> 16), (byte) (keyCode >> 8), (byte) keyCode});
    }

    /** An edit of the TV's focused text field, named as the InputConnection call it mirrors. */
    public void sendEdit(String op, CharSequence text, int a, int b) {
        try {
            JSONObject o = new JSONObject().put("op", op).put("a", a).put("b", b);
            // The text field is left out when null, so the TV then sees only op, a and b.
            if (text != null) {
                o.put("text", text.toString());
            }
            send(EDIT, o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException ignored) {
        }
    }

    public void sendVoice(String op) {
        send(VOICE, ("{\"op\":\"" + op + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    public void sendAudio(byte[] data, int length) {
        // Copies the first length bytes because the frame is written later on the sender thread,
        // when the caller may already be refilling data.
        byte[] chunk = new byte[length];
        System.arraycopy(data, 0, chunk, 0, length);
        send(AUDIO, chunk);
    }

    public void submitPin(String pin) {
        // A null pin becomes an empty string, which pair() treats as cancelled.
        pins.offer(pin == null ? "" : pin);
    }

    public void cancelPairing() {
        pins.offer("");
    }

    public void close() {
        // The flag is set before the socket closes so that run() sees it when its read fails and
        // reports nothing; the empty code frees a pair() still waiting in pins.take().
        closed = true;
        pins.offer("");
        closeSocket();
    }

    private void closeSocket() {
        SSLSocket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        // After shutdown, send() returns early; frames already queued may still run, and their
        // IOException on the closed socket is ignored.
        sender.shutdown();
    }
}
