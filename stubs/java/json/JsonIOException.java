// Stands for Gson's com.google.gson.JsonIOException: an I/O failure, unchecked.
package json;

public final class JsonIOException extends RuntimeException {
    public JsonIOException(Throwable cause) {
        super(cause);
    }
}
