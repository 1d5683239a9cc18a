/*
 * Drives CoreRemoteActivity end to end under Robolectric against a StandInTv on the local machine.
 * A hand-built ClientListenerService is registered as the bound service, so the activity and the
 * tests share one instance. Most tests go through pairWith and pairedRemote: consent is set, the
 * hub list must show exactly one TV, that row is tapped, and the PIN the TV shows is typed in.
 * waitFor pumps the main looper and forwards started-service intents until the remote reports a
 * connection. Assertions then read what the TV recorded: key down/up events by Android key code,
 * committed text, or how many codes it has shown.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.android.tv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode.MD_Tv_PairingActivity;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.devices.DeviceEndpoint;
import app.fragment.HubListFragment;
import app.fragment.PairingFragment;
import host.AppState;

@RunWith(RobolectricTestRunner.class)
public class CoreRemoteActivityTest {
    /**
     * The Robolectric application; permissions, preferences, sticky broadcasts and started-intent
     * checks all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInTv tv;
    private ClientListenerService service;

    @Before
    public void setUp() throws Exception {
        // Bluetooth is reported unsupported and coarse location is granted, so the activity can
        // reach the network list instead of the first-run screen; one test below denies location
        // again to cover that branch.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // AppState is static, so it is cleared here to keep one test's state out of the next.
        AppState.clear();
        tv = new StandInTv();
        // The service is created directly, because Robolectric does not run real services.
        // Registering its binder under its ComponentName makes the activity's bindService return
        // this instance, which tests can then read or change.
        service = Robolectric.buildService(ClientListenerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        service.onDestroy();
        tv.close();
        // Only the six-character test sets this property; clearing it keeps a second listed TV out
        // of every later test.
        System.clearProperty("tvremote.atv2.host");
    }

    /** Runs the main thread, and starts the service as the system would, until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds with a 25 ms sleep bound the wait to about ten seconds of real time.
        // Each round idles the main looper, then feeds every queued startService intent to
        // onStartCommand, since Robolectric only records started services. The assert after the
        // loop fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                service.onStartCommand(s, 0, 1);
            }
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private CoreRemoteActivity openWithConsent() {
        // Both consent flags are set before building; without them onCreate sends the user to
        // MD_FirstRunActivity, as the last consent test shows.
        TosPreferences.setPrivacyAccepted(app, true);
        TosPreferences.setTosAccepted(app, true);
        return Robolectric.buildActivity(CoreRemoteActivity.class, new Intent(app, CoreRemoteActivity.class))
                .setup().get();
    }

    /** Taps the listed TV and, once the TV shows its code, types the given one. */
    private CoreRemoteActivity pairWith(String code) throws Exception {
        CoreRemoteActivity activity = openWithConsent();
        // Waiting for exactly one row proves the TV was discovered before the tap. Waiting for
        // shownCode proves the TV has started pairing before a PIN is typed.
        waitFor(() -> activity.currentFragment instanceof HubListFragment
                && ((ListView) activity.findViewById(R.id.hubs)).getCount() == 1);
        shadowOf((ListView) activity.findViewById(R.id.hubs)).performItemClick(0);
        waitFor(() -> activity.currentFragment instanceof PairingFragment && tv.shownCode != null);
        ((EditText) activity.findViewById(R.id.pairing_pin)).setText(code == null ? tv.shownCode : code);
        activity.findViewById(R.id.pairing_ok).performClick();
        return activity;
    }

    private CoreRemoteActivity pairedRemote() throws Exception {
        CoreRemoteActivity activity = pairWith(null);
        // The remote counts as ready only once RemoteInputFragment is current and isConnected is
        // set. The extra idle then runs anything posted on connect before a test taps buttons.
        waitFor(() -> activity.currentFragment instanceof RemoteInputFragment && activity.isConnected);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tvFromTheListPairsWithItsCodeAndGetsKeys() throws Exception {
        CoreRemoteActivity activity = pairedRemote();

        View home = activity.findViewById(R.id.gp_home_btn);
        long now = SystemClock.uptimeMillis();
        // The home button is driven by separate down and up touch events 50 ms apart; the TV
        // records them as down 3 and up 3, KEYCODE_HOME.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // channel down goes through the host's broadcasts: press now, release 150 ms later
        activity.findViewById(R.id.chanel_down).performClick();
        // Advancing 200 ms of looper time passes the 150 ms release delay, so channel down's up is
        // sent. The expected four events are home's pair followed by KEYCODE_CHANNEL_DOWN, 167.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> tv.keys.size() == 4);
        assertEquals("[down 3, up 3, down 167, up 167]", tv.keys.toString());
    }

    @Test
    public void aDigitTappedJustBeforeLeavingTheRemoteIsStillReleased() throws Exception {
        CoreRemoteActivity activity = pairedRemote();
        activity.findViewById(R.id.btn_two).performClick();
        // Leaving through drawer item 3 while the 150 ms release of btn_two is still pending must
        // not drop it. Exactly one pair for KEYCODE_2, 9, must reach the TV.
        activity.onNavigationDrawerItemSelected(3); // the drawer's TV item, within the 150 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> tv.keys.size() == 2);
        assertEquals("[down 9, up 9]", tv.keys.toString());
    }

    @Test
    public void textTypedOnThePhoneKeyboardReachesTheTv() throws Exception {
        CoreRemoteActivity activity = pairedRemote();
        shadowOf(activity).clickMenuItem(R.id.menu_action_keyboard);
        ImeInterceptView editor = activity.findViewById(R.id.ime_intercept);
        // The InputConnection of ImeInterceptView is what a soft keyboard would type into; text
        // committed there must reach the TV as a commitText edit.
        editor.onCreateInputConnection(new EditorInfo()).commitText("news", 1);
        waitFor(() -> tv.edits.contains("commitText news"));
    }

    @Test
    public void theMicAsksTheTvToListenAndTheOrbShowsIt() throws Exception {
        // RECORD_AUDIO is granted before the screen opens. The test passes once the mic button
        // turns activated after the click.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CoreRemoteActivity activity = pairedRemote();
        activity.findViewById(R.id.mic_btn).performClick();
        waitFor(() -> activity.findViewById(R.id.mic_btn).isActivated());
    }

    @Test
    public void thePhoneVolumeKeysTurnTheTvVolume() throws Exception {
        CoreRemoteActivity activity = pairedRemote();
        // Hardware volume keys sent to the activity are forwarded to the TV as KEYCODE_VOLUME_UP,
        // 24, down then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        waitFor(() -> tv.keys.size() == 2);
        assertEquals("[down 24, up 24]", tv.keys.toString());
    }

    @Test
    public void backAsksForAReviewFirstThenShowsThePaywall() throws Exception {
        CoreRemoteActivity activity = pairedRemote();
        // The first back only records checkRateusValue and keeps the activity open. The second
        // starts PremiumScreenActivity_Picture and finishes.
        activity.onBackPressed();
        assertTrue(new TvRemotePrefs(activity).getBoolean("checkRateusValue", false));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(PremiumScreenActivity_Picture.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theToolbarShowsTheScreensTitle() throws Exception {
        CoreRemoteActivity activity = openWithConsent();
        waitFor(() -> activity.currentFragment instanceof HubListFragment);
        assertEquals("Choose your TV", String.valueOf(activity.toolbar.getTitle()));
    }

    @Test
    public void withoutTheLocationPermissionTheFirstRunScreenOpens() {
        // Denying location overrides the grant from setUp. Even with consent given, the activity
        // then starts the first-run screen and finishes.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CoreRemoteActivity activity = openWithConsent();
        assertEquals(MD_FirstRunActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheCodeAskedAgain() throws Exception {
        CoreRemoteActivity activity = pairWith("0000");
        // After the refused code, the TV shows a second code and the activity stays on
        // PairingFragment. Nothing is paired and no key is sent.
        waitFor(() -> tv.codesShown == 2 && activity.currentFragment instanceof PairingFragment);
        assertFalse(tv.hasPaired());
        assertTrue(tv.keys.isEmpty());
    }

    @Test
    public void withNoTvFoundTheListSearchesAndExplainsAfterTenSeconds() throws Exception {
        // Closing the TV first leaves discovery with nothing to find. Eleven seconds of looper
        // time pass the ten-second mark, so both the overlay and the help dialog appear, and OK
        // dismisses the dialog.
        tv.close();
        CoreRemoteActivity activity = openWithConsent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_devices_error_overlay).getVisibility());
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.tvOk).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void leftBeforeTenSecondsTheListExplainsOnlyAfterSearchingAgain() throws Exception {
        tv.close();
        TosPreferences.setPrivacyAccepted(app, true);
        TosPreferences.setTosAccepted(app, true);
        ActivityController<CoreRemoteActivity> screen = Robolectric.buildActivity(CoreRemoteActivity.class,
                new Intent(app, CoreRemoteActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The screen is stopped one second into its search. Eleven more seconds then pass without
        // a dialog, so the timer does not fire while stopped; after restart a new ten-second
        // search ends in the dialog.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(ShadowDialog.getLatestDialog());
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutANetworkTheListOffersTheWifiSettings() {
        // A null active network means no connection. After one second the Wi-Fi overlay shows, and
        // its button starts ACTION_WIFI_SETTINGS.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CoreRemoteActivity activity = openWithConsent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_wifi_error_overlay).getVisibility());
        activity.findViewById(R.id.no_wifi_error_button).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aTvOfTheSixCharacterKindOpensItsPairingScreen() throws Exception {
        System.setProperty("tvremote.atv2.host", "127.0.0.1");
        CoreRemoteActivity activity = openWithConsent();
        ListView hubs = activity.findViewById(R.id.hubs);
        waitFor(() -> hubs.getCount() == 2);
        int row = ((DeviceEndpoint) hubs.getItemAtPosition(0)).toUri().getLastPathSegment()
                .endsWith("2") ? 0 : 1;
        shadowOf(hubs).performItemClick(row);
        // Tapping that row starts MD_Tv_PairingActivity with the host as ipAddress and finishes
        // this activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MD_Tv_PairingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.1", next.getStringExtra("ipAddress"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedTvIsReachedAgainWhenTheNetworkIsUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The saved device points at the TV's own port. The sticky connectivity broadcast is sent
        // before the activity opens, so it is delivered as soon as the activity registers. The
        // activity must then reach the saved TV, showing PairingFragment with exactly one code
        // shown.
        TosPreferences.setSelectedDevice(app, DeviceEndpoint.fromUri(Uri.parse("tcp://127.0.0.1:" + tv.port + "/_androidtvremote#TV")));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CoreRemoteActivity activity = openWithConsent();
        waitFor(() -> activity.currentFragment instanceof PairingFragment && tv.codesShown == 1);
    }

    @Test
    public void consentStepsRunInOrderAndThenOpenTheRemote() {
        // Only create() runs, with no consent stored, so the activity starts MD_FirstRunActivity.
        Robolectric.buildActivity(CoreRemoteActivity.class, new Intent(app, CoreRemoteActivity.class)).create();
        Intent firstRun = shadowOf(app).getNextStartedActivity();
        assertEquals(MD_FirstRunActivity.class.getName(), firstRun.getComponent().getClassName());
        MD_FirstRunActivity screen = Robolectric.buildActivity(MD_FirstRunActivity.class, firstRun).setup().get();

        // The disclosure is accepted before the agreement, with an idle between them. Only after
        // both are accepted are both flags set and CoreRemoteActivity started again.
        screen.findViewById(R.id.disclosure_accept_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.agreement_accept_button).performClick();
        assertTrue(TosPreferences.isPrivacyAccepted(app) && TosPreferences.isTosAccepted(app));
        assertEquals(CoreRemoteActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectionStateComesFromTheServiceOnlyWhileBound() {
        CoreRemoteActivity activity = openWithConsent();
        // The field is preset to 6 so that reads while bound can be seen to ignore it. The service
        // states, in enum order, must map to 2, 1, 3 and 4.
        activity.connectionState = 6;
        activity.clientService = service;
        int[] expected = {2, 1, 3, 4};
        ClientListenerService.State[] states = ClientListenerService.State.values();
        for (int i = 0; i < states.length; i++) {
            service.state = states[i];
            assertEquals(expected[i], activity.getConnectionState());
        }
        // Once unbound, getConnectionState returns 7 and also writes 7 back into connectionState.
        activity.clientService = null;
        assertEquals(7, activity.getConnectionState());
        assertEquals(7, activity.connectionState);
    }
}
