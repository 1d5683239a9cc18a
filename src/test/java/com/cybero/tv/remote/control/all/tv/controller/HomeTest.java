/*
 * Drives the home screen, MD_Choose_tv_type, under Robolectric. Each test taps a tile, a drawer
 * header entry or back, then checks the Intent that ScreenTest's next reports, or the dialog,
 * toast or view left behind. The helpers keep one order: home drains the paywall start that an
 * unpaid launch queues, so the test's later next calls see only what its own taps start. header
 * opens the drawer before looking inside it. Prefs written through TvRemotePrefs or
 * PermissionHelper are always set before the screen starts.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.RecentRemotes.MD_MyRecentRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.MD_OnBoardingActivity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import helpers.PermissionHelper;

/** Home, reached with the Intent the splash sends. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    /**
     * Starts home with the no-animation flag and drains one queued start, so an unpaid user's
     * paywall Intent never reaches the caller. On a paid run that drain simply finds nothing.
     */
    private MD_Choose_tv_type home() {
        MD_Choose_tv_type home = start(MD_Choose_tv_type.class,
                new Intent(app, MD_Choose_tv_type.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        next(home); // the paywall an unpaid user gets
        return home;
    }

    /**
     * Idles 500 ms after the click so that a start posted later is still caught. The result is
     * null when the tile opens a dialog instead, as with translate or with no Wi-Fi.
     */
    private static Intent tap(MD_Choose_tv_type home, int tile) {
        home.findViewById(tile).performClick();
        idle(500);
        return next(home);
    }

    /**
     * Header entries sit in NavigationView's header view 0, not in the activity's own view tree.
     * They are looked up there after the drawer icon has opened the drawer.
     */
    private static View header(MD_Choose_tv_type home, int id) {
        home.findViewById(R.id.drawerIcon).performClick();
        return ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    /**
     * Both starts use the same plain Intent, so the subscription flag is the only difference
     * between them. Unpaid queues the video paywall with back frozen; paid queues nothing and
     * marks ads as skipped.
     */
    @Test
    public void unpaidUserGetsThePaywallWithBackFrozenPaidUserNone() {
        MD_Choose_tv_type home = start(MD_Choose_tv_type.class, new Intent(app, MD_Choose_tv_type.class));
        Intent paywall = next(home);
        assertEquals(PremiumScreenActivity_Video.class.getName(), target(paywall));
        assertTrue(paywall.getBooleanExtra("freeze_back_pressed", false));
        new PermissionHelper(app).setSubscribed(true);
        home = start(MD_Choose_tv_type.class, new Intent(app, MD_Choose_tv_type.class));
        assertNull(next(home));
        assertTrue(MD_SplashActivity.adsSkipped);
    }

    @Test
    public void tilesOpenTheirScreens() {
        // The active network gets a Wi-Fi transport before home starts. Without it the smart-TV
        // tile shows the no-Wi-Fi dialog instead, as the next test checks.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        MD_Choose_tv_type home = home();
        // All tiles are tapped on one instance, and each tap consumes its own start. A stray extra
        // Intent would therefore shift every later assertion.
        Intent mirroring = tap(home, R.id.screenMirroring_layout);
        assertEquals(MD_OnBoardingActivity.class.getName(), target(mirroring));
        assertEquals("true", mirroring.getStringExtra("fromMain"));
        assertEquals(MD_Select_smart_tv_Brands.class.getName(), target(tap(home, R.id.smart_tv_remotes_layout)));
        assertEquals(MD_Select_tv_Brands.class.getName(), target(tap(home, R.id.ir_tv_remotes_layout)));
        assertEquals(MD_MyRecentRemoteActivity.class.getName(), target(tap(home, R.id.recents_layout)));
        assertEquals(Theme_selector_activity.class.getName(), target(tap(home, R.id.themes_layout)));
        // Translate starts no screen; the list in its dialog must be showing instead.
        assertNull(tap(home, R.id.translate_layout));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_dialogue).isShown());
    }

    @Test
    public void smartTileWithoutWifiShowsTheNoWifiDialog() {
        // No transport is set here, so the smart tile starts nothing. The latest dialog is then
        // the no-Wi-Fi one, which its OK button must dismiss.
        MD_Choose_tv_type home = home();
        assertNull(tap(home, R.id.smart_tv_remotes_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tileInterstitialThatFailsStillOpensTheScreen() {
        // This is an unpaid user with the main interstitial asked for. No ad loads in the test
        // run, yet the tap must still reach the IR brand list within tap's 500 ms.
        new TvRemotePrefs(app).setBoolean("remoteConfig_MainInterstitial", true);
        MD_Choose_tv_type home = home();
        assertEquals(MD_Select_tv_Brands.class.getName(), target(tap(home, R.id.ir_tv_remotes_layout)));
    }

    @Test
    public void paidUserTileOpensTheScreenWithoutLoadingAnInterstitial() {
        // Both prefs are set before start. An empty AdManager log shows that no load was even
        // tried.
        new TvRemotePrefs(app).setBoolean("remoteConfig_MainInterstitial", true);
        new PermissionHelper(app).setSubscribed(true);
        MD_Choose_tv_type home = start(MD_Choose_tv_type.class, new Intent(app, MD_Choose_tv_type.class));
        assertEquals(MD_Select_tv_Brands.class.getName(), target(tap(home, R.id.ir_tv_remotes_layout)));
        assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty()); // the stand-in's failed load logs there
    }

    @Test
    public void nativeAdThatFailsLeavesTheBannerAfterResume() {
        // Built with setup, so no queued start is drained. The 100 ms idle lets the native request
        // fail, and the pause and resume must not bring back the ad area or hide the banner.
        new TvRemotePrefs(app).setBoolean("remoteConfig_MainNative", true);
        ActivityController<MD_Choose_tv_type> controller =
                Robolectric.buildActivity(MD_Choose_tv_type.class, new Intent(app, MD_Choose_tv_type.class)).setup();
        idle(100);
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.main_banner).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.adz_layout).getVisibility());
    }

    @Test
    public void shareSendsTheAppsOwnStoreLink() {
        // Share starts a chooser whose EXTRA_INTENT carries the send Intent. Its text must hold
        // this package's store details link, and the tap must also close the drawer.
        MD_Choose_tv_type home = home();
        header(home, R.id.share_layout).performClick();
        Intent send = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isOpen());
    }

    @Test
    public void ratingOfTwoOrMoreOpensTheStoreLessAsksOrMails() {
        // One dialog takes three submits, each followed by 500 ms of idle. With no stars a toast
        // asks for a rating first; 1.5 stars, being under two, starts a chooser; 4 stars opens the
        // market details link for this package.
        MD_Choose_tv_type home = home();
        header(home, R.id.rate_us_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar stars = dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.submit).performClick();
        idle(500);
        assertEquals(app.getString(R.string.rating_first), ShadowToast.getTextOfLatestToast());
        stars.setRating(1.5f);
        dialog.findViewById(R.id.submit).performClick();
        idle(500);
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
        stars.setRating(4);
        dialog.findViewById(R.id.submit).performClick();
        idle(500);
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
    }

    @Test
    public void otherDrawerEntriesOpenStoreMailAndPolicy() {
        MD_Choose_tv_type home = home();
        // header is called before each entry because it reopens the drawer. Update gives the
        // details link, more apps gives a publisher search, feedback gives a chooser mailing
        // account_email, and privacy shows a dialog.
        header(home, R.id.update_layout).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        header(home, R.id.more_apps_layout).performClick();
        assertTrue(next(home).getDataString().startsWith("market://search?q=pub:"));
        header(home, R.id.feedback_layout).performClick();
        Intent mail = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.account_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        header(home, R.id.privacy_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remoteNotFoundComplaintNeedsAModel() {
        // An empty model gives the EnterTVModel toast and the dialog stays open. Any text gives
        // the Submited toast and closes the dialog.
        MD_Choose_tv_type home = home();
        header(home, R.id.remoteNotFound).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.EnterTVModel), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_remote_brand_id)).setText("Model 55");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.Submited), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() {
        // Back is pressed three times. The first press only closes the open drawer; the second
        // shows the exit dialog, which No dismisses; the third shows it again, and Yes finishes
        // home.
        MD_Choose_tv_type home = home();
        home.findViewById(R.id.drawerIcon).performClick();
        home.onBackPressed();
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isOpen());
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_no).performClick();
        assertFalse(exit.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
    }
}
