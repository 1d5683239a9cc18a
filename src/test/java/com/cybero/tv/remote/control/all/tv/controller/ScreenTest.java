/*
 * Base class for the screen tests. Before each test it clears AppState and resets the static
 * splash and ad flags; start, idle, next and target then open a screen, advance the main looper
 * clock and read which screen was launched.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdManager;
import host.AppState;

/** Shared steps of the screen tests: a clean app state, starting a screen, letting time pass. */
public abstract class ScreenTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cleanState() {
        // These flags are static, so a value set by one test would otherwise still hold in the
        // next test run in the same class loader.
        AppState.clear();
        MD_SplashActivity.adsSkipped = false;
        MD_SplashActivity.interstitialShown = false;
        AdManager.suppressAds = false;
        AdManager.shouldSkipAd = false;
    }

    /**
     * The main looper is not drained afterwards; work the screen posts, even without delay, waits
     * until the test calls idle.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due by then, so idle(1000)
        // fires a post delayed by one second but not one delayed by two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen the activity started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String target(Intent intent) {
        // Returns null both when nothing was started and when the intent names no component, as
        // with an action-only intent.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
