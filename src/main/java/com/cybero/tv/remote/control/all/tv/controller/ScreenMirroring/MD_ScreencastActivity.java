/*
 * Runs the screen-mirroring hub: one button opens the system cast settings and three tiles open
 * MediaFilesActivity for images, videos or audios, optionally behind an interstitial ad. onCreate
 * applies the saved locale, inflates the layout and shows the native-ad block only when
 * MD_SplashActivity.adsSkipped is false and the remote flag "remoteConfig_ScreenMirroringNative"
 * is true. loadNativeAd either reuses the ad cached in the static
 * MD_Choose_tv_type.nativeAdScreenMirroring or requests a new one. Both paths go through
 * bindNativeAdView and end by hiding the shimmer. onResume checks the same two conditions again
 * but only toggles the container's visibility; it never loads an ad.
 */
package com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper;
import com.cybero.tv.remote.control.all.tv.controller.Utils.NetworkUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;

import ads.AdListener;
import ads.AdManager;

public class MD_ScreencastActivity extends AppCompatActivity {
    /**
     * Views looked up in onCreate; every click listener is attached to them there, so they must be
     * found before any listener can fire.
     */
    ConstraintLayout startLayout,imagesLayout, videosLayout, audiosLayout;
    ImageView backImage, infoImage;
    /**
     * Shimmer placeholder shown while the native ad loads; each load or reuse path, success or
     * failure, hides it and stops its animation.
     */
    private ShimmerFrameLayout adLoader;
    /**
     * Outer ad container whose visibility follows the splash skip flag and the remote native-ad
     * flag.
     */
    RelativeLayout adLayout;
    /**
     * Holds the inflated NativeAdView; it is cleared before each add so only one ad view sits
     * inside.
     */
    FrameLayout adPlaceholder;
    /**
     * Remote-config backed preferences, created in onCreate before the ad check and click
     * listeners read it.
     */
    TvRemotePrefs remoteConfig;
    /**
     * Success callback for a fresh ad request: binds the ad, swaps it into the placeholder, and
     * caches it so later visits can skip the network request.
     */
    private void showNativeAd(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_main, null);
        bindNativeAdView(nativeAd, adView);

        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);

        adLoader.setVisibility(View.GONE);
        adLoader.stopShimmer();
        // Storing the ad in a static field shares it across activity instances; the next
        // loadNativeAd takes the else branch and rebinds this same ad.
        MD_Choose_tv_type.nativeAdScreenMirroring = nativeAd;
    }

    /**
     * Opens the onboarding screen with "fromMain" set to the string "false", not a boolean extra.
     */
    private void openOnboarding(View view) {
        startActivity(new Intent(this, MD_OnBoardingActivity.class)
                .putExtra("fromMain", "false"));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Called only from onCreate after the container is made visible and the shimmer started. A
     * cached ad skips the network request entirely.
     */
    private void loadNativeAd() {
        if (MD_Choose_tv_type.nativeAdScreenMirroring == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeScreenMirroring));

            // The native ad arrives here, while the listener below only handles the shimmer;
            // showNativeAd hides it too, so hiding it twice is harmless.
            builder.forNativeAd(nativeAd -> MD_ScreencastActivity.this.showNativeAd(nativeAd));

            // On failure the shimmer is hidden but adLayout stays visible with an empty
            // placeholder, since nothing here sets it to GONE.
            AdLoader nativeAdLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLoader.setVisibility(View.GONE);
                    adLoader.stopShimmer();
                }
            }).build();
            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        }else {
            // Reuse path: inflates a fresh NativeAdView for the cached ad, because a view from an
            // earlier activity cannot be moved into this layout.
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_main, null);
            bindNativeAdView(MD_Choose_tv_type.nativeAdScreenMirroring, adView);
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);

            adLoader.setVisibility(View.GONE);
            adLoader.stopShimmer();
            // Redundant with onCreate, which already set the container visible before calling this
            // method.
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    // Method to bind the native ad view
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view must be registered on the NativeAdView so the SDK can track clicks and
        // impressions on it; the ids must exist in R.layout.ad_unified_main.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Check if assets are null before setting values
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // Set MediaView and MediaContent
        if (nativeAd.getMediaContent() != null) {
            // Media content is optional, so the MediaView is left empty when the ad has none.
            Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());
        }

        // Missing text assets use INVISIBLE, which keeps their space so the layout does not shift.
        // The icon below uses GONE and collapses instead. requireNonNull throws
        // NullPointerException if the layout lacks the view.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon's drawable is copied straight into the ImageView; with no icon the view is
        // removed from the layout.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double; floatValue converts it for RatingBar, for example 4.5
        // becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view
        adView.setNativeAd(nativeAd);

        // Handle video lifecycle
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;
        // Callbacks are only registered when the media actually carries video. Image-only media
        // content still returns a controller, but hasVideoContent is false for it.
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }


    /**
     * Order matters here: the locale is set before setContentView so the inflated layout picks up
     * strings in the saved language.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saved_lang = AppPrefs.getInstance().getString("lang_pref", "", this);
        LocaleHelper.setLocale(saved_lang, this);
        setContentView(R.layout.activity_screencast);

        // Must exist before the native-ad check just below and before any click listener reads the
        // interstitial flag.
        remoteConfig = new TvRemotePrefs(this);

        // getSupportActionBar can return null when the theme has no action bar; the resulting
        // exception is caught and only logged.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: "+e.getMessage());
        }

        // The ad views are looked up before the visibility decision because both branches touch
        // adLayout.
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adLoader = findViewById(R.id.ad_loader);
        adLayout = findViewById(R.id.adz_layout);

        // Both conditions must hold: ads not skipped at splash and the remote flag on, with false
        // as the default when the key is absent.
        if (!MD_SplashActivity.adsSkipped && remoteConfig.getBoolean("remoteConfig_ScreenMirroringNative", false)){
            adLayout.setVisibility(View.VISIBLE);
            adLoader.startShimmer();
            loadNativeAd();
        }else {
            adLayout.setVisibility(View.GONE);
        }

        startLayout = findViewById(R.id.startScreenMirroring);
        imagesLayout = findViewById(R.id.layoutImages);
        videosLayout = findViewById(R.id.layoutVideos);
        audiosLayout = findViewById(R.id.layoutAudios);
        backImage = findViewById(R.id.imgBack);
        infoImage = findViewById(R.id.imgInfo);

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_ScreencastActivity.this, "startscreenmirror_clicked_from_screenmirrorActivity");
                // The cast settings are only opened when a connection is reported. Otherwise a
                // no-Wi-Fi dialog is shown and nothing is launched.
                if (NetworkUtils.isOnline(MD_ScreencastActivity.this)){
                    try {
                        // Devices without a handler for ACTION_CAST_SETTINGS throw from
                        // startActivity; the catch turns that into a short toast.
                        startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                    } catch (Exception e) {
                        Toast.makeText(MD_ScreencastActivity.this, "Not supporting", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    NetworkUtils.showNoWifiDialog(MD_ScreencastActivity.this);
                }
            }
        });

        imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_ScreencastActivity.this, "images_clicked_from_screenmirrorActivity");
                // With the interstitial flag on, the list opens only when the ad closes or fails;
                // onAdShown leaves the user on this screen. With the flag off, the list opens at
                // once.
                if (remoteConfig.getBoolean("remoteConfig_AudioVideoImagesInterstitial", false)){
                    AdManager.getInstance().showInterstitial(MD_ScreencastActivity.this, new AdListener() {
                        @Override
                        public void onAdShown() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Images");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Images");
                            startActivity(intent);
                        }
                    });
                }else {
                    Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                    intent.putExtra("fileType", "Images");
                    startActivity(intent);
                }

            }
        });

        // Same flow as the images tile, with "Videos" as the fileType extra that
        // MediaFilesActivity receives.
        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_ScreencastActivity.this, "videos_clicked_from_screenmirrorActivity");
                if (remoteConfig.getBoolean("remoteConfig_AudioVideoImagesInterstitial", false)){
                    AdManager.getInstance().showInterstitial(MD_ScreencastActivity.this, new AdListener() {
                        @Override
                        public void onAdShown() {
                        }
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Videos");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Videos");
                            startActivity(intent);
                        }
                    });
                }else {
                    Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                    intent.putExtra("fileType", "Videos");
                    startActivity(intent);
                }

            }
        });

        // Same flow again with "Audios"; all three tiles read the single
        // "remoteConfig_AudioVideoImagesInterstitial" flag.
        audiosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_ScreencastActivity.this, "audios_clicked_from_screenmirrorActivity");
                if (remoteConfig.getBoolean("remoteConfig_AudioVideoImagesInterstitial", false)){
                    AdManager.getInstance().showInterstitial(MD_ScreencastActivity.this, new AdListener() {
                        @Override
                        public void onAdShown() {
                        }
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Audios");
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailed() {
                            Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                            intent.putExtra("fileType", "Audios");
                            startActivity(intent);
                        }
                    });
                }else {
                    Intent intent = new Intent(MD_ScreencastActivity.this, MediaFilesActivity.class);
                    intent.putExtra("fileType", "Audios");
                    startActivity(intent);
                }

            }
        });

        // Method references route the info and back icons to the private handlers above.
        infoImage.setOnClickListener(
                this::openOnboarding
        );

        backImage.setOnClickListener(
                this::onBackClicked
        );
    }

    /**
     * Runs after onCreate and on every return to this screen, so a change to either flag shows or
     * hides the existing ad block without reloading it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MD_SplashActivity.adsSkipped && remoteConfig.getBoolean("remoteConfig_ScreenMirroringNative", false)){
            adLayout.setVisibility(View.VISIBLE);
        }else {
            adLayout.setVisibility(View.GONE);
        }
    }


}
