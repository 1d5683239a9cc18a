package base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cybero.tv.remote.control.all.tv.controller.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import helpers.PermissionHelper;

/**
 * Base of the network-remote screens: hooks run once the subclass has built its views; for a
 * premium user the ad space is hidden instead of an ad being loaded.
 */
public abstract class BaseRemoteActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onSetup();
        PermissionHelper premium = new PermissionHelper(this);
        if (premium.isSubscribed() || premium.isPurchased()) {
            hideVisibleLayout();
        } else {
            loadNativeAd();
        }
    }

    protected void onSetup() {
    }

    protected void loadNativeAd() {
    }

    protected void hideVisibleLayout() {
    }

    /** Loads the screen's interstitial ahead of time. */
    public static class AdHelper {
        private final Activity activity;
        private InterstitialAd interstitial;

        AdHelper(Activity activity) {
            this.activity = activity;
        }

        public void loadAd() {
            InterstitialAd.load(activity, activity.getString(R.string.interstitial), new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitial = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.d("AdHelper", "Interstitial not loaded: " + error.getMessage());
                        }
                    });
        }
    }
}
