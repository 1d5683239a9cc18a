/*
 * Runs StandInTvPorts under the family "atv2", with pair and control as the handlers, each called
 * on its own socket thread, so tests read keys, shownCode and remotes while those threads write
 * them. The pairing loop answers messages keyed 10, 20, 30 and 40 in any order. The code shown is
 * the secret's first byte followed by both nonce bytes, in hex. A wrong or early secret gets
 * status 402 instead of 200 and leaves the phone unpaired.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocket;

import client.StandInTvPorts;
import remote.WireFormat;

/**
 * Stands for an Android TV that pairs with a six-hex-digit code: on 127.0.0.1, remote port P and
 * pairing port P+1 (set as tvremote.atv2.host/port while it runs). Each pairing shows (logs) a
 * fresh code and pairs only on it; the remote port lets in paired phones alone and records their keys.
 */
public class StandInTv implements Closeable {
    public final List<Integer> keys = new CopyOnWriteArrayList<>();
    public volatile String shownCode;
    /** Phones whose remote connection is set up. */
    public final AtomicInteger remotes = new AtomicInteger();
    private final StandInTvPorts ports;

    public StandInTv() throws Exception {
        ports = new StandInTvPorts("atv2", this::pair, this::control);
    }

    public boolean hasPaired() {
        return ports.hasPaired();
    }

    private void pair(SSLSocket socket) throws Exception {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        RSAPublicKey phone = StandInTvPorts.phoneKey(socket);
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
                expected = ports.secret(phone, nonce);
                shownCode = String.format("%02X%02X%02X", expected[0], nonce[0], nonce[1]);
                System.out.println("Stand-in TV shows the pairing code " + shownCode);
                answer(out, 200, 31, new byte[0]);
            } else if (message.containsKey(40)) {
                byte[] secret = (byte[]) WireFormat.fields((byte[]) message.get(40)).get(1);
                boolean right = expected != null && Arrays.equals(secret, expected);
                if (right) {
                    ports.pair(phone);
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

    @Override
    public void close() throws IOException {
        ports.close();
    }
}
