package tvremote;

/** The one holder of the Android TV connection state. */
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
