/*
 * Lazily created, lock-guarded singleton with a private constructor; getInstance always returns
 * the same object.
 */
package tvremote;

/** An empty singleton that PairingBase fetches when a six-character pairing controller is made; it holds no state. */
public final class RemoteManager {
    private static RemoteManager instance;

    private RemoteManager() {
    }

    public static synchronized RemoteManager getInstance() {
        if (instance == null) {
            instance = new RemoteManager();
        }
        return instance;
    }
}
