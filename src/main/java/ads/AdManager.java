/*
 * Runs the interstitial flow through one shared instance. showInterstitial first checks the static
 * flags and the paid state, and reports onAdFailed at once if any of them blocks ads. Otherwise it
 * loads an ad with the unit id from the interstitial string resource and shows it as soon as it
 * loads. The SDK callbacks are relayed as onAdLoaded, onAdShown and onAdClosed, or as onAdFailed
 * when loading or showing fails. Only shouldSkipAd is changed here; the other flags are just read.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's interstitial ads: each request loads one InterstitialAd and shows it. The listener hears
 * exactly one of onAdClosed or onAdFailed, so the caller always goes on.
 */
public class AdManager {
    /** Set by the splash just before its interstitial. */
    public static boolean fromSplash;
    /** Set when the user applies a new language. */
    public static boolean languageChanged;
    /** True while a paywall is on screen (also called adsPaused): no interstitial shows then. */
    public static boolean suppressAds;
    /** Set after a media item is opened: the next interstitial is skipped. */
    public static boolean shouldSkipAd;
    /** Set when TV pairing starts (also called pairingStarted). */
    public static boolean pairingActive;

    private static AdManager instance;

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /** A paid user (MD_SplashActivity.adsSkipped) gets none: onAdFailed at once. */
    public void showInterstitial(Activity activity, AdListener listener) {
        // Any one condition is enough. shouldSkipAd is cleared on every blocked call, even when
        // suppressAds or a paid user was the reason, so a skip request is used up by the first
        // blocked call.
        if (suppressAds || shouldSkipAd || MD_SplashActivity.adsSkipped) {
            shouldSkipAd = false;
            listener.onAdFailed();
            return;
        }
        // Each call starts a new load. The ad object lives only inside this callback, so no ad is
        // held between calls.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        listener.onAdLoaded();
                        // The callback is set before show, so the showed, dismissed and failed
                        // events of this ad all reach the listener.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                listener.onAdShown();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                listener.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                listener.onAdFailed();
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // The failure is only logged, with no retry. The caller continues through
                        // onAdFailed.
                        Log.d("AdManager", "Interstitial not loaded: " + error.getCode() + " " + error.getMessage());
                        listener.onAdFailed();
                    }
                });
    }
}
