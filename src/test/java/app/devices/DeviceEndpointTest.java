/*
 * Checks DeviceEndpoint parsing under Robolectric. tcp URIs keep host, service path and fragment
 * name and survive a round trip. Equality and order follow the whole URI. An unknown scheme is
 * refused, and so is a bt URI once the shadowed Bluetooth adapter reports no support.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeviceEndpointTest {

    private static DeviceEndpoint parse(String uri) {
        return DeviceEndpoint.fromUri(Uri.parse(uri));
    }

    @Test
    public void tcpUriRoundTripsWithPortAndServiceType() {
        DeviceEndpoint tv = parse("tcp://10.0.0.200:6466/_androidtvremote#Living room");
        assertEquals("Living room", tv.getDisplayName());
        assertEquals("10.0.0.200", tv.toUri().getHost());
        assertEquals("_androidtvremote", tv.toUri().getLastPathSegment());
        // Parsing the printed URI again must give an equal endpoint.
        assertEquals(tv, parse(tv.toUri().toString()));
        // the old control port is read as the current one
        assertEquals(6466, parse("tcp://10.0.0.2:6465/_androidtvremote#a").toUri().getPort());
        // without a name the address names the device
        assertEquals("10.0.0.2", parse("tcp://10.0.0.2:6466/_androidtvremote2").getDisplayName());
    }

    @Test
    public void equalityAndOrderFollowTheWholeUri() {
        DeviceEndpoint a = parse("tcp://10.0.0.2:6466/_androidtvremote#A");
        // The fragment name alone, or the service path alone, is enough to make two endpoints
        // unequal.
        assertNotEquals(a, parse("tcp://10.0.0.2:6466/_androidtvremote#B"));
        assertNotEquals(a, parse("tcp://10.0.0.2:6466/_androidtvremote2#A"));
        // The host is the only difference here, and .2 must sort before .3.
        assertTrue(a.compareTo(parse("tcp://10.0.0.3:6466/_androidtvremote#A")) < 0);
    }

    @Test
    public void otherSchemesAndBluetoothWithoutAdapterAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> parse("http://10.0.0.2:80/x"));
        // Bluetooth support is switched off on the shadow first, so the bt case fails with
        // IllegalStateException and not IllegalArgumentException like the http case.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertThrows(IllegalStateException.class, () -> parse("bt://00:11:22:33:44:55#Remote"));
    }
}
