// Stands for Gson's com.google.gson.stream.JsonToken: the kinds of token a JsonReader meets.
package stream;

public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
