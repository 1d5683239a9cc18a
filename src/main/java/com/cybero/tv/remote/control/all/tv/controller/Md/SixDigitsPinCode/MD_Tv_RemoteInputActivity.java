/*
 * Runs a TV remote screen where buttons, a number pad and a touch trackpad each turn user input
 * into RemoteKeys key codes, which a PairingController sends to the TV from background threads.
 * onCreate wires things in a fixed order: it reads preferences, may load or reuse a native ad,
 * creates the sender, attaches the trackpad listener, applies theme images when a theme folder is
 * stored, binds click listeners, and then connects to the address given in the launching intent's
 * "ipAddress" extra. A loaded native ad is kept in the static MD_Choose_tv_type.nativeAdFirst so
 * later loads reuse it instead of requesting a new one. Back presses and menu items lead to the
 * review, premium and theme screens, and picking a theme makes onResume restart the activity.
 */
package com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.cybero.tv.remote.control.all.tv.controller.MD_Choose_tv_type;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.Md.SixDigitsPinCode.util.MD_Tv_TrackpadView;
import com.cybero.tv.remote.control.all.tv.controller.Model.MD_ThemeModelObject;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Picture;
import com.cybero.tv.remote.control.all.tv.controller.PremiumActivities.PremiumScreenActivity_Video;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AppPrefs;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;
import com.cybero.tv.remote.control.all.tv.controller.themes.Theme_selector_activity;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import tvremote.LastDevicePrefs;
import tvremote.PairingCallback;

import remote.RemoteKeys;

public class MD_Tv_RemoteInputActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout dpadLayout;
    RelativeLayout numbersLayout;
    LinearLayout upDownButtonsLayout;
    ImageView numpadButton;
    ImageView trackpadButton;
    LastDevicePrefs connectionHelper;
    /**
     * Created in onCreate before the trackpad listener and the connect call, both of which use it;
     * every key press reaches the TV through this object, called from worker threads rather than
     * the UI thread.
     */
    PairingController remoteKeySender;
    /**
     * Filled at the end of onCreate from the theme folder preference, which falls back to "def"
     * when no folder is stored.
     */
    String themeFolder = null;
    /**
     * Set when the theme picker is opened from the menu; onResume reads it on return, restarts the
     * screen and clears it.
     */
    boolean themeSelected = false;
    TvRemotePrefs prefs;
    FrameLayout adPlaceholder;
    LinearLayout adLayout;
    private MD_Tv_TrackpadView trackpad;

    /**
     * Binds each asset view of the inflated ad_unified_list layout to the NativeAdView by id,
     * copies text, image and rating from the NativeAd, and hides every view whose asset is null.
     * The ad is registered with setNativeAd only after all asset views are assigned and filled.
     * Both showNativeAd and the cached branch of loadNativeAd use it, so a cached ad is laid out
     * exactly like a fresh one.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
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
        MediaView mediaView = adView.getMediaView();
        // A null media view throws NullPointerException; the media content is set only when the
        // ad has one.
        Objects.requireNonNull(mediaView);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }
        // Optional text assets use INVISIBLE, not GONE, so a missing body, call to action, price
        // or store still keeps its space and the ad card stays the same size.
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
        // The icon is the one asset that uses GONE, so an ad with no icon gives up that space
        // entirely.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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
        // The star rating arrives as a Double and is turned into a float for the RatingBar; a null
        // rating hides the bar.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // A video controller is looked up only when media content exists; its callback only passes
        // the end event on to the default handler.
        VideoController vc = mediaContent != null ? mediaContent.getVideoController() : null;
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
     * Each press starts its own thread so the send never runs on the UI thread. Because the
     * threads are independent, two quick presses are not ordered relative to each other by this
     * code.
     */
    private void sendKeyAsync(final RemoteKeys.Key keyCode, final RemoteKeys.PressType pressType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                remoteKeySender.sendKey(keyCode, pressType);
            }
        }).start();
    }

    /**
     * Pairs each themed view with an asset name; each name becomes a file path of the form
     * filesDir/folder/name.png. For example, with the folder preference set to ocean, the power
     * background loads filesDir/ocean/power.png. onCreate calls this only when the folder
     * preference is not "default".
     */
    private void applyThemeImages() {
        ArrayList<MD_ThemeModelObject> themeArr = new ArrayList<>();
        themeArr.add(new MD_ThemeModelObject("btn_av", findViewById(R.id.btn_av_bg)));
        themeArr.add(new MD_ThemeModelObject("gp_home_btn", findViewById(R.id.gp_home_btn_background)));
        themeArr.add(new MD_ThemeModelObject("power", findViewById(R.id.power_bg)));
        themeArr.add(new MD_ThemeModelObject("mute", findViewById(R.id.mute_bg)));
        themeArr.add(new MD_ThemeModelObject("trackpad_btn", findViewById(R.id.trackpad_btn_bg)));
        themeArr.add(new MD_ThemeModelObject("ch_updown_background", findViewById(R.id.ch_updown_background)));
        themeArr.add(new MD_ThemeModelObject("dpad_background_smart", findViewById(R.id.dpad_background)));
        themeArr.add(new MD_ThemeModelObject("btn_one", findViewById(R.id.btn_one)));
        themeArr.add(new MD_ThemeModelObject("btn_two", findViewById(R.id.btn_two)));
        themeArr.add(new MD_ThemeModelObject("btn_three", findViewById(R.id.btn_three)));
        themeArr.add(new MD_ThemeModelObject("btn_four", findViewById(R.id.btn_four)));
        themeArr.add(new MD_ThemeModelObject("btn_five", findViewById(R.id.btn_five)));
        themeArr.add(new MD_ThemeModelObject("btn_six", findViewById(R.id.btn_six)));
        themeArr.add(new MD_ThemeModelObject("btn_seven", findViewById(R.id.btn_seven)));
        themeArr.add(new MD_ThemeModelObject("btn_eight", findViewById(R.id.btn_eight)));
        themeArr.add(new MD_ThemeModelObject("btn_nine", findViewById(R.id.btn_nine)));
        themeArr.add(new MD_ThemeModelObject("btn_zero", findViewById(R.id.btn_zero)));
        themeArr.add(new MD_ThemeModelObject("vol_updown_back", findViewById(R.id.vol_updown_back)));
        themeArr.add(new MD_ThemeModelObject("numpad_buttton", findViewById(R.id.numpad_buttton)));
        themeArr.add(new MD_ThemeModelObject("gp_back_btn", findViewById(R.id.gp_back_btn)));
        themeArr.add(new MD_ThemeModelObject("play_pause_btn", findViewById(R.id.play_pause_btn)));
        themeArr.add(new MD_ThemeModelObject("theme_bg_iv", findViewById(R.id.theme_bg_iv)));

        // The trackpad gets its own background from pad_bg_stv.png in the same folder;
        // createFromPath returns null when the file is missing or can't be decoded, which leaves
        // the trackpad with no background.
        Drawable image = Drawable.createFromPath(getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this) + "/pad_bg_stv.png");
        trackpad.setBackground(image);
        // The keys over a theme image drop their own background, so the image shows behind their label.
        for (int key : new int[]{R.id.power, R.id.mute, R.id.btn_av, R.id.gp_home_btn, R.id.volup, R.id.voldown, R.id.chanel_up, R.id.chanel_down}) {
            findViewById(key).setBackground(null);
        }
        for (MD_ThemeModelObject md_themeModelObject : themeArr) {

            String temp = getFilesDir() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this) + "/" + md_themeModelObject.getName() + ".png";

            // Lists the theme folder only to log its file names; listFiles returns null when the
            // folder doesn't exist, which the null check covers.
            File f = new File(getFilesDir().toString() + "/" + AppPrefs.getInstance().getString("theme_pref_folder", "/", this));
            File[] files = f.listFiles();
            if (files != null) for (File inFile : files) {
                Log.d("files", inFile.getName());
            }
            // Glide loads asynchronously, so each image shows up after this loop has already
            // finished and padding has been set.
            Glide.with(this).load(temp)
                    .into(md_themeModelObject.getImage());

            // Backgrounds keep their own size; arrow buttons get a larger inset than the rest
            if (md_themeModelObject.getName().equals("theme_bg_iv") || md_themeModelObject.getName().equals("ch_updown_background") || md_themeModelObject.getName().equals("vol_updown_back")) {
                continue;
            }
            if (md_themeModelObject.getName().equals("button_up") || md_themeModelObject.getName().equals("button_right") || md_themeModelObject.getName().equals("button_down") || md_themeModelObject.getName().equals("button_left")) {
                md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp), (int) getResources().getDimension(R.dimen._20sdp));
                continue;
            }
            // Every themed view that is not a background gets a 7sdp inset on all four sides, so
            // the image sits inside the view's bounds.
            md_themeModelObject.getImage().setPadding((int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp), (int) getResources().getDimension(R.dimen._7sdp));
        }
    }

    /**
     * Looks up the layouts and the numpad and trackpad toggle buttons, and points every key view
     * at this activity's onClick. onCreate must call this before it attaches the toggle listeners,
     * because those fields are only assigned here.
     */
    private void setupButtons() {
        numbersLayout = findViewById(R.id.md_numbers_layout);
        dpadLayout = findViewById(R.id.dpadlo);

        numpadButton = findViewById(R.id.numpad_buttton);
        trackpadButton = findViewById(R.id.trackpad_btn);

        findViewById(R.id.gp_back_btn).setOnClickListener(this);
        findViewById(R.id.power).setOnClickListener(this);
        findViewById(R.id.mute).setOnClickListener(this);
        findViewById(R.id.chanel_down).setOnClickListener(this);
        findViewById(R.id.chanel_up).setOnClickListener(this);
        findViewById(R.id.button_up).setOnClickListener(this);
        findViewById(R.id.button_down).setOnClickListener(this);
        findViewById(R.id.button_left).setOnClickListener(this);
        findViewById(R.id.button_right).setOnClickListener(this);
        findViewById(R.id.volup).setOnClickListener(this);
        findViewById(R.id.voldown).setOnClickListener(this);
        findViewById(R.id.play_pause_btn).setOnClickListener(this);
        findViewById(R.id.gp_home_btn).setOnClickListener(this);
        findViewById(R.id.button_ok).setOnClickListener(this);
        findViewById(R.id.btn_av).setOnClickListener(this);

        findViewById(R.id.btn_one).setOnClickListener(this);
        findViewById(R.id.btn_two).setOnClickListener(this);
        findViewById(R.id.btn_three).setOnClickListener(this);
        findViewById(R.id.btn_four).setOnClickListener(this);
        findViewById(R.id.btn_five).setOnClickListener(this);
        findViewById(R.id.btn_six).setOnClickListener(this);
        findViewById(R.id.btn_seven).setOnClickListener(this);
        findViewById(R.id.btn_eight).setOnClickListener(this);
        findViewById(R.id.btn_nine).setOnClickListener(this);
        findViewById(R.id.btn_zero).setOnClickListener(this);
    }

    private void showNativeAd(NativeAd nativeAd) {
        // Inflated with no parent, then put into the placeholder in place of whatever view was
        // there before.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.ad_unified_list, null);
        populateNativeAdView(nativeAd, adView);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
        // Caching the ad in the shared static field lets a later loadNativeAd skip the network
        // request and show this same ad again.
        MD_Choose_tv_type.nativeAdFirst = nativeAd;
    }

    /**
     * Switches between the up/down key block and the number pad. isShown also needs every ancestor
     * to be visible. Only the switch back to the up/down keys reaches the 100 ms vibration,
     * because the other branch returns first.
     */
    private void toggleNumpad(View buttonClicked) {
        if (upDownButtonsLayout.isShown()) {
            upDownButtonsLayout.setVisibility(View.GONE);
            numbersLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            upDownButtonsLayout.setVisibility(View.VISIBLE);
            numbersLayout.setVisibility(View.GONE);
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * When the dpad is showing, it hides the dpad and the number pad and shows the trackpad,
     * leaving the up/down keys as they are. Otherwise it brings back the dpad and the up/down keys
     * and hides the trackpad and the number pad. Either way the phone vibrates for 100 ms.
     */
    private void toggleTrackpad(View buttonClicked) {
        if (dpadLayout.isShown()) {
            dpadLayout.setVisibility(View.GONE);
            numbersLayout.setVisibility(View.GONE);
            trackpad.setVisibility(View.VISIBLE);
        } else {
            upDownButtonsLayout.setVisibility(View.VISIBLE);
            dpadLayout.setVisibility(View.VISIBLE);
            trackpad.setVisibility(View.GONE);
            numbersLayout.setVisibility(View.GONE);
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    // Launches the in-app review once the review info request has succeeded
    private void onReviewFlowComplete(final ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // This is the second step of the review flow: the ReviewInfo from requestReview is
            // handed back to the manager so it can show the review dialog over this activity.
            Task<Void> flow = manager.launchReviewFlow(this,
                    reviewInfo);
            flow.addOnCompleteListener(MD_Tv_RemoteInputActivity::onReviewTaskDone);
        }
    }

    /**
     * Completion handler for the review dialog; it does nothing, so the result of the review is
     * neither read nor acted on.
     */
    private static void onReviewTaskDone(Task<Void> task) {
    }

    /**
     * Requests a native ad only when no ad is cached; otherwise it inflates a new ad view for the
     * cached ad. onCreate calls it only when ads are not skipped and the remote-config flag is on.
     */
    private void loadNativeAd() {
        try {
            if (MD_Choose_tv_type.nativeAdFirst == null) {
                AdLoader.Builder builder =
                        new AdLoader.Builder(this, getResources().getString(R.string.nativeRemoteId));
                // On success the loaded ad goes to showNativeAd, which displays it and caches it
                // for later.
                builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));
                AdLoader adLoader =
                        builder.withAdListener(
                                        new AdListener() {
                                            @Override
                                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                            }
                                        })
                                .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_list, null);
                populateNativeAdView(MD_Choose_tv_type.nativeAdFirst, adView);
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        } catch (IllegalStateException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the two-step review flow: it requests review info from the manager, and its
     * completion listener passes the task to onReviewFlowComplete, which launches the dialog only
     * if the request succeeded.
     */
    public void requestReview() {
        final ReviewManager manager = ReviewManagerFactory.create(MD_Tv_RemoteInputActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            onReviewFlowComplete(manager, task);
        });
    }
    @Override
    public void onBackPressed() {
        // The first back press asks for a review; later ones may show the premium screen and close
        if (!prefs.getBoolean("checkRateusValue", false)) {
            requestReview();
            // The flag is kept in preferences, so only the very first back press across all
            // launches asks for a review. That press does not close the screen. Because
            // resetAndLeave also calls this method, a connection error before the flag is set
            // shows the review request instead of closing.
            prefs.setBoolean("checkRateusValue", true);
        } else {
            // The premium screen is shown only when ads were not skipped; finish runs in both
            // cases. The video version is used only when its back-press preference is true, and
            // that preference defaults to false.
            if(!MD_SplashActivity.adsSkipped) {
                AnalyticsUtils.logEvent(this, "openPremiumActivityFromSixDigitsRemote");
                if (prefs.getBoolean("videoPremium_RemoteScreenBackpress", false)) {
                    Intent premiumScreen = new Intent(this, PremiumScreenActivity_Video.class);
                    premiumScreen.putExtra("checkActivity","Choose_tv_type");
                    startActivity(premiumScreen);
                } else {
                    Intent premiumScreen = new Intent(this, PremiumScreenActivity_Picture.class);
                    premiumScreen.putExtra("checkActivity","Choose_tv_type");
                    startActivity(premiumScreen);
                }
            }
            finish();
        }
    }
    @Override
    public void onClick(View clickedView) {

        // A chain of ternaries maps the clicked view id to a key code; for example, tapping
        // btn_five sends KEYCODE_5, and button_ok sends KEYCODE_ENTER. Every button sends a SHORT
        // press.
        int id = clickedView.getId();
        RemoteKeys.PressType pressType = RemoteKeys.PressType.SHORT;
        RemoteKeys.Key keyCode =
                id == R.id.gp_back_btn
                        ? RemoteKeys.Key.KEYCODE_BACK
                        : id == R.id.power
                        ? RemoteKeys.Key.KEYCODE_POWER
                        : id == R.id.mute
                        ? RemoteKeys.Key.KEYCODE_MUTE
                        : id == R.id.gp_home_btn
                        ? RemoteKeys.Key.KEYCODE_HOME
                        : id == R.id.chanel_down
                        ? RemoteKeys.Key.KEYCODE_CHANNEL_DOWN
                        : id == R.id.chanel_up
                        ? RemoteKeys.Key.KEYCODE_CHANNEL_UP
                        : id == R.id.button_up
                        ? RemoteKeys.Key.KEYCODE_DPAD_UP
                        : id == R.id.button_down
                        ? RemoteKeys.Key.KEYCODE_DPAD_DOWN
                        : id == R.id.button_left
                        ? RemoteKeys.Key.KEYCODE_DPAD_LEFT
                        : id == R.id.button_right
                        ? RemoteKeys.Key.KEYCODE_DPAD_RIGHT
                        : id == R.id.volup
                        ? RemoteKeys.Key.KEYCODE_VOLUME_UP
                        : id == R.id.voldown
                        ? RemoteKeys.Key.KEYCODE_VOLUME_DOWN
                        : id == R.id.play_pause_btn
                        ? RemoteKeys.Key.KEYCODE_MEDIA_PLAY_PAUSE
                        : id == R.id.btn_av
                        ? RemoteKeys.Key.KEYCODE_TV
                        : id == R.id.button_ok
                        ? RemoteKeys.Key.KEYCODE_ENTER
                        : id == R.id.btn_zero
                        ? RemoteKeys.Key.KEYCODE_0
                        : id == R.id.btn_one
                        ? RemoteKeys.Key.KEYCODE_1
                        : id == R.id.btn_two
                        ? RemoteKeys.Key.KEYCODE_2
                        : id == R.id.btn_three
                        ? RemoteKeys.Key.KEYCODE_3
                        : id == R.id.btn_four
                        ? RemoteKeys.Key.KEYCODE_4
                        : id == R.id.btn_five
                        ? RemoteKeys.Key.KEYCODE_5
                        : id == R.id.btn_six
                        ? RemoteKeys.Key.KEYCODE_6
                        : id == R.id.btn_seven
                        ? RemoteKeys.Key.KEYCODE_7
                        : id == R.id.btn_eight
                        ? RemoteKeys.Key.KEYCODE_8
                        : id == R.id.btn_nine
                        ? RemoteKeys.Key.KEYCODE_9
                        : null;
        sendKeyAsync(keyCode, pressType);

        // Each key press vibrates for 100 ms, using a VibrationEffect on Android O and later and
        // the older vibrate(long) call on earlier versions.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_tv_remoteinputactivity);
        prefs = new TvRemotePrefs(this);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adLayout = findViewById(R.id.adz_layout);
        // An ad is loaded only when ads were not skipped and the remote-config flag, which
        // defaults to false, is set.
        if (!MD_SplashActivity.adsSkipped) {
            if (prefs.getBoolean("remoteConfig_Wifi_RemoteNative", false)) {
                loadNativeAd();
            }
        }
        connectionHelper = LastDevicePrefs.getInstance(this);
        // The sender has to exist before the trackpad listener and the connect call below, since
        // both of them send through it.
        remoteKeySender = new PairingController(MD_Tv_RemoteInputActivity.this);
        trackpad = findViewById(R.id.trackpad);

        upDownButtonsLayout = findViewById(R.id.buttons_layout_up_down);
        // The trackpad reports swipes and taps through this listener. Each event starts a new
        // thread that sends one SHORT key: a swipe sends its direction, and a tap sends
        // DPAD_CENTER. The end of a touch sends nothing.
        final MD_Tv_TrackpadView.TrackpadListener trackpadListener = new MD_Tv_TrackpadView.TrackpadListener() {
            private void sendCenterKey() {
                remoteKeySender.sendKey(RemoteKeys.Key.KEYCODE_DPAD_CENTER, RemoteKeys.PressType.SHORT);
            }

            private void sendDirectionKey(RemoteKeys.Key key) {
                remoteKeySender.sendKey(key, RemoteKeys.PressType.SHORT);
            }

            @Override
            public void onDirectionSwipe(RemoteKeys.Key direction) {
                new Thread(() -> sendDirectionKey(direction)).start();
            }

            @Override
            public void onCenterTap() {
                new Thread(this::sendCenterKey).start();
            }

            @Override
            public void onTouchEnd() {
            }
        };
        trackpad.setListener(trackpadListener);
        // Theme images are applied only when a theme folder other than "default" is stored, and
        // before setupButtons runs.
        if (!AppPrefs.getInstance().getString("theme_pref_folder", "default", this).equals("default"))
            applyThemeImages();

        setupButtons();

        // These listeners depend on setupButtons having assigned numpadButton and trackpadButton
        // on the line above.
        numpadButton.setOnClickListener(this::toggleNumpad);
        trackpadButton.setOnClickListener(this::toggleTrackpad);

        // Connects to the address from the launching intent. Of the callbacks, only onError acts;
        // a PIN request and a successful connection do nothing here.
        remoteKeySender.connect(getIntent().getStringExtra("ipAddress"), new PairingCallback() {
            // Forgets the stored TV address, tells the user and leaves the remote screen
            private void resetAndLeave() {
                LastDevicePrefs.getInstance(MD_Tv_RemoteInputActivity.this).setLastIp("192.168.1.1");
                Toast.makeText(MD_Tv_RemoteInputActivity.this, "another_mobile_connected", Toast.LENGTH_SHORT).show();
                MD_Tv_RemoteInputActivity.this.onBackPressed();
            }

            private void resetAndLeaveOnUiThread() {
                // Moves to the UI thread because the Toast and onBackPressed in resetAndLeave must
                // run there.
                runOnUiThread(() -> resetAndLeave());
            }

            @Override
            public void onPinRequested() {
            }

            @Override
            public void onError(String message) {
                // The TV dropped or refused this phone: hops to a new thread that only posts back
                // to the UI thread, then resetAndLeave.
                new Thread(() -> resetAndLeaveOnUiThread()).start();

            }

            @Override
            public void onConnected() {
            }
        });
        // Read after setup; this copy uses "def" as its fallback, unlike the "default" check used
        // above to decide whether to apply a theme.
        themeFolder = AppPrefs.getInstance().getString("theme_pref_folder", "def", this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_remote_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_action_premium) {
            AnalyticsUtils.logEvent(this, "openPremiumActivityFromSixDigitsRemote");
            // The menu icon opens the video premium screen by default, since this preference falls
            // back to true, and marks the caller as this activity in the checkActivity extra.
            if (prefs.getBoolean("videoPremium_RemoteScreenIcon", true)) {
                Intent i = new Intent(this, PremiumScreenActivity_Video.class);
                i.putExtra("checkActivity", "MD_Tv_RemoteInputActivity");
                startActivity(i);
            } else {
                Intent i = new Intent(this, PremiumScreenActivity_Picture.class);
                i.putExtra("checkActivity","MD_Tv_RemoteInputActivity");
                startActivity(i);
            }
            return true;
        } else if (id == R.id.menu_action_themes) {
            startActivity(new Intent(this, Theme_selector_activity.class));
            // Marking the theme as chosen here makes onResume restart this screen when the user
            // comes back from the theme picker.
            themeSelected = true;
            return true;
        }
        // Returning false for other items lets the system handle them.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu entries are made visible each time the menu is prepared, whatever their state
        // in the menu resource.
        menu.findItem(R.id.menu_action_themes).setVisible(true);
        menu.findItem(R.id.menu_action_premium).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad containers follow the skip flag on every resume, so an ad that was skipped after the
        // screen was created is hidden when the user returns.
        if (MD_SplashActivity.adsSkipped) {
            adPlaceholder.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        } else {
            adPlaceholder.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
        }
        // Restart without animation so a newly chosen theme is applied
        if (themeSelected) {
            // finish followed by startActivity with the same intent creates a new instance that
            // runs onCreate again and picks up the new folder; the zero transitions hide the swap,
            // and clearing the flag avoids another restart.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
            themeSelected = false;
        }
    }
}
