/*
 * Checked exception carrying only a message, passed to DeviceCallback.onError.
 */
package tvdiscovery;

public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }
}
