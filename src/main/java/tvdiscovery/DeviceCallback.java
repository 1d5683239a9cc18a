/*
 * Result-or-error callback; DiscoveredDevice.requestInfo calls it on the main thread.
 */
package tvdiscovery;

public interface DeviceCallback<T> {
    void onSuccess(T result);

    void onError(DeviceException error);
}
