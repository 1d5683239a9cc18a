/*
 * Loads an anchored adaptive AdMob banner as wide as the screen and places it in a caller's layout
 * only after it loads. When the splash screen recorded that ads were skipped, the layout is hidden
 * and no request is made. On load failure the label is cleared and the layout hidden.
 */
package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdLoader {
    private final Activity activity;
    private AdView bannerAdView;


    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }


    /**
     * Converts the display width from pixels to density-independent pixels, truncating. For
     * example, 1080 px at density 2.75 gives 392 dp, which the SDK turns into a banner height for
     * the current orientation.
     */
    private AdSize getAdSize() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void loadBanner(LinearLayout bannerAdLayout,TextView bannerAdTextView) {
        if (MD_SplashActivity.adsSkipped){
            bannerAdLayout.setVisibility(View.GONE);
            return;
        }
        bannerAdView = new AdView(activity);
        bannerAdView.setAdUnitId(activity.getString(R.string.banner));
        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        AdRequest request = new AdRequest.Builder().build();
        bannerAdView.loadAd(request);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAdTextView.setText("");
                bannerAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Clears whatever the layout held so that only the loaded banner remains inside
                // it.
                bannerAdLayout.removeAllViews();
                bannerAdLayout.addView(bannerAdView);
            }
        });
    }

}
