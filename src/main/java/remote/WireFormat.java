/*
 * Handles the subset of the protocol-buffer format both TV connections use: varint fields (wire
 * type 0) and length-delimited fields (wire type 2). message builds a body from alternating
 * number/value arguments. write frames a body with its varint length and sends it under a lock on
 * the stream. read takes one frame off a stream and splits it with fields.
 */
package remote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The protocol-buffer wire format both TV connections speak, written by hand: a message is a list
 * of numbered fields, and on the socket each message goes after its length as a varint.
 */
public final class WireFormat {
    private WireFormat() {
    }

    /** A message from field number / value pairs: numbers as varints, Strings and byte[] (nested messages) as bytes. */
    public static byte[] message(Object... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Arguments must come in number/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException. A value that is not a Number, String or byte[] throws
        // ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            int field = (Integer) fields[i];
            Object value = fields[i + 1];
            if (value instanceof Number) {
                // The key is the field number shifted left by three, with wire type 0. For
                // example, field 1 with value 300 writes 0x08, then 0xAC 0x02.
                varint(out, field << 3);
                varint(out, ((Number) value).longValue());
            } else {
                byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
                varint(out, field << 3 | 2);
                varint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    /** The fields of a message by number: varints as Long, the rest as byte[]. */
    public static Map<Integer, Object> fields(byte[] message) throws IOException {
        // A repeated field number keeps only its last value.
        Map<Integer, Object> fields = new HashMap<>();
        InputStream in = new ByteArrayInputStream(message);
        while (in.available() > 0) {
            long key = varint(in);
            int field = (int) (key >>> 3);
            if ((key & 7) == 0) {
                fields.put(field, varint(in));
            } else if ((key & 7) == 2) {
                fields.put(field, bytes(in, (int) varint(in)));
            } else {
                throw new IOException("wire type " + (key & 7));
            }
        }
        return fields;
    }

    public static void write(OutputStream out, byte[] message) throws IOException {
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        varint(framed, message.length);
        framed.write(message, 0, message.length);
        // The whole frame goes out in one locked write, so threads sharing a stream never
        // interleave frames.
        synchronized (out) {
            out.write(framed.toByteArray());
            out.flush();
        }
    }

    public static Map<Integer, Object> read(InputStream in) throws IOException {
        return fields(bytes(in, (int) varint(in)));
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        // Negative values keep their high bits under the unsigned shift and take ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long varint(InputStream in) throws IOException {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            // Seven bits per byte, low group first; a stream that ends inside a number throws
            // EOFException.
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private static byte[] bytes(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        new DataInputStream(in).readFully(bytes);
        return bytes;
    }
}
