/*
 * Wraps an Android BluetoothDevice as a DeviceEndpoint and serialises it to a bt URI whose
 * authority is the device address and whose fragment is the display name. The shown name comes
 * from the parent endpoint if one is set, and otherwise from the device, the stored fallback or
 * the address, in that order.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.text.TextUtils;

public class BluetoothEndpoint extends DeviceEndpoint {
    final BluetoothDevice device;
    final String fallbackName;

    BluetoothEndpoint(BluetoothDevice device) {
        // The fallback is the name the device reports at construction, used when later getName
        // calls come back empty.
        this(device, device.getName());
    }

    BluetoothEndpoint(BluetoothDevice device, String fallbackName) {
        this.device = device;
        this.fallbackName = fallbackName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals compares toUri results, which include the display name, so two wrappers of
        // the same device are unequal while their names differ.
        if (!super.equals(o)) return false;

        BluetoothEndpoint that = (BluetoothEndpoint) o;

        return device.equals(that.device);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + device.hashCode();
        return result;
    }

    @Override
    public CharSequence getDisplayName() {
        CharSequence name = device.getName();

        // Example: with no parent, an empty device name and fallbackName "Kitchen", the result is
        // "Kitchen"; if both are empty, the result is the address.
        if (parent == null) {
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(fallbackName)) {
                name = device.getAddress();
            } else if (TextUtils.isEmpty(name)) {
                name = fallbackName;
            }
        } else {
            name = parent.getDisplayName();
        }

        return name;
    }

    @Override
    public Uri toUri() {
        return new Uri.Builder()
                .scheme("bt")
                .encodedAuthority(device.getAddress())
                .fragment(getDisplayName().toString())
                .build();
    }

    public String getAddress() {
        return device.getAddress();
    }
}
