/*
 * Drives a main screen with a navigation drawer and tiles for smart-TV and IR brand pickers,
 * screen mirroring, recent remotes, themes and a language picker. Each tile click plays one shared
 * scale-down animation. Only when it ends does the code log analytics, optionally show an
 * interstitial through AdManager, and start the target once the ad closes or fails. onCreate and
 * onResume set the static MD_SplashActivity.adsSkipped flag from purchase or subscription state,
 * and that flag plus remote-config booleans decide whether a native ad or a static banner fills
 * the top area and whether a premium screen opens. Native ads loaded here are cached in static
 * fields of MD_SplashActivity so a later load reuses them instead of requesting again. Back either
 * closes the drawer or opens a full-screen exit dialog with a native ad, an animated rating bar
 * and a quit button.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_LangModel;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.RecentRemotes.MD_MyRecentRemoteActivity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.MD_OnBoardingActivity;
import com.cybero.tv.remote.control.all.tv.controller.ScreenMirroring.MD_ScreencastActivity;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.BannerAdLoader;
import com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper;
import com.cybero.tv.remote.control.all.tv.controller.Utils.NetworkUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import base.BaseActivity;

import ads.AdManager;

import app.brands.LanguageAdapter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Stack;

import helpers.PermissionHelper;

/**
 * Implements View.OnClickListener only for the switch in onClick; the tiles and drawer-header
 * buttons are wired with their own listeners instead.
 */
public class MD_Choose_tv_type extends BaseActivity implements View.OnClickListener {

    /**
     * Static ad slots readable from other classes; onCreate sets all four to null on every
     * creation, so an ad held from an earlier instance is dropped.
     */
    public static NativeAd nativeAdScreenMirroring;

    public static NativeAd nativeAdThemes;
    public static NativeAd nativeAdModels;
    public static NativeAd nativeAdFirst;

    /**
     * Home tiles; initViews binds each one to a handler that animates the tile before acting.
     */
    LinearLayout smartTvLayout;

    LinearLayout irTvLayout;

    LinearLayout screenMirroringLayout;

    LinearLayout recentsLayout;

    LinearLayout translateLayout;

    /**
     * Shimmer placeholder over the main native ad area; it shimmers only while a fresh load is
     * pending and is hidden and stopped on success, on failure or when a cached ad is used.
     */
    private ShimmerFrameLayout mainAdLoader;
    /**
     * Rebound to the exit dialog's own shimmer each time showExitDialog runs, because every call
     * builds a new dialog; the exit ad callbacks hide whichever instance was bound last.
     */
    private ShimmerFrameLayout exitAdLoader;

    /**
     * Assigned only when the drawer icon is tapped, from the same view id that mainDrawer uses.
     */
    DrawerLayout navDrawer;

    /**
     * Created in checkForUpdates during onCreate and reused by onResume to resume an update
     * already in progress.
     */
    AppUpdateManager appUpdateManager;
    /**
     * Static image shown in place of the native ad when ads are skipped, when the main native flag
     * is off, or when the load fails.
     */
    ImageView mainBanner;

    /**
     * Container around the native ad; its visibility records whether the native ad area is active,
     * and onResume reads it.
     */
    RelativeLayout adzLayout;
    /**
     * One Animation object shared by every tile and by the rating dialog's submit button. Each
     * click replaces its listener before starting it, so only the listener of the most recently
     * clicked view runs when the animation ends.
     */
    Animation scaleDownAnimation;
    DrawerLayout mainDrawer;

    FirebaseAnalytics firebaseAnalytics;
    LottieAnimationView removeAdsButton;
    /**
     * Flag source read as getBoolean(key, default); the default given at each call decides the
     * behavior when a key is absent.
     */
    TvRemotePrefs remoteConfig;

    ImageView drawerIcon;
    FrameLayout adPlaceholder;
    /**
     * Flips to false on the first onRestart and then stays false for this instance.
     */
    Boolean firstRestart = true;
    /**
     * Its isPurchased and isSubscribed results set MD_SplashActivity.adsSkipped, both in onCreate
     * and again in onResume.
     */
    PermissionHelper subscriptionManager;

    /**
     * Dialogs are kept in fields so onStop can dismiss any that are still showing.
     */
    Dialog ratingDialog;

    Dialog exitDialog;

    Dialog remoteNotFoundDialog;

    /**
     * Asks Play Core for update info once. When an update is available and the immediate type is
     * allowed, it starts the full-screen update flow. The manager is kept in a field for onResume.
     */
    private void checkForUpdates()
    {
        // Uygulamanın herhangi bir güncellemesi olup olmadığını kontrol edebilmemiz için bir
        // AppUpdateManager tanımlıyoruz.
        appUpdateManager = AppUpdateManagerFactory.create(this.getApplicationContext());

        // AppUpdateManager aracılığıyla bir AppUpdateInfo örneği döndüreceğiz.

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo)
            {

                // Availability 2 is UpdateAvailability.UPDATE_AVAILABLE and type 1 is
                // AppUpdateType.IMMEDIATE, so only an immediate update is offered; an update that
                // allows only the flexible type is ignored.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1))
                {

                    // Request code 120 is the code the update flow reports its result with; a
                    // SendIntentException only prints its stack trace, and the screen carries on.
                    try {

                        // Eğer zorunlu bir güncellemeye ihtiyaç varsa herhangi bir güncelleme temeli varsa, güncellemeyi yüklemek için kullanıcıyı uyarıcağız.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MD_Choose_tv_type.this, 120);
                    }
                    catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView, because every lookup targets the activity_drawer layout. The
     * themes tile is wired by id without a field, so onThemesClicked looks it up again.
     */
    private void initViews() {
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        smartTvLayout = findViewById(R.id.smart_tv_remotes_layout);
        screenMirroringLayout = findViewById(R.id.screenMirroring_layout);
        translateLayout = findViewById(R.id.translate_layout);
        recentsLayout = findViewById(R.id.recents_layout);
        irTvLayout = findViewById(R.id.ir_tv_remotes_layout);
        mainBanner = findViewById(R.id.main_banner);
        adzLayout = findViewById(R.id.adz_layout);

        // Method references send each tile to its own handler rather than through onClick(View).
        screenMirroringLayout.setOnClickListener(this::onScreenMirroringClicked);
        translateLayout.setOnClickListener(this::onTranslateClicked);
        smartTvLayout.setOnClickListener(this::onSmartTvClicked);
        irTvLayout.setOnClickListener(this::onIrTvClicked);
        recentsLayout.setOnClickListener(this::onRecentsClicked);
        findViewById(R.id.themes_layout).setOnClickListener(this::onThemesClicked);
    }

    /**
     * Navigation waits for the animation's end so the scale-down plays fully first. With the
     * MainInterstitial flag on, the same target is chosen after the ad closes or fails, so the
     * user reaches it in either case.
     */
    private void onScreenMirroringClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "screenmirroring_clicked_from_chose_tv_type");
                // The flag defaults to false, so with no config the interstitial is skipped and
                // the else branch navigates at once.
                if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {

                    AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdClosed() {
                            // screenMirroring true opens the screencast activity directly; false
                            // opens onboarding with fromMain set to the string "true". Because the
                            // default is false, a missing key leads to onboarding.
                            if (remoteConfig.getBoolean("screenMirroring", false)) {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_ScreencastActivity.class));
                            } else if (!remoteConfig.getBoolean("screenMirroring", false)) {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_OnBoardingActivity.class).putExtra("fromMain", "true"));
                            }
                        }

                        @Override
                        public void onAdFailed() {
                            if (remoteConfig.getBoolean("screenMirroring", false)) {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_ScreencastActivity.class));
                            } else if (!remoteConfig.getBoolean("screenMirroring", false)) {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_OnBoardingActivity.class).putExtra("fromMain", "true"));
                            }
                        }
                    });
                } else {
                    if (remoteConfig.getBoolean("screenMirroring", false)) {
                        startActivity(new Intent(MD_Choose_tv_type.this, MD_ScreencastActivity.class));
                    } else if (!remoteConfig.getBoolean("screenMirroring", false)) {
                        startActivity(new Intent(MD_Choose_tv_type.this, MD_OnBoardingActivity.class).putExtra("fromMain", "true"));
                    }
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starting the shared animation on this tile fires the listener set just above it.
        screenMirroringLayout.startAnimation(scaleDownAnimation);
    }

    /**
     * Follows the same animate-then-maybe-interstitial pattern, but ends in the in-screen language
     * dialog instead of another activity.
     */
    private void onTranslateClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "translate_button_clicked_from_chose_tv_type");
                if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {
                    AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdClosed() {
                            showLanguageDialog();
                        }

                        @Override
                        public void onAdFailed() {
                            showLanguageDialog();
                        }
                    });
                } else {
                    showLanguageDialog();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateLayout.startAnimation(scaleDownAnimation);
    }

    /**
     * Only this tile checks connectivity. When offline it shows the no-Wi-Fi dialog, and neither
     * the interstitial nor the brand list opens.
     */
    private void onSmartTvClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "smart_tvs_clicked_from_chose_tv_type");
                // Connectivity is tested when the animation ends, not at the moment of the tap.
                if (NetworkUtils.isOnline(MD_Choose_tv_type.this)) {
                    if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {

                        AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                            @Override
                            public void onAdShown() {}

                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_smart_tv_Brands.class));
                            }

                            @Override
                            public void onAdFailed() {
                                startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_smart_tv_Brands.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_smart_tv_Brands.class));
                    }
                } else {
                    NetworkUtils.showNoWifiDialog(MD_Choose_tv_type.this);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        smartTvLayout.startAnimation(scaleDownAnimation);
    }

    /**
     * IR brands open with no network check, unlike the smart-TV tile.
     */
    private void onIrTvClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "ir_tvs_clicked_from_choose_tv_type");
                if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {
                    AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_tv_Brands.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_tv_Brands.class));
                        }
                    });
                } else {
                    startActivity(new Intent(MD_Choose_tv_type.this, MD_Select_tv_Brands.class));
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        irTvLayout.startAnimation(scaleDownAnimation);
    }

    /**
     * The recents tile logs no analytics event, unlike the mirroring, translate, smart and IR
     * tiles.
     */
    private void onRecentsClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {
                    AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, MD_MyRecentRemoteActivity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, MD_MyRecentRemoteActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(MD_Choose_tv_type.this, MD_MyRecentRemoteActivity.class));
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        recentsLayout.startAnimation(scaleDownAnimation);
    }

    /**
     * The themes tile also logs nothing; the view is found by id again to run the animation
     * because no field holds it.
     */
    private void onThemesClicked(View view) {
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (remoteConfig.getBoolean("remoteConfig_MainInterstitial", false)) {
                    AdManager.getInstance().showInterstitial(MD_Choose_tv_type.this, new ads.AdListener() {
                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, Theme_selector_activity.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(MD_Choose_tv_type.this, Theme_selector_activity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(MD_Choose_tv_type.this, Theme_selector_activity.class));
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.themes_layout).startAnimation(scaleDownAnimation);
    }


    /**
     * Callback for a freshly loaded main ad. It renders the ad into the placeholder, stops the
     * shimmer and caches the ad in MD_SplashActivity.splashNativeAd, so the next loadMainNativeAd
     * renders that ad without a new request.
     */
    private void populateMainNativeAd(NativeAd nativeAd) {
        NativeAdView adViewMain = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified_main, null);
        populateNativeAdView(nativeAd, adViewMain);
        // Clearing first keeps only one ad view in the placeholder if this runs more than once.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adViewMain);
        mainAdLoader.setVisibility(View.GONE);
        mainAdLoader.stopShimmer();
        MD_SplashActivity.splashNativeAd = nativeAd;
    }

    /**
     * Mirrors the main path for the exit dialog's frame and caches into
     * MD_SplashActivity.exitNativeAd, so reopening the exit dialog reuses the ad.
     */
    private void populateExitNativeAd(FrameLayout frameLayout, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_main, null);
        populateNativeAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        exitAdLoader.setVisibility(View.GONE);
        exitAdLoader.stopShimmer();
        MD_SplashActivity.exitNativeAd = nativeAd;
    }

    /**
     * With no cached ad, it requests one with the nativeMainActivity unit id; forNativeAd renders
     * it, and the listener handles visibility. With a cached ad, it renders at once and shows the
     * ad area.
     */
    private void loadMainNativeAd() {
        if (MD_SplashActivity.splashNativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this,
                    getResources().getString(R.string.nativeMainActivity));
            builder.forNativeAd(this::populateMainNativeAd);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the whole ad area is hidden and the banner shown; onResume then
                    // finds adzLayout not visible and leaves the banner up.
                    mainAdLoader.setVisibility(View.GONE);
                    mainAdLoader.stopShimmer();
                    mainBanner.setVisibility(View.VISIBLE);
                    adzLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success only hides the banner and the shimmer; the ad view itself is added
                    // by populateMainNativeAd.
                    mainBanner.setVisibility(View.GONE);
                    mainAdLoader.setVisibility(View.GONE);
                    mainAdLoader.stopShimmer();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Cached path: the same ad object is bound to a newly inflated view, with no network
            // request.
            NativeAdView adViewMain = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_main, null);
            populateNativeAdView(MD_SplashActivity.splashNativeAd, adViewMain);
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adViewMain);
            mainAdLoader.setVisibility(View.GONE);
            mainAdLoader.stopShimmer();
            mainBanner.setVisibility(View.GONE);
            adzLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the frame of the current exit dialog, so the lambda captures that dialog's frame. A
     * failure only hides the shimmer and leaves bottomLayout as showExitDialog set it.
     */
    private void loadExitNativeAd(FrameLayout frameLayout) {
        if (MD_SplashActivity.exitNativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this,
                    getResources().getString(R.string.nativeExitDialog));
            builder.forNativeAd(nativeAd -> populateExitNativeAd(frameLayout, nativeAd));
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    exitAdLoader.setVisibility(View.GONE);
                    exitAdLoader.stopShimmer();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    exitAdLoader.setVisibility(View.GONE);
                    exitAdLoader.stopShimmer();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Cached path for the exit ad: the stored ad is bound to a fresh view in this dialog's
            // frame.
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_main, null);
            populateNativeAdView(MD_SplashActivity.exitNativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            exitAdLoader.setVisibility(View.GONE);
            exitAdLoader.stopShimmer();
        }
    }
    /**
     * Fills a NativeAdView from the ad's assets. The headline is required: a missing headline
     * view, or a missing media view when the ad has media content, makes requireNonNull throw
     * NullPointerException. Null media content is skipped and null optional assets are hidden.
     */
    private void populateNativeAdView(NativeAd nativeAd,
                                      NativeAdView adView) {
        // Each asset view is registered with the NativeAdView before it is filled, so the ad view
        // knows which child shows which asset.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // Media content is set only when present; without it the media view keeps whatever the
        // layout defines.
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());
        }

        // Optional text assets use INVISIBLE, which keeps their layout space; the icon below uses
        // GONE and gives its space up.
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

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView()))
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // getStarRating returns a Double, and floatValue converts it for the RatingBar.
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
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView()))
                    .setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // The ad is bound only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        // The video controller is read only when media content exists. The callback is attached
        // only for ads that carry video, and its onVideoEnd just calls the default.
        VideoController vc = nativeAd.getMediaContent() != null
                ? nativeAd.getMediaContent().getVideoController() : null;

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
     * Logs the complaint as an analytics event whose name embeds the text with spaces turned into
     * underscores; for example, the input ABC 123 becomes noRemoteFound_ComplaintsABC_123. The
     * caller passes text that is already trimmed and not empty.
     */
    private void sendRemoteNotFoundComplaint(String brandDataFromET) {
        AnalyticsUtils.logEvent(this, "noRemoteFound_Complaints" + brandDataFromET.replace(" ","_"));
    }

    /**
     * Builds a new dialog on each call and stores it so onStop can close it. Try again only
     * dismisses; Submit validates the text and logs it.
     */
    private void showRemoteNotFoundDialog() {

        remoteNotFoundDialog = new Dialog(MD_Choose_tv_type.this);
        remoteNotFoundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        remoteNotFoundDialog.setCancelable(false);
        remoteNotFoundDialog.setContentView(R.layout.cant_remote_found_dialog);
        EditText et_getModelNumber;
        Button btnTryAgain, btnSubmit;

        // The model text, Try again and Submit views come from the dialog's own layout, not the
        // activity's.
        et_getModelNumber = remoteNotFoundDialog.findViewById(R.id.et_remote_brand_id);
        btnTryAgain = remoteNotFoundDialog.findViewById(R.id.btnTryAgain);
        btnSubmit = remoteNotFoundDialog.findViewById(R.id.btnSubmit);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                remoteNotFoundDialog.dismiss();

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace counts as empty, so a toast asks for the model and
                // the dialog stays open.
                if (TextUtils.isEmpty(et_getModelNumber.getText().toString().trim())) {
                    Toast.makeText(MD_Choose_tv_type.this, "" + getString(R.string.EnterTVModel), Toast.LENGTH_SHORT).show();
                } else {

                    // The trimmed text is read again here, so the logged value matches the one
                    // just checked.
                    sendRemoteNotFoundComplaint(et_getModelNumber.getText().toString().trim());

                    Toast.makeText(MD_Choose_tv_type.this, "" + getString(R.string.Submited), Toast.LENGTH_SHORT).show();
                    remoteNotFoundDialog.dismiss();
                }

            }
        });

        // setCanceledOnTouchOutside(true) also turns cancelability back on, so in the end both
        // outside taps and back close the dialog, despite the earlier setCancelable(false).
        remoteNotFoundDialog.setCanceledOnTouchOutside(true);
        remoteNotFoundDialog.show();
    }

    /**
     * Rating dialog: the chosen star count decides the action once the submit button's scale-down
     * ends. Each call builds a new dialog and replaces the field.
     */
    private void showRatingDialog() {
        ratingDialog = new Dialog(this);
        try {
            // Any exception here is ignored, and the dialog then keeps its default background.
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        ratingDialog.requestWindowFeature(1);
        ratingDialog.setContentView(R.layout.rating_dialoug);
        Button submit = ratingDialog.findViewById(R.id.submit);
        RatingBar ratingBar = ratingDialog.findViewById(R.id.rating_bar);
        ratingBar.setNumStars(5);
        // The submit button borrows the shared tile animation, so this listener replaces any tile
        // listener still attached to it.
        submit.setOnClickListener(view -> {
            scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With 2 or more stars the store page opens. Below 1, a reminder toast shows
                    // and the dialog stays. From 1 up to just under 2, the email feedback chooser
                    // opens. For example, 1.5 stars sends feedback, 0.5 stars only shows the
                    // toast, and 4 stars opens the store.
                    if (ratingBar.getRating() >= 2.0f) {
                        String appName = getPackageName();
                        try {
                            // The market scheme opens the Play Store app; if no activity handles
                            // it, the web URL opens instead.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appName)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                        }

                        ratingDialog.dismiss();
                    } else if (ratingBar.getRating() < 1.0f) {
                        Toast.makeText(MD_Choose_tv_type.this, getString(R.string.rating_first), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("*/*");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{MD_Choose_tv_type.this.getResources().getString(R.string.account_email)});
                        intent.putExtra("android.intent.extra.SUBJECT", MD_Choose_tv_type.this.getResources().getString(R.string.app_name) + " FeedBack");
                        try {
                            startActivity(createEmailChooser(intent, "Send via email"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MD_Choose_tv_type.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        }
                        ratingDialog.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            submit.startAnimation(scaleDownAnimation);
        });
        ratingDialog.show();
    }

    /**
     * Builds a full-screen language picker over a one-column RecyclerView. The LanguageAdapter
     * gets the activity as well as the list, and the optional banner follows the ad-skip and
     * remote-flag rules.
     */
    @SuppressLint("MissingInflatedId")
    void showLanguageDialog() {

        AlertDialog languageDialog = new AlertDialog.Builder(MD_Choose_tv_type.this, R.style.mydialog).create();
        LayoutInflater inflater = LayoutInflater.from(MD_Choose_tv_type.this);
        View view = inflater.inflate(R.layout.language_dialog_layout, findViewById(R.id.root_element));
        view.setMinimumWidth(100);
        languageDialog.setView(view);
        // Fourteen entries, each made of a display name, a language code and false as its third
        // argument.
        ArrayList<MD_LangModel> models = new ArrayList<>();
        models.add(new MD_LangModel("English", "", false));
        models.add(new MD_LangModel("Arabic", "ar", false));
        models.add(new MD_LangModel("Azerbaijani", "az", false));
        models.add(new MD_LangModel("German", "de", false));
        models.add(new MD_LangModel("Spanish", "es", false));
        models.add(new MD_LangModel("Persian", "fa", false));
        models.add(new MD_LangModel("French", "fr", false));
        models.add(new MD_LangModel("Hindi", "hi", false));
        models.add(new MD_LangModel("Italian", "it", false));
        models.add(new MD_LangModel("Portuguese", "pt", false));
        models.add(new MD_LangModel("Russian", "ru", false));
        models.add(new MD_LangModel("Turkish", "tr", false));
        models.add(new MD_LangModel("Vietnamese", "vi", false));
        models.add(new MD_LangModel("Chinese", "zh", false));


        LanguageAdapter adapter = new LanguageAdapter(getApplicationContext(), models, MD_Choose_tv_type.this);
        RecyclerView rv = view.findViewById(R.id.recycler_view_dialogue);

        LinearLayout bannerAdLayout = view.findViewById(R.id.bannerAdLayout);
        TextView textView = view.findViewById(R.id.bannerAdTextView);

        // The banner is hidden when ads are skipped or when the LanguageBanner flag is off (off by
        // default); INVISIBLE keeps its space in the layout.
        if (MD_SplashActivity.adsSkipped || !remoteConfig.getBoolean("remoteConfig_LanguageBanner", false)) {
            bannerAdLayout.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        } else {
            BannerAdLoader bannerAdLoader = new BannerAdLoader(MD_Choose_tv_type.this);
            bannerAdLoader.loadBanner(bannerAdLayout, textView);
        }

        ImageView back = view.findViewById(R.id.langDialogBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog.dismiss();
            }
        });

        // A grid with span 1 lays the items out as a single column.
        rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        rv.setAdapter(adapter);
        try {
            // Layout -1, -1 is MATCH_PARENT in both directions, filling the screen over a black
            // background; failures here are ignored.
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            languageDialog.getWindow().setLayout(-1, -1);
        } catch (Exception e) {

        }
        languageDialog.show();
    }

    /**
     * Finds the apps that handle a mailto SENDTO and copies the model intent once per such
     * package, then offers those copies through a chooser. The first copy becomes the chooser's
     * main target and the rest go in EXTRA_INITIAL_INTENTS; with three mail apps, one is the
     * target and two are initial intents. With none, it falls back to a chooser over the
     * unrestricted model intent.
     */
    public Intent createEmailChooser(Intent emailIntentModel, CharSequence chooserTitle) {
        Stack<Intent> targeted = new Stack<>();
        Intent emailIntentMaster = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "", null));
        for (ResolveInfo resInfo : getPackageManager().queryIntentActivities(emailIntentMaster, 0)) {
            Intent targetedShareIntent = new Intent(emailIntentModel);
            targetedShareIntent.setPackage(resInfo.activityInfo.packageName);
            targeted.add(targetedShareIntent);
        }
        if (!targeted.isEmpty()) {
            // Stack inherits Vector.remove(int), so remove(0) takes the first copy added, not the
            // top of the stack.
            Intent result = Intent.createChooser(targeted.remove(0), chooserTitle);
            // The array is built after the removal, so it holds only the remaining copies.
            result.putExtra("android.intent.extra.INITIAL_INTENTS", targeted.toArray(new Parcelable[targeted.size()]));
            return result;
        }
        return Intent.createChooser(emailIntentModel, chooserTitle);
    }


    /**
     * Each call creates a new full-screen dialog and rebinds exitAdLoader to it. When ads are
     * allowed and ExitDialogNative is on, it loads or reuses the exit ad in the dialog's frame.
     */
    public void showExitDialog() {
        exitDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        exitDialog.setContentView(R.layout.exit_dialog);
        // Fills the screen in both dimensions.
        exitDialog.getWindow().setLayout(-1, -1);
        exitDialog.show();

        try {
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        ImageView rateUs = exitDialog.findViewById(R.id.exit_rateUs);
        ImageView yes = exitDialog.findViewById(R.id.exit_yes);
        ImageView no = exitDialog.findViewById(R.id.exit_no);

        LinearLayout bottomLayout = exitDialog.findViewById(R.id.bottom_layout);
        exitAdLoader = exitDialog.findViewById(R.id.ad_loader);
        exitAdLoader.startShimmer();

        FrameLayout frameLayout = exitDialog.findViewById(R.id.adview_fram);

        // When ads are skipped or the flag is off (off by default), the whole bottom ad area and
        // its shimmer are hidden and no ad request is made.
        if (MD_SplashActivity.adsSkipped || !remoteConfig.getBoolean("remoteConfig_ExitDialogNative", false)) {
            bottomLayout.setVisibility(View.GONE);
            exitAdLoader.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            loadExitNativeAd(frameLayout);
        }

        RatingBar ratingBar = exitDialog.findViewById(R.id.rating_bar);
        ratingBar.setNumStars(5);


        // Fills the stars from the current rating to 5 over one second, then the delayed runnable
        // replays 0 to 5. Both runs end at 5, so the dialog settles on five stars unless the user
        // changes it.
        ObjectAnimator animation = ObjectAnimator.ofFloat(ratingBar, "rating", ratingBar.getRating(), 5.0f);
        animation.setDuration(1000);
        animation.start();

        // Handler() with no argument binds to the current thread's looper; this code runs on the
        // main thread, so the replay also runs there, 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ObjectAnimator animation = ObjectAnimator.ofFloat(ratingBar, "rating", 0f, 5.0f);
                animation.setDuration(1000);
                animation.start();
            }
        }, 1000);


        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same thresholds as the rating dialog; with the animated default of 5
                // stars, Rate us goes to the store page.
                if (ratingBar.getRating() >= 2.0f) {
                    String appName = getPackageName();
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                    }

                    exitDialog.dismiss();
                } else if (ratingBar.getRating() < 1.0f) {
                    Toast.makeText(MD_Choose_tv_type.this, getString(R.string.rating_first), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{MD_Choose_tv_type.this.getResources().getString(R.string.account_email)});
                    intent.putExtra("android.intent.extra.SUBJECT", MD_Choose_tv_type.this.getResources().getString(R.string.app_name) + " FeedBack");
                    try {
                        startActivity(createEmailChooser(intent, "Send via email"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MD_Choose_tv_type.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                    exitDialog.dismiss();
                }
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity.
                finishAffinity();
            }
        });
        // No only dismisses this dialog; the next back press builds a new one.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        exitDialog.show();

    }

    /**
     * Drawer feedback: the same email intent as the rating paths, with no rating check. With no
     * mail app, only a toast appears.
     */
    public void sendFeedbackEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.account_email)});
        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " FeedBack");

        try {
            startActivity(createEmailChooser(intent, "Send via email"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the publisher's store search by account_name and falls back to the web developer page
     * when no app handles the market scheme.
     */
    public void openMoreApps() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
        }
    }

    /**
     * Shows the privacy_policy layout in a cancelable alert; button -1 is BUTTON_POSITIVE, labeled
     * Close, and it only dismisses.
     */
    public void showPrivacyPolicy() {

        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setCancelable(true);
        create.setView(getLayoutInflater().inflate(R.layout.privacy_policy, null));
        create.setButton(-1, "Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        create.show();
    }

    /**
     * Shares a plain-text recommendation with a store link built from this package name through a
     * chooser; if anything throws, the exception is caught and nothing is shared.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " App");
            sendIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * An open drawer closes first; 8388611 is Gravity.START. Only with the drawer closed does back
     * open the exit dialog. super is not called, so back never finishes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        if (mainDrawer.isOpen()) {
            mainDrawer.closeDrawer(8388611);
        } else {
            showExitDialog();
        }

    }

    /**
     * Handles clicks from views that register the activity itself as their listener. more_apps,
     * rate_us and share do the same as openMoreApps, showRatingDialog and shareApp; any other id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_apps_layout:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                    return;
                }
            case R.id.rate_us_layout:
                showRatingDialog();
                return;
            case R.id.share_layout:
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " App");
                    sendIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                    return;
                } catch (Exception e2) {
                    e2.toString();
                    return;
                }
            default:
                return;
        }
    }




    /**
     * Order matters here. The locale is applied before setContentView. Views are bound before
     * their visibility is set. remoteConfig and adsSkipped are ready before the ad and premium
     * branches read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = AppPrefs.getInstance().getString("lang_pref", "", this);
        LocaleHelper.setLocale(language, this);
        setContentView(R.layout.activity_drawer);

        initViews();

        nativeAdFirst = null;
        nativeAdScreenMirroring = null;
        nativeAdThemes = null;
        nativeAdModels = null;

        remoteConfig = new TvRemotePrefs(this);
        MD_PreSplashActivity.initialized = false;

        subscriptionManager = new PermissionHelper(this);

        // Either a purchase or an active subscription skips ads; when both are false ads are
        // enabled again, so the flag is overwritten rather than carried over.
        if (subscriptionManager.isPurchased()) {
            MD_SplashActivity.adsSkipped = true;
        } else if (subscriptionManager.isSubscribed()) {
            MD_SplashActivity.adsSkipped = true;
        } else {
            MD_SplashActivity.adsSkipped = false;
        }

        mainDrawer = findViewById(R.id.drawer_layout);
        drawerIcon = findViewById(R.id.drawerIcon);
        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the same drawer_layout id as mainDrawer; 8388611 is Gravity.START, the
                // side the drawer opens from.
                navDrawer = findViewById(R.id.drawer_layout);
                navDrawer.openDrawer(8388611);
            }
        });

        // Header 0 holds every button wired below; the drawer acts through header views, not menu
        // items.
        NavigationView navigationView = findViewById(R.id.nav_view);
        //noinspection ConstantConditions
        View headerView = navigationView.getHeaderView(0);

        ImageView goProButton = headerView.findViewById(R.id.goProBtn);
        goProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "openPremiumActivityFromDrawer");
                // The drawer's video-premium key defaults to true, but the main-screen button's
                // key defaults to false. With no config, the drawer opens the video screen and the
                // button opens the picture screen.
                if (remoteConfig.getBoolean("videoPremium_DrawerScreenIcon", true)) {
                    Intent intent = new Intent(MD_Choose_tv_type.this, PremiumScreenActivity_Video.class);
                    intent.putExtra("checkActivity", "Choose_tv_type");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MD_Choose_tv_type.this, PremiumScreenActivity_Picture.class);
                    intent.putExtra("checkActivity", "Choose_tv_type");
                    startActivity(intent);
                }

                mainDrawer.closeDrawer(8388611);
            }
        });
        LinearLayout shareAppButton = headerView.findViewById(R.id.share_layout);
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
                mainDrawer.closeDrawer(8388611);
            }
        });

        LinearLayout feedbackBtn = headerView.findViewById(R.id.feedback_layout);
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedbackEmail();
                mainDrawer.closeDrawer(8388611);
            }
        });
        LinearLayout rateUsBtn = headerView.findViewById(R.id.rate_us_layout);
        rateUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog();
                mainDrawer.closeDrawer(8388611);
            }
        });

        LinearLayout moreAppsBtn = headerView.findViewById(R.id.more_apps_layout);
        moreAppsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreApps();
                mainDrawer.closeDrawer(8388611);
            }
        });

        LinearLayout privacyPolicy = headerView.findViewById(R.id.privacy_layout);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyPolicy();
                mainDrawer.closeDrawer(8388611);
            }
        });


        LinearLayout remoteNotFound = headerView.findViewById(R.id.remoteNotFound);

        remoteNotFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteNotFoundDialog();
                mainDrawer.closeDrawer(8388611);
            }
        });


        // Opens this app's own store page whether or not an update exists, using the same
        // market-then-web fallback.
        LinearLayout updateApp = headerView.findViewById(R.id.update_layout);
        updateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appName = getPackageName();
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }

                mainDrawer.closeDrawer(8388611);
            }
        });

        // A null tint keeps the icons' own colors instead of the navigation view's tint.
        navigationView.setItemIconTintList(null);

        removeAdsButton = findViewById(R.id.remove_ads);
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "openPremiumActivityFromMainActivity");
                if (remoteConfig.getBoolean("videoPremium_MainScreenIcon", false)) {
                    Intent intent = new Intent(MD_Choose_tv_type.this, PremiumScreenActivity_Video.class);
                    intent.putExtra("checkActivity", "Choose_tv_type");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MD_Choose_tv_type.this, PremiumScreenActivity_Picture.class);
                    intent.putExtra("checkActivity", "Choose_tv_type");
                    startActivity(intent);
                }
            }
        });



        mainAdLoader = findViewById(R.id.ad_loader);

        // With ads skipped, the banner replaces the native area and no premium screen launches.
        // Otherwise the native area depends on MainNative, and a premium screen opens on every
        // creation.
        if (MD_SplashActivity.adsSkipped) {
            adzLayout.setVisibility(View.GONE);
            mainBanner.setVisibility(View.VISIBLE);
        } else {

            if (!remoteConfig.getBoolean("remoteConfig_MainNative", false)) {
                adzLayout.setVisibility(View.GONE);
                mainBanner.setVisibility(View.VISIBLE);
            } else {
                adzLayout.setVisibility(View.VISIBLE);
                mainAdLoader.startShimmer();
                loadMainNativeAd();
            }



            AnalyticsUtils.logEvent(MD_Choose_tv_type.this, "openPremiumActivityFromSplash");
            // Passes the caller tag and freeze_back_pressed set to true; the key defaults to true,
            // so with no config the video variant opens.
            if (remoteConfig.getBoolean("videoPremium_AfterSplash", true)) {
                Intent intent = new Intent(this, PremiumScreenActivity_Video.class);
                intent.putExtra("checkActivity", "Choose_tv_type").putExtra("freeze_back_pressed", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PremiumScreenActivity_Picture.class);
                intent.putExtra("checkActivity", "Choose_tv_type").putExtra("freeze_back_pressed", true);
                startActivity(intent);
            }
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Loaded at the end of onCreate; clicks are dispatched only after onCreate returns, so the
        // tile handlers find it set.
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        // Creates appUpdateManager here, before onResume first uses it.
        checkForUpdates();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (firstRestart) {
            firstRestart = false;
        }
    }




    /**
     * Rechecks two things each time the screen returns: an immediate update already underway, and
     * the purchase state, which may have changed on a premium screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {

            // Bu aşamada, uygulama güncellemeyi zaten indirip yüklememiş olabilir.

            // Uygulama halen güncelliyor ise, intantly update durumunda kullanıcıya güncelleme hatırlatması yapılması amaçlanmaktadır.

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // 3 is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS; starting the immediate flow
                    // again brings the update screen back.
                    if (appUpdateInfo.updateAvailability() == 3) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, MD_Choose_tv_type.this, 120);
                        } catch (IntentSender.SendIntentException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        if (subscriptionManager.isPurchased()) {
            MD_SplashActivity.adsSkipped = true;
        } else if (subscriptionManager.isSubscribed()) {
            MD_SplashActivity.adsSkipped = true;
        } else {
            MD_SplashActivity.adsSkipped = false;
        }

        // When ads are allowed and MainNative is on, the placeholder stays visible. Otherwise the
        // native area is hidden and the banner shown, so a purchase made elsewhere removes the ad
        // on return.
        if (!MD_SplashActivity.adsSkipped && remoteConfig.getBoolean("remoteConfig_MainNative", false)) {
            adPlaceholder.setVisibility(View.VISIBLE);
            // After a failed load the ad area is gone and the banner stays.
            if (adzLayout.getVisibility() == View.VISIBLE)
                mainBanner.setVisibility(View.GONE);
        } else {
            adPlaceholder.setVisibility(View.GONE);
            adzLayout.setVisibility(View.GONE);
            mainBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses whichever of the three dialogs is still showing, so none stays open once the
     * activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (remoteNotFoundDialog != null && remoteNotFoundDialog.isShowing()) {
            remoteNotFoundDialog.dismiss();
        }
    }

    /**
     * Takes a View, in the shape of an XML onClick handler, and opens the privacy policy dialog;
     * the argument is not read.
     */
    public void takeToEmail(View view) {
        showPrivacyPolicy();
    }

}
