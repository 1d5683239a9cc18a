/*
 * Receives the result of AdsInitializer.initialize, which always passes true.
 */
package ads;

/** Told once when the ads SDK has finished starting. */
public interface AdsInitListener {
    void onComplete(boolean success);
}
