package pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.KeyEvent;

import com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode.StandInTv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import remote.RemoteConnection;
import remote.RemoteKeys;

@RunWith(RobolectricTestRunner.class)
public class PairingSessionTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final CountDownLatch asked = new CountDownLatch(1);
    private final CountDownLatch paired = new CountDownLatch(1);
    private StandInTv tv;
    private PairingSession session;

    @Before
    public void setUp() throws Exception {
        tv = new StandInTv();
        session = new PairingSession(app, "127.0.0.1", new PairingListener() {
            @Override public void onPaired() {
                paired.countDown();
            }

            @Override public void onPinRequested() {
                asked.countDown();
            }

            @Override public void onSessionCreated() {
            }
        });
        session.start();
        assertTrue(asked.await(20, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() throws Exception {
        tv.close();
    }

    @Test
    public void theShownCodePairsAndTheRemoteCarriesKeys() throws Exception {
        session.submitPin(tv.shownCode);
        assertTrue(paired.await(5, TimeUnit.SECONDS));
        CountDownLatch connected = new CountDownLatch(1);
        RemoteConnection connection = new RemoteConnection(app, "127.0.0.1", 6466, new RemoteConnection.Listener() {
            @Override public void onSslError() {
            }

            @Override public void onError(String error) {
            }

            @Override public void onConnected() {
                connected.countDown();
            }
        });
        connection.start();
        assertTrue(connected.await(10, TimeUnit.SECONDS));
        connection.sendKey(RemoteKeys.Key.KEYCODE_VOLUME_UP, RemoteKeys.PressType.SHORT);
        for (int i = 0; i < 100 && tv.keys.isEmpty(); i++) Thread.sleep(20);
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, (int) tv.keys.get(0));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneStillPairs() throws Exception {
        String code = tv.shownCode;
        String wrong = (code.charAt(0) == 'F' ? "0" : "F") + code.substring(1);
        try {
            session.submitPin(wrong);
            fail();
        } catch (IllegalArgumentException refused) {
            assertTrue(tv.paired.isEmpty());
        }
        session.submitPin(code);
        assertEquals(1, tv.paired.size());
    }
}
