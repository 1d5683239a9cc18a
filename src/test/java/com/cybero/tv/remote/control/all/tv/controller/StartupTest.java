/*
 * Walks the startup path. The pre-splash launcher reads stored purchase state to decide whether
 * ads are skipped and then hands on to the splash. The splash's continue button goes to the
 * language screen on a first run and to home on later runs. The language screen stores the chosen
 * code, and home then displays it. Each next screen is built from the Intent the one before
 * started, and idle advances time so that delayed hand-offs fire.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import helpers.PermissionHelper;

/** Launcher, splash and language screen, each reached by the Intent the screen before sends. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends ScreenTest {

    @Test
    public void launcherHandsOnToSplashOnceAfterAdsInit() {
        MD_PreSplashActivity pre = start(MD_PreSplashActivity.class, new Intent(app, MD_PreSplashActivity.class));
        // 100 ms of looper time is enough for the hand-off to the splash to be posted and run.
        idle(100);
        assertEquals(MD_SplashActivity.class.getName(), target(next(pre)));
        assertTrue(pre.isFinishing());
        // Another 13 seconds pass with no new intent queued, so no later timed task starts the
        // splash a second time.
        idle(13000);
        assertNull(next(pre));
    }

    @Test
    public void storedPremiumSkipsAdsAndHandsOnAtOnce() {
        new PermissionHelper(app).setPurchased(true);
        MD_PreSplashActivity pre = start(MD_PreSplashActivity.class, new Intent(app, MD_PreSplashActivity.class));
        // The purchase is stored before launch and nothing is idled, so skipping ads and handing
        // on must both happen during setup itself.
        assertTrue(MD_SplashActivity.adsSkipped);
        assertEquals(MD_SplashActivity.class.getName(), target(next(pre)));
    }

    @Test
    public void purchaseQueryStoresWhatTheStoreHolds() {
        PermissionHelper store = new PermissionHelper(app);
        store.setSubscribed(true);
        // Stored state starts as subscribed and not purchased while the test store holds a
        // "premium_user" purchase; after the query the stored flags must match the store,
        // purchased true and subscribed false, replacing the earlier values.
        TestPurchases.record(app, "premium_user");
        start(MD_PreSplashActivity.class, new Intent(app, MD_PreSplashActivity.class));
        idle(100);
        assertTrue(store.isPurchased());
        assertFalse(store.isSubscribed());
        assertTrue(MD_SplashActivity.adsSkipped);
    }

    @Test
    public void firstRunContinueGoesToLanguageEvenWhenTheInterstitialFails() {
        MD_SplashActivity splash = start(MD_SplashActivity.class, new Intent(app, MD_SplashActivity.class));
        // No "already_open" is stored, so this counts as a first run; the click must lead on
        // within 1000 ms even though no interstitial loads.
        splash.findViewById(R.id.sp_continue).performClick();
        idle(1000);
        assertEquals(MD_Choose_Language_Act.class.getName(), target(next(splash)));
        // The first continue also stores already_open, so the next launch takes the later-run
        // path.
        assertTrue(new TvRemotePrefs(app).getBoolean("already_open", false));
    }

    @Test
    public void laterRunContinueGoesHome() {
        TvRemotePrefs prefs = new TvRemotePrefs(app);
        prefs.setBoolean("already_open", true);
        // already_open marks a later run, and with the interstitial setting false, continue must
        // go straight to MD_Choose_tv_type.
        prefs.setBoolean("remoteConfig_SplashInterstitial", false);
        MD_SplashActivity splash = start(MD_SplashActivity.class, new Intent(app, MD_SplashActivity.class));
        splash.findViewById(R.id.sp_continue).performClick();
        idle(1000);
        assertEquals(MD_Choose_tv_type.class.getName(), target(next(splash)));
    }

    @Test
    public void pickedLanguageIsStoredAndHomeShowsIt() {
        MD_Choose_Language_Act screen = start(MD_Choose_Language_Act.class, new Intent(app, MD_Choose_Language_Act.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view_dialogue);
        // getChildAt(3) is the fourth row on screen, not an adapter position; the test expects
        // that row to be the one stored as "de".
        list.getChildAt(3).findViewById(R.id.relative_lang).performClick();
        // Picking a different language opens a confirm dialog, and nothing is stored until
        // btnSubmit is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((Button) confirm.findViewById(R.id.btnSubmit)).performClick();
        assertEquals("de", AppPrefs.getInstance().getString("lang_pref", "", app));
        assertTrue(screen.isFinishing());
        Intent home = next(screen);
        assertEquals(MD_Choose_tv_type.class.getName(), target(home));
        MD_Choose_tv_type shown = start(MD_Choose_tv_type.class, home);
        // The home screen built from the returned intent must already use the stored language:
        // both its locale and its tile text follow "de".
        assertEquals("de", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ViewGroup tile = shown.findViewById(R.id.smart_tv_remotes_layout);
        assertEquals("Smart-TV-Fernbedienungen (WLAN)", ((TextView) tile.getChildAt(0)).getText().toString());
    }

    @Test
    public void continueKeepsTheLanguageAndTheSelectedOneOnlyToasts() {
        AppPrefs.getInstance().putString("lang_pref", "de", app);
        MD_Choose_Language_Act screen = start(MD_Choose_Language_Act.class, new Intent(app, MD_Choose_Language_Act.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view_dialogue);
        list.getChildAt(3).findViewById(R.id.relative_lang).performClick();
        // Tapping the language already stored only shows the AlreadySelected toast and opens no
        // dialog; getLatestDialog is null because Robolectric clears shown dialogs between tests.
        assertEquals(app.getString(R.string.AlreadySelected), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Back is held on this screen: the activity stays open, and select_language is the way on.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.select_language).performClick();
        assertEquals(MD_Choose_tv_type.class.getName(), target(next(screen)));
        assertEquals("de", AppPrefs.getInstance().getString("lang_pref", "", app));
    }

    @Test
    public void languageBannerThatFailsToLoadIsHidden() {
        new TvRemotePrefs(app).setBoolean("remoteConfig_LanguageBanner", true);
        MD_Choose_Language_Act screen = start(MD_Choose_Language_Act.class, new Intent(app, MD_Choose_Language_Act.class));
        idle(100);
        // With the banner setting on, the load is tried and fails within 100 ms, after which the
        // layout must be GONE and the text empty.
        assertEquals(View.GONE, screen.findViewById(R.id.bannerAdLayout).getVisibility());
        assertEquals("", ((TextView) screen.findViewById(R.id.bannerAdTextView)).getText().toString());
    }
}
