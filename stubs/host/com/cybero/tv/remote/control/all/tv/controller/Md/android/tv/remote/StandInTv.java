package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocket;

import client.StandInTvPorts;

/**
 * Stands for an Android TV that pairs with a four-character code: on 127.0.0.1, control port P
 * and pairing port P+1 (set as tvremote.atv1.host/port while it runs). It shows (logs) a code when a
 * phone asks to pair, pairs only on that code, and then records the keys and text edits it gets
 * and starts or stops listening when asked.
 */
public class StandInTv implements Closeable {
    public final List<String> keys = new CopyOnWriteArrayList<>();
    public final List<String> edits = new CopyOnWriteArrayList<>();
    public volatile String shownCode;
    public volatile int codesShown;
    public final int port;
    private final StandInTvPorts ports;

    public StandInTv() throws Exception {
        ports = new StandInTvPorts("atv1", this::pair, this::control);
        port = ports.port;
    }

    private void pair(SSLSocket socket) throws Exception {
        RSAPublicKey phone = StandInTvPorts.phoneKey(socket);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        byte[] expected = null;
        while (true) {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            // Messages here are JSON behind a four-byte length, where a real Android TV speaks
            // protobuf on its pairing and control ports.
            JSONObject message = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            int type = message.getInt("type");
            int status = 200;
            int answer = type == 10 ? 11 : type == 30 ? 31 : type == 40 ? 41 : type;
            if (type == 30) {
                byte nonce = (byte) new SecureRandom().nextInt(256);
                expected = ports.secret(phone, nonce);
                // The code shown is four hex characters, where a real Android TV shows six.
                shownCode = String.format("%02X%02X", expected[0] & 0xff, nonce & 0xff);
                System.out.println("Stand-in TV shows the pairing code " + shownCode);
                codesShown++;
            } else if (type == 40) {
                byte[] secret = Base64.getDecoder().decode(message.getJSONObject("payload").getString("secret"));
                if (expected != null && Arrays.equals(secret, expected)) {
                    ports.pair(phone);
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

    private void control(SSLSocket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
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
            } else if (type == 4) {
                // asked to listen or to stop: says it starts or stops listening
                out.writeByte(1);
                out.writeByte(new String(payload, StandardCharsets.UTF_8).contains("start") ? 11 : 12);
                out.writeShort(0);
                out.flush();
            }
        }
    }

    public boolean hasPaired() {
        return ports.hasPaired();
    }

    @Override
    public void close() throws IOException {
        ports.close();
    }
}
