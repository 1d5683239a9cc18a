/*
 * Robolectric tests that drive the pairing screen, the device list and the remote screen against a
 * fresh StandInTv per test. They check what reaches the TV, the stored last IP, toasts, and which
 * activity starts next. Networking runs on background threads, so every wait goes through waitFor,
 * which alternates running the main looper with short real sleeps until a condition holds. Most
 * tests begin with pairedRemote, which lists the TV, taps it, types the code the TV shows, opens
 * the remote that the pairing screen starts and waits for the TV's remotes counter.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.CoreRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote.TosPreferences;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import javax.net.ssl.SSLException;

import client.ClientIdentity;
import client.StandInTvPorts;
import host.AppState;
import tvremote.LastDevicePrefs;

/** The six-character Android TV remote against the stand-in TV on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SixDigitRemoteTest {
    /**
     * Made new in setUp and closed in tearDown, so each test gets its own TV; shownCode, keys and
     * remotes are read from it while the app's threads work.
     */
    private StandInTv tv;

    @Before
    public void setUp() throws Exception {
        // Cleared before the TV is made, so each test starts from the same app state.
        AppState.clear();
        tv = new StandInTv();
    }

    @After
    public void tearDown() throws Exception {
        tv.close();
        // the remotes of this test see the TV go and post their error back: let that land in this test
        Thread.sleep(300);
        // Runs the tasks posted during the sleep so that they execute within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pairing screen started with the given Intent (by default as the device list sends it), once the TV shows its code. */
    private MD_Tv_PairingActivity pairingScreen(Intent intent) {
        // With a null Intent the screen is opened as the device list would open it, with ipAddress
        // 127.0.0.1. The method returns only once the TV has shown its code, that is, once pairing
        // has reached the code step.
        MD_Tv_PairingActivity screen = Robolectric.buildActivity(MD_Tv_PairingActivity.class, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), MD_Tv_PairingActivity.class).putExtra("ipAddress", "127.0.0.1"))
                .setup().get();
        waitFor(() -> tv.shownCode != null);
        return screen;
    }

    /**
     * Fills the code field and taps OK as a user would; checking the code is left to the screen.
     */
    private static void typeCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.pairing_pin)).setText(code);
        screen.findViewById(R.id.pairing_ok).performClick();
    }

    /** The device list, once it lists the TV. */
    private static ListView deviceList() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and both acceptances are set before the activity is built, so it starts
        // already past them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        TosPreferences.setPrivacyAccepted(app, true);
        TosPreferences.setTosAccepted(app, true);
        ListView hubs = Robolectric.buildActivity(CoreRemoteActivity.class, new Intent(app, CoreRemoteActivity.class))
                .setup().get().findViewById(R.id.hubs);
        // Waits until exactly one device is listed.
        waitFor(() -> hubs.getCount() == 1);
        return hubs;
    }

    /** Taps the TV in the device list, types the code it shows and opens the remote that the pairing screen starts. */
    private ActivityController<MD_Tv_RemoteInputActivity> pairedRemote() {
        // The tap starts the pairing screen through the application, so its Intent is taken from
        // there and built into an activity.
        shadowOf(deviceList()).performItemClick(0);
        MD_Tv_PairingActivity pairing = pairingScreen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        typeCode(pairing, tv.shownCode);
        // waitFor returns the Intent once the pairing screen has started the next activity.
        Intent next = waitFor(() -> shadowOf(pairing).getNextStartedActivity());
        assertEquals(MD_Tv_RemoteInputActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MD_Tv_RemoteInputActivity> remote = Robolectric.buildActivity(MD_Tv_RemoteInputActivity.class, next).setup();
        // Returns only once the TV's remotes counter reads 2.
        waitFor(() -> tv.remotes.get() == 2);
        return remote;
    }

    @Test
    public void theShownCodePairsAndTheRemoteKeyReachesTheTv() {
        MD_Tv_RemoteInputActivity remote = pairedRemote().get();
        remote.findViewById(R.id.volup).performClick();
        // The tap travels over the connection on another thread, so the key is polled for rather
        // than checked at once.
        waitFor(() -> tv.keys.contains(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("127.0.0.1", LastDevicePrefs.getInstance(remote).getLastIp());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Once paired, the phone dials only the TV that took the code: another device that lets it in is refused. */
    @Test
    public void theRemoteDialsOnlyTheTvThatTookTheCode() throws Exception {
        pairedRemote();
        Application app = RuntimeEnvironment.getApplication();
        // A second TV whose pair() is handed the phone's public key, so it would let the phone in;
        // its certificate was never kept by ClientIdentity.pin().
        try (StandInTvPorts other = new StandInTvPorts("other", socket -> { }, socket -> socket.getInputStream().read())) {
            other.pair(ClientIdentity.publicKey(ClientIdentity.load(app)));
            // Non-pairing dials accept only pinned certificates, so this handshake fails with
            // SSLException.
            assertThrows(SSLException.class, () -> ClientIdentity.connect(app, "127.0.0.1", other.port, false));
        }
    }

    @Test
    public void aDroppedRemoteForgetsTheTvAndLeaves() throws Exception {
        MD_Tv_RemoteInputActivity remote = pairedRemote().get();
        // Closing the TV under an open remote drops the connection; the test then expects the
        // toast and the stored last IP set to 192.168.1.1.
        tv.close();
        waitFor(() -> ShadowToast.showedToast("another_mobile_connected"));
        assertEquals("192.168.1.1", LastDevicePrefs.getInstance(remote).getLastIp());
    }

    /** The code's first two digits check the rest: a mistyped one is refused, and the shown one still pairs after it. */
    @Test
    public void aWrongCodeIsRefusedAndTheShownOneStillPairs() {
        MD_Tv_PairingActivity pairing = pairingScreen(null);
        // Changes only the first digit, which is the check digit pair: F becomes 0 and anything
        // else becomes F, so the typed code always differs, for example 3A9C0B becomes FA9C0B.
        typeCode(pairing, (tv.shownCode.charAt(0) == 'F' ? "0" : "F") + tv.shownCode.substring(1));
        // A condition that never holds, run for only 20 rounds, lets the app's threads act on the
        // wrong code; it returns null and does not fail.
        waitFor(() -> null, 20);
        assertNull(shadowOf(pairing).getNextStartedActivity());
        assertFalse(tv.hasPaired());
        // The same screen and session accept the right code after the wrong one.
        typeCode(pairing, tv.shownCode);
        waitFor(() -> shadowOf(pairing).getNextStartedActivity());
        assertTrue(tv.hasPaired());
    }

    @Test
    public void aCodeOfOtherLengthIsNotSentAfterTheInterstitialEither() {
        new TvRemotePrefs(RuntimeEnvironment.getApplication()).setBoolean("remoteConfig_wifiRemetePairButtonInterstitial", true);
        MD_Tv_PairingActivity pairing = pairingScreen(null);
        // Dropping the first character leaves one character fewer than the shown code; the screen
        // rejects it with a toast, and the TV is never paired.
        typeCode(pairing, tv.shownCode.substring(1));
        waitFor(() -> "enter correct pin".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tv.hasPaired());
    }

    @Test
    public void aKnownTvThatForgotThePhoneSendsTheUserBack() {
        // A stored last IP equal to the TV's address; the screen then shows oops, resets the
        // stored IP and finishes.
        LastDevicePrefs.getInstance(RuntimeEnvironment.getApplication()).setLastIp("127.0.0.1");
        MD_Tv_PairingActivity pairing = Robolectric.buildActivity(MD_Tv_PairingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MD_Tv_PairingActivity.class).putExtra("ipAddress", "127.0.0.1"))
                .setup().get();
        waitFor(() -> "oops".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("192.168.1.1", LastDevicePrefs.getInstance(pairing).getLastIp());
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void aTvSwitchedOffAfterItWasListedSendsTheUserBack() throws Exception {
        ListView hubs = deviceList();
        // Kept so that it can be set again once the TV is closed.
        String port = System.getProperty("tvremote.atv2.port");
        tv.close(); // switched off: the app still dials its (now closed) ports
        System.setProperty("tvremote.atv2.port", port);
        // The tap leads to a dial of closed ports; the screen answers with oops and finishes.
        shadowOf(hubs).performItemClick(0);
        MD_Tv_PairingActivity pairing = Robolectric.buildActivity(MD_Tv_PairingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> "oops".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void cancelClosesThePairingConnection() {
        MD_Tv_PairingActivity pairing = pairingScreen(null);
        // Captured before the tap, so the test checks the very socket the pairing screen opened.
        java.net.Socket socket = MD_Tv_PairingActivity.socket;
        pairing.findViewById(R.id.pairing_cancel).performClick();
        waitFor(() -> socket.isClosed());
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void trackpadAndNumberPadSendTheirKeys() {
        MD_Tv_RemoteInputActivity remote = pairedRemote().get();
        remote.findViewById(R.id.trackpad_btn).performClick();
        View trackpad = remote.findViewById(R.id.trackpad);
        assertEquals(View.VISIBLE, trackpad.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A drag 190 px to the right and 10 px down within 50 ms, which the test expects to arrive
        // at the TV as DPAD_RIGHT.
        trackpad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        trackpad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 110, 0));
        remote.findViewById(R.id.trackpad_btn).performClick();
        remote.findViewById(R.id.numpad_buttton).performClick();
        assertEquals(View.VISIBLE, remote.findViewById(R.id.md_numbers_layout).getVisibility());
        // Expected at the TV as KEYCODE_5; both keys are awaited together because they travel
        // asynchronously.
        remote.findViewById(R.id.btn_five).performClick();
        waitFor(() -> tv.keys.contains(KeyEvent.KEYCODE_DPAD_RIGHT) && tv.keys.contains(KeyEvent.KEYCODE_5));
    }

    @Test
    public void backAsksForAReviewFirstThenShowsThePaywall() {
        MD_Tv_RemoteInputActivity remote = pairedRemote().get();
        // The first back only records the review prompt and keeps the screen open; the second
        // starts the picture paywall and finishes.
        remote.onBackPressed();
        assertTrue(new TvRemotePrefs(remote).getBoolean("checkRateusValue", false));
        assertFalse(remote.isFinishing());
        remote.onBackPressed();
        assertEquals(PremiumScreenActivity_Picture.class.getName(),
                shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
        assertTrue(remote.isFinishing());
    }

    @Test
    public void theMenuOpensThePaywallAndAChosenThemeDressesTheRemote() throws Exception {
        // A 4x4 PNG named pad_bg_stv.png in files/ocean, which the test expects to become the
        // trackpad background once the theme is chosen.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ocean");
        folder.mkdirs();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(folder, "pad_bg_stv.png")));
        ActivityController<MD_Tv_RemoteInputActivity> remote = pairedRemote();
        shadowOf(remote.get()).clickMenuItem(R.id.menu_action_premium);
        assertEquals(PremiumScreenActivity_Video.class.getName(),
                shadowOf(remote.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(remote.get()).clickMenuItem(R.id.menu_action_themes);
        assertEquals(Theme_selector_activity.class.getName(),
                shadowOf(remote.get()).getNextStartedActivity().getComponent().getClassName());
        AppPrefs.getInstance().putString("theme_pref_folder", "ocean", remote.get());
        // After the theme preference changes, pause and resume lead the remote to start itself
        // again with a new Intent, which is then built to check the theme.
        remote.pause().resume();
        Intent again = shadowOf(remote.get()).getNextStartedActivity();
        assertEquals(MD_Tv_RemoteInputActivity.class.getName(), again.getComponent().getClassName());
        MD_Tv_RemoteInputActivity themed = Robolectric.buildActivity(MD_Tv_RemoteInputActivity.class, again).setup().get();
        assertTrue(themed.findViewById(R.id.trackpad).getBackground() instanceof BitmapDrawable);
        // a themed key's image takes the key's size, and the key's own background leaves it in view
        assertEquals(themed.findViewById(R.id.power).getWidth(), themed.findViewById(R.id.power_bg).getWidth());
        assertNull(themed.findViewById(R.id.power).getBackground());
    }

    private static <T> T waitFor(Supplier<T> condition) {
        // 500 rounds is the default limit; a null result means the wait timed out and fails the
        // test.
        T value = waitFor(condition, 500);
        if (value == null) {
            throw new AssertionError("timed out");
        }
        return value;
    }

    /** Runs the main looper until the condition gives a value (not false), at most the given rounds of 20 ms. */
    private static <T> T waitFor(Supplier<T> condition, int rounds) {
        // Each round advances the main looper by 50 ms of its clock, then sleeps 20 ms of real
        // time so the networking threads can run; 500 rounds add up to about 10 s of real sleep.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = condition.get();
            // Both null and Boolean.FALSE mean not yet, so one helper serves yes/no checks and
            // checks that return a value such as an Intent.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of continuing the wait.
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
