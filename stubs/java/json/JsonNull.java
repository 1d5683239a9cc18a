// Stands for Gson's com.google.gson.JsonNull: the JSON null in a tree.
package json;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }
}
