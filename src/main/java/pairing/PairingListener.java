package pairing;

/** Hears a pairing session's steps; called on the session's own thread. */
public interface PairingListener {
    void onPaired();

    void onPinRequested();

    void onSessionCreated();
}
