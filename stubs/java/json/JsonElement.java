// Stands for Gson's com.google.gson.JsonElement: the base of the JSON tree types.
package json;

public abstract class JsonElement {
}
