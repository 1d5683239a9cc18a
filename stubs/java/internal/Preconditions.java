// Stands for Gson's com.google.gson.internal.$Gson$Preconditions.
package internal;

/**
 * Returns a non-null argument unchanged and throws NullPointerException with no message for null.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
