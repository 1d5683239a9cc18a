/*
 * Calls two request classes straight against FakeRoku, with no activity. An IconRequest for app id
 * "99", which the fake does not serve, must throw IOException. A DiscoveryRequest aimed at the
 * fake's loopback host and port must return the fake's URL with a trailing slash.
 */
package smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.request.DiscoveryRequest;
import app.request.IconRequest;

@RunWith(RobolectricTestRunner.class)
public class RokuRequestsTest {
    @Test
    public void anUnknownAppsIconIsAnError() throws Exception {
        try (FakeRoku roku = new FakeRoku()) {
            assertThrows(IOException.class, () -> new IconRequest(roku.url(), "99").execute());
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
