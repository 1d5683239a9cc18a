/*
 * The steps a pairing session reports, in order: session created, PIN requested, paired. An error
 * can take the place of any of them.
 */
package pairing;

/** Hears a pairing session's steps, or that it failed; called on the session's own thread. */
public interface PairingListener {
    void onPaired();

    void onPinRequested();

    void onSessionCreated();

    void onError(String error);
}
