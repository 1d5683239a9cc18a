/*
 * Outcome of RemoteManager.connect: accepted, or refused, timed out or failed.
 */
package tvconnection;

/** Called on the main thread. */
public interface ConnectCallback {
    void onSuccess();

    void onFailure();
}
