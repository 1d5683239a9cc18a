package json;

import java.io.IOException;

import bind.JsonTreeWriter;
import com.google.gson.JsonIOException;

/**
 * Converts Java objects of type {@code T} to and from JSON.
 */
public abstract class TypeAdapter<T>
{

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
     *
     * @param out   the stream to write to
     * @param value the Java object to write. May be null.
     */
    public abstract void write(stream.JsonWriter out, T value);

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a Java object. Returns the converted
     * object.
     *
     * @param in the stream to read from
     * @return the converted Java object. May be null.
     */
    public abstract T read(stream.JsonReader in);

    /**
     * Returns a wrapper of this adapter that writes null values as JSON nulls and reads JSON nulls as null.
     *
     * @return Null safe type adapter
     */
    public final TypeAdapter<T> nullSafe()
    {
        // Nulls are handled in this wrapper, so the wrapped adapter is never given a null value on
        // write or a NULL token on read.
        return new TypeAdapter<T>()
        {
            @Override
            public void write(stream.JsonWriter out, T value)
            {
                if (value == null)
                {
                    out.nullValue();
                }
                else
                {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(stream.JsonReader reader)
            {
                if (reader.peek() == stream.JsonToken.NULL)
                {
                    // The null token is consumed so the stream moves past it before null is
                    // returned.
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }
        };
    }

    /**
     * Converts {@code value} to a tree of JSON elements.
     *
     * @param value the Java object to convert. May be null.
     * @return the converted JSON tree.
     */
    public final JsonElement toJsonTree(T value)
    {
        try
        {
            // Keeps the IOException handler below legal, as write declares no checked exception.
            if (false)
            {
                throw (IOException) null;
            }
            // The value is written into an in-memory tree rather than a character stream, and the
            // built element is returned.
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        }
        catch (IOException e)
        {
            // Rethrown unchecked so callers of toJsonTree need no checked exception handling.
            throw new JsonIOException(e);
        }
    }
}
