package smart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import app.request.ActiveAppRequest;
import app.request.DeviceInfoRequest;
import app.request.DiscoveryRequest;
import app.request.IconRequest;
import app.request.KeyPressRequest;

@RunWith(RobolectricTestRunner.class)
public class RokuRequestsTest {
    @Test
    public void eachRequestReachesItsPathWithItsMethod() throws Exception {
        try (FakeRoku roku = new FakeRoku()) {
            String url = roku.url();
            assertTrue(new String(new DeviceInfoRequest(url).execute()).contains("<user-device-name>Living room</user-device-name>"));
            assertTrue(new String(new ActiveAppRequest(url).execute()).contains("<app id=\"12\""));
            assertArrayEquals("\u0089PNG".getBytes("ISO-8859-1"), Arrays.copyOf(new IconRequest(url, "12").execute(), 4));
            new KeyPressRequest(url, "VolumeUp").execute();
            assertEquals(Collections.singletonList("VolumeUp"), roku.received);
            assertThrows(IOException.class, () -> new IconRequest(url, "99").execute());
        }
    }

    @Test
    public void discoveryGivesTheLocationOfTheRokuThatAnswers() throws Exception {
        try (FakeRoku roku = new FakeRoku()) {
            String target = "127.0.0.1:" + roku.port();
            assertEquals(roku.url() + "/", new String(new DiscoveryRequest(target).execute()));
        }
    }
}
