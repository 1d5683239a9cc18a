// Stands for Gson's com.google.gson.stream.JsonWriter, reduced to null and string values; I/O errors are unchecked.
package stream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class JsonWriter {
    private final Writer out;

    public JsonWriter(Writer out) {
        this.out = out;
    }

    public JsonWriter nullValue() {
        return write("null");
    }

    public JsonWriter value(String value) {
        if (value == null) {
            return nullValue();
        }
        // Only backslash and quote are escaped, while Gson also escapes control characters such as
        // newline.
        return write('"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
    }

    private JsonWriter write(String text) {
        try {
            out.write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }
}
