/*
 * Three outcomes of connecting: connected, code needed, or an error message.
 */
package tvremote;

/** Hears how connecting to a TV goes; may be called off the UI thread. */
public interface PairingCallback {
    void onConnected();

    void onPinRequested();

    void onError(String error);
}
