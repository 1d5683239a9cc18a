/*
 * Opens the picture and video premium screens against test purchases, with the extras home
 * attaches. open builds a screen through setup, optionally adds freeze_back_pressed, and idles 100
 * ms before anything is checked; text reads a TextView by id. Purchases are made visible with
 * TestPurchases.record followed by a pause and resume. The tests then check PermissionHelper's
 * flags, the static flags on MD_SplashActivity and AdManager, and whether the screen finishes.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.TestPurchases;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.AdManager;
import helpers.PermissionHelper;

/** The paywalls over the billing stand-in, opened with the Intents home sends. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest extends ScreenTest {

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, boolean freezeBack) {
        Intent intent = new Intent(app, type).putExtra("checkActivity", "Choose_tv_type");
        if (freezeBack) intent.putExtra("freeze_back_pressed", true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return controller;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesComeFromTheCatalogueMatchedByPlanId() {
        PremiumScreenActivity_Picture screen = open(PremiumScreenActivity_Picture.class, false).get();
        // The four prices are the catalogue's weekly, monthly, yearly and lifetime entries, each
        // placed by its plan id.
        assertEquals("$1.99", text(screen, R.id.tvWeeklyPrice));
        assertEquals("$4.99", text(screen, R.id.tvMonthlyPrice));
        assertEquals("$19.99", text(screen, R.id.tvYearlyPrice));
        assertEquals("$29.99", text(screen, R.id.tvLifetimePrice));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPremiumType).getVisibility());
    }

    @Test
    public void cancelledFlowStoresNothingAPaidPlanIsAcknowledgedAndStored() {
        ActivityController<PremiumScreenActivity_Picture> controller = open(PremiumScreenActivity_Picture.class, true);
        // Tapping weekly with no recorded purchase leaves the user unsubscribed and the screen
        // open.
        controller.get().findViewById(R.id.layout_premium_weekly).performClick();
        idle(100);
        PermissionHelper store = new PermissionHelper(app);
        assertFalse(store.isSubscribed());
        assertFalse(controller.get().isFinishing());
        // Once md_premium_weekly_package_id is recorded, the resume sees it: the user becomes
        // subscribed, adsSkipped is set and the screen finishes.
        TestPurchases.record(app, "md_premium_weekly_package_id");
        controller.pause().resume();
        idle(100);
        assertTrue(store.isSubscribed());
        assertTrue(MD_SplashActivity.adsSkipped);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void videoLifetimePurchaseIsRestoredOnResume() {
        ActivityController<PremiumScreenActivity_Video> controller = open(PremiumScreenActivity_Video.class, true);
        // The video screen adds a one-time-purchase suffix to the lifetime price. Recording
        // premium_user makes isPurchased true on the next resume.
        assertEquals("$29.99/One-time purchase", text(controller.get(), R.id.tvLifetimePrice));
        TestPurchases.record(app, "premium_user");
        controller.pause().resume();
        idle(100);
        assertTrue(new PermissionHelper(app).isPurchased());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void closeShowsAfterTwoAndAHalfSecondsAndBackCanBeFrozen() {
        PremiumScreenActivity_Picture picture = open(PremiumScreenActivity_Picture.class, false).get();
        // Before 2500 ms back is ignored. After that the cross is visible and back closes the
        // screen.
        picture.onBackPressed();
        assertFalse(picture.isFinishing());
        idle(2500);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.premiumCrossIMG).getVisibility());
        picture.onBackPressed();
        assertTrue(picture.isFinishing());
        // With freeze_back_pressed, back is still ignored after the delay, and only the cross
        // closes the screen.
        PremiumScreenActivity_Video video = open(PremiumScreenActivity_Video.class, true).get();
        idle(2500);
        video.onBackPressed();
        assertFalse(video.isFinishing());
        video.findViewById(R.id.premiumCrossIMG).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void leavingThePaywallLetsInterstitialsShowAgain() {
        ActivityController<PremiumScreenActivity_Video> controller = open(PremiumScreenActivity_Video.class, false);
        // suppressAds stays true while a paywall is up. Destroying the screen resets it, and
        // interstitialShown is false.
        assertTrue(AdManager.suppressAds);
        controller.pause().stop().destroy();
        assertFalse(AdManager.suppressAds);
        assertFalse(MD_SplashActivity.interstitialShown);
    }
}
