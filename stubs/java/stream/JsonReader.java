// Stands for Gson's com.google.gson.stream.JsonReader, reduced to peek() and nextNull(); I/O errors are unchecked.
package stream;

public class JsonReader {
    private final String in;
    private int pos;

    public JsonReader(String in) {
        this.in = in;
    }

    public JsonToken peek() {
        while (pos < in.length() && Character.isWhitespace(in.charAt(pos))) {
            pos++;
        }
        if (pos >= in.length()) {
            return JsonToken.END_DOCUMENT;
        }
        char c = in.charAt(pos);
        switch (c) {
            case '[': return JsonToken.BEGIN_ARRAY;
            case ']': return JsonToken.END_ARRAY;
            case '{': return JsonToken.BEGIN_OBJECT;
            case '}': return JsonToken.END_OBJECT;
            case '"': return JsonToken.STRING;
            case 'n': return JsonToken.NULL;
            case 't':
            case 'f': return JsonToken.BOOLEAN;
            // Any other character, commas and colons included, reads as NUMBER here, whereas Gson
            // steps over separators and rejects malformed text.
            default: return JsonToken.NUMBER;
        }
    }

    public void nextNull() {
        if (peek() != JsonToken.NULL || !in.startsWith("null", pos)) {
            throw new IllegalStateException("Expected null at " + pos);
        }
        pos += 4;
    }
}
