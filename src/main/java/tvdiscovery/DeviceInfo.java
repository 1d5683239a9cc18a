/*
 * Immutable value holding only the address the TV reports for itself.
 */
package tvdiscovery;

/** The TV's own description, from its device-info endpoint. */
public class DeviceInfo {
    private final String ip;

    public DeviceInfo(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
