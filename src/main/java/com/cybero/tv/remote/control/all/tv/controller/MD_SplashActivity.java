/*
 * Runs the splash screen. It marks the pre-splash flag, clears the shared native-ad references,
 * applies the saved language, and loads the raw splash resource into the image with Glide. Tapping
 * Continue disables the button and plays a scale-down animation. When the animation ends, an
 * interstitial may be shown, and once it closes or fails the app opens the language chooser on
 * first run or the TV-type chooser afterwards. The "already_open" preference records that the
 * first run has passed.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.LocaleHelper;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import androidx.appcompat.app.AppCompatActivity;
import ads.AdListener;
import ads.AdManager;

public class MD_SplashActivity extends AppCompatActivity {
    Button continueButton;
    ImageView splashImage;
    /**
     * Read by MD_Select_tv_Brands, which hides its ad layout when this is true; it starts as
     * false.
     */
    public static boolean adsSkipped = false;
    Animation scaleDownAnimation;
    TvRemotePrefs preferences;
    /**
     * Static so other screens can reach these ads; each onCreate resets both to null.
     */
    public static com.google.android.gms.ads.nativead.NativeAd splashNativeAd, exitNativeAd;

    public static boolean interstitialShown = false;


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also set in onResume, so the flag is true whenever this screen has been created or
        // returned to.
        MD_PreSplashActivity.initialized = true;
        splashNativeAd = null;
        exitNativeAd = null;
        // The locale is applied before setContentView so the splash layout inflates in the saved
        // language. An empty string is passed when no "lang_pref" is stored.
        LocaleHelper.setLocale(AppPrefs.getInstance().getString("lang_pref", "", this), this);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        setContentView(R.layout.activity_splash);
        preferences = new TvRemotePrefs(this);
        splashImage = findViewById(R.id.splah_image);
        continueButton = findViewById(R.id.sp_continue);
        com.bumptech.glide.Glide.with(this)
                .load(R.raw.splash)
                .into(splashImage);
       continueButton.setOnClickListener(view -> {
            // Disabled at once so that repeated taps cannot start the animation and navigation
            // twice.
            continueButton.setEnabled(false);
            scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When this check holds, navigation waits for the interstitial callbacks;
                    // otherwise it happens right away in the else branch.
                    if (preferences.getBooleanOrTrue("remoteConfig_SplashInterstitial")) {
                        AnalyticsUtils.logEvent(MD_SplashActivity.this, "continue_clicked_from_splash_activity");

                        AdManager.fromSplash = true;
                        AdManager.getInstance().showInterstitial(MD_SplashActivity.this, new AdListener() {
                            @Override
                            public void onAdShown() {

                            }

                            @Override
                            public void onAdClosed() {
                                // onAdClosed and onAdFailed take the same route, so a failed ad
                                // still moves the user on. The first run (already_open false) goes
                                // to language selection; later runs go to the TV-type screen.
                                if (!preferences.getBoolean("already_open", false))
                                    startActivity(new Intent(MD_SplashActivity.this, MD_Choose_Language_Act.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                                else
                                    startActivity(new Intent(MD_SplashActivity.this, MD_Choose_tv_type.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                                // Written after startActivity, so the current tap still used the
                                // old value; later taps go to MD_Choose_tv_type.
                                preferences.setBoolean("already_open", true);
                            }

                            @Override
                            public void onAdFailed() {
                                if (!preferences.getBoolean("already_open", false))
                                    startActivity(new Intent(MD_SplashActivity.this, MD_Choose_Language_Act.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                                else
                                    startActivity(new Intent(MD_SplashActivity.this, MD_Choose_tv_type.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                                preferences.setBoolean("already_open", true);
                            }
                        });
                    } else {
                        if (!preferences.getBoolean("already_open", false))
                            startActivity(new Intent(MD_SplashActivity.this, MD_Choose_Language_Act.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        else
                            startActivity(new Intent(MD_SplashActivity.this, MD_Choose_tv_type.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        preferences.setBoolean("already_open", true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Navigation happens only in onAnimationEnd, so nothing moves on until this animation
            // completes.
            continueButton.startAnimation(scaleDownAnimation);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MD_PreSplashActivity.initialized = true;
    }
}
