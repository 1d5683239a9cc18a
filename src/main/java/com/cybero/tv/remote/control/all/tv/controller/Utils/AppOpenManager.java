package com.cybero.tv.remote.control.all.tv.controller.Utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cybero.tv.remote.control.all.tv.controller.MD_My_App;
import com.cybero.tv.remote.control.all.tv.controller.MD_PreSplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;

import java.util.Date;

import ads.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Applies App Open Ad logic for showing app open ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so the flag is shared by every instance. onAdShowedFullScreenContent sets it and only
     * onAdDismissedFullScreenContent clears it.
     */
    private static boolean isShowingAd = false;
    private final MD_My_App application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    private long loadTime = 0;
    private Activity currentActivity;
    ImageView animationView;
    Dialog loadingDialog;
    TvRemotePrefs prefs;

    /**
     * Per-activity callbacks track the foreground activity. The process observer receives ON_START
     * each time the app returns to the foreground.
     */
    public AppOpenManager(MD_My_App application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = new TvRemotePrefs(application);
    }


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Full-screen, non-cancellable loading dialog shown just before the ad. It is dismissed on ad
     * load failure, in onAdDismissedFullScreenContent and onAdFailedToShowFullScreenContent, when
     * showing the ad throws, and when any activity stops.
     */
    private void showAnimationDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.open_ad_anim);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        animationView = loadingDialog.findViewById(R.id.icon_animation);
        //Using window object, that has the attribute of layout parameter
        Window window = loadingDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.open_ad_animation);

        animationView.startAnimation(anim);

    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // Each fetch replaces the callback, so only the latest request's callback is kept here.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Timestamp used by wasLoadedRecently to expire the ad.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Without this, a failed load would leave the loading dialog stuck on
                        // screen.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                };
        AdRequest request = createAdRequest();

        AppOpenAd.load(application, application.getResources().getString(R.string.openAdId), request,
                1, loadCallback);
    }

    /**
     * Check if ad was loaded less than the given number of hours ago.
     */
    private boolean wasLoadedRecently(long numHours) {
        // Example: loaded at 10:00 with numHours 4 gives a limit of 4 × 3,600,000 = 14,400,000 ms,
        // so the ad counts as recent until just before 14:00. A loadTime of 0 (never loaded)
        // always gives false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable, and the next fetchAd replaces it.
        return appOpenAd != null && wasLoadedRecently(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any activity's destroy. A delayed show that then finds no activity fails
        // inside its try and is dropped.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume so the delayed tasks below see the foreground activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Dismiss the loading dialog if it is showing
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Shows an ad only when the splash screens allow it: open ads enabled, ads not skipped,
        // and no interstitial already shown.
        if (MD_PreSplashActivity.showOpenAd && !MD_SplashActivity.adsSkipped && !MD_SplashActivity.interstitialShown) {
            showAdIfAvailable();
        }
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        // Clears the ad and the showing flag, then prefetches the next ad so a
                        // later foreground start has one ready.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            AdManager.fromSplash = false;
                            AdManager.languageChanged = false;

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clears the ad but leaves isShowingAd unchanged.
                            appOpenAd = null;
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Blocks a second show until onAdDismissedFullScreenContent runs.
                            isShowingAd = true;
                            AdManager.fromSplash = false;
                            AdManager.languageChanged = false;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // When an interstitial was shown or pre-splash is initialized, nothing is displayed,
            // but the callback stays attached.
            if (!MD_SplashActivity.interstitialShown && !MD_PreSplashActivity.initialized) {
                // Show the loading dialog shortly before the ad
                Handler h1 = new Handler();
                // The dialog appears at 200 ms and the ad at 1000 ms, leaving about 800 ms of
                // loading animation. Both tasks read currentActivity when they run, not when they
                // are scheduled.
                h1.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            showAnimationDialog(currentActivity);
                        } catch (Exception e) {

                        }
                    }
                }, 200);

                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            appOpenAd.show(currentActivity);
                        } catch (Exception e) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }, 1000);
            }
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Requests a fresh ad when none can be shown, so a later start can use it.
            fetchAd();
        }
    }

}
