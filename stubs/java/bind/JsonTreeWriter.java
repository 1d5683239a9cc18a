// Stands for Gson's com.google.gson.internal.bind.JsonTreeWriter: a JsonWriter that builds a JsonElement.
package bind;

import java.io.Writer;

import json.JsonElement;
import json.JsonNull;
import json.JsonPrimitive;
import stream.JsonWriter;

/**
 * Only nulls and strings are captured, while Gson's also builds arrays, objects, numbers and
 * booleans.
 */
public final class JsonTreeWriter extends JsonWriter {
    private JsonElement product;

    public JsonTreeWriter() {
        super(Writer.nullWriter());
    }

    @Override
    public JsonWriter nullValue() {
        product = JsonNull.INSTANCE;
        return this;
    }

    @Override
    public JsonWriter value(String value) {
        product = value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        return this;
    }

    /** The element written; fails when nothing was written. */
    public JsonElement get() {
        if (product == null) {
            throw new IllegalStateException("Expected one JSON element but was nothing");
        }
        return product;
    }
}
