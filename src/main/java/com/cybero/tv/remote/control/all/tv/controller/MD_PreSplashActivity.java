/*
 * Runs at launch to decide whether ads are shown, start ad setup and then hand off to
 * MD_SplashActivity. onCreate first sets MD_SplashActivity.adsSkipped from the subscription and
 * purchase flags already stored by PermissionHelper. Meanwhile queryPurchases asks Google Play
 * Billing in the background, and a positive answer there updates those flags and sets adsSkipped.
 * fetchRemoteConfig copies Firebase Remote Config values into TvRemotePrefs and into two static
 * fields. The splash is started immediately when ads are skipped, otherwise when ad initialization
 * completes, or after a 12 second timeout, and startPending lets only the first of these act.
 */
package com.cybero.tv.remote.control.all.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdsInitListener;
import ads.AdsInitializer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cybero.tv.remote.control.all.tv.controller.Utils.TvRemotePrefs;

import androidx.appcompat.app.AppCompatActivity;

import db.ConsentManager;

import helpers.PermissionHelper;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class MD_PreSplashActivity extends AppCompatActivity {

    /**
     * Static, so it can be read without an instance; starts true and is replaced by the remote
     * value remoteConfig_OpenAd once a fetch succeeds.
     */
    public static Boolean showOpenAd = true;
    /**
     * Set to true again on every onCreate; nothing in this class sets it to false.
     */
    public static Boolean initialized = true;
    /**
     * Default used until remoteConfig_InterstitialAdCounter parses as an integer, for example a
     * remote string "3" makes it 3.
     */
    public static int interstitialAdCounter = 5;

    /**
     * Created in onCreate before fetchRemoteConfig runs, whose completion callback writes every
     * fetched value into it.
     */
    TvRemotePrefs prefs ;

    /**
     * Holds the stored subscribed and purchased flags; onCreate reads them and the billing query
     * callbacks overwrite them.
     */
    PermissionHelper offerHelper ;

    // Guards against starting the splash screen more than once
    boolean startPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_pre_splash);

        ConsentManager.init(this);

        initialized = true;

        prefs = new TvRemotePrefs(this);
        offerHelper = new PermissionHelper(this);


        // Runs asynchronously, so the checks just below read flags stored by an earlier launch; a
        // query result arriving later can set adsSkipped to true but never back to false.
        queryPurchases();
        // Either flag skips ads; adsSkipped ends up false only when neither subscribed nor
        // purchased is stored.
        if(offerHelper.isSubscribed())
            MD_SplashActivity.adsSkipped = true;
        else {
            if(offerHelper.isPurchased())
                MD_SplashActivity.adsSkipped = true;
            else
                MD_SplashActivity.adsSkipped = false ;
        }
        if (AdsInitializer.getInstance() != null)
        {
            AdsInitializer.getInstance().reset();
        }


        // Not awaited; its callback may run after this activity has finished, and its results go
        // to prefs and static fields rather than to any view here.
        fetchRemoteConfig();


        if(!MD_SplashActivity.adsSkipped){
            AdsInitializer.getInstance().initialize(this, new AdsInitListener() {
                @Override
                public void onComplete(boolean success) {
                    // success is not checked, so the splash opens whether initialization worked or
                    // not; startPending stops a second start if the timeout already fired.
                    if(startPending) {
                        startActivity(new Intent(MD_PreSplashActivity.this, MD_SplashActivity.class));
                        finish();
                        startPending = false;
                    }
                }
            });
        }else {

            // With ads skipped the splash opens at once, and the delayed runnable posted below
            // then finds startPending false and does nothing.
            if(startPending) {
                startActivity(new Intent(this, MD_SplashActivity.class));
                finish();
                startPending = false;
            }

        }


        // Start the splash screen after 12 seconds if it has not been started yet
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fallback for the case where onComplete has not arrived within 12000 ms.
                if(startPending) {
                    startActivity(new Intent(MD_PreSplashActivity.this, MD_SplashActivity.class));
                    finish();
                    startPending = false;
                }
            }
        }, 12000);
    }
    void queryPurchases(){

        // The no-op onPurchasesUpdated is registered as the purchase listener, so only the two
        // queries below affect the stored flags.
        BillingClient client = BillingClient.newBuilder(MD_PreSplashActivity.this)
                .enablePendingPurchases()
                .setListener(MD_PreSplashActivity::onPurchasesUpdated)
                .build();

        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK; on any other code the stored flags are left as they
                // were.
                if (billingResult.getResponseCode() == 0){
                    // The two queries run independently and their callbacks may arrive in either
                    // order; each one updates only its own flag.
                    client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult1, list) -> onSubsQueried(billingResult1,list));

                    client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (billingResult1, list) -> onInappQueried(billingResult1,list));
                }
            }

            // No reconnect is attempted, so a lost connection leaves the flags from onCreate in
            // place.
            @Override
            public void onBillingServiceDisconnected() {

            }

            private void onSubsQueried(BillingResult billingResult , List list){

                if (billingResult.getResponseCode() == 0) {
                    Log.d("testOffer" , list.size() + " size");

                    // Any owned subscription counts: a list of one purchase marks the user
                    // subscribed, and an empty list clears the flag.
                    if(list.size() > 0)
                    {
                        offerHelper.setSubscribed(true);
                        MD_SplashActivity.adsSkipped = true;
                    }else {
                        offerHelper.setSubscribed(false);
                    }


                }
            }
            private void onInappQueried(BillingResult billingResult , List list){

                if (billingResult.getResponseCode() == 0) {
                    Log.d("testOffer" , list.size() + " size");

                    // Same rule for one-time products: a non-empty list sets purchased and skips
                    // ads, an empty list clears purchased.
                    if(list.size() > 0)
                    {
                        offerHelper.setPurchased(true);
                        MD_SplashActivity.adsSkipped = true;
                    }else {
                        offerHelper.setPurchased(false);
                    }


                }
            }
        });



    }

    public void fetchRemoteConfig() {

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance() ;
        // A minimum fetch interval of 0 lets every launch fetch from the server instead of reusing
        // cached values.
        remoteConfig.setConfigSettingsAsync(  new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        remoteConfig.fetchAndActivate()    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On failure nothing is written, so prefs keep the values from an earlier
                        // successful fetch and the static fields keep their current values.
                        if (task.isSuccessful()) {
                            // Each remote parameter is stored in prefs under a key equal to its
                            // own name.
                            prefs.saveBoolean("remoteConfig_SplashInterstitial", remoteConfig.getBoolean("remoteConfig_SplashInterstitial"));
                            prefs.setBoolean("remoteConfig_LanguageBanner", remoteConfig.getBoolean("remoteConfig_LanguageBanner"));
                            prefs.setBoolean("remoteConfig_RecentRemotesBanner", remoteConfig.getBoolean("remoteConfig_RecentRemotesBanner"));
                            prefs.setBoolean("remoteConfig_MainInterstitial", remoteConfig.getBoolean("remoteConfig_MainInterstitial"));
                            prefs.setBoolean("remoteConfig_ThemesInterstitial", remoteConfig.getBoolean("remoteConfig_ThemesInterstitial"));
                            prefs.setBoolean("remoteConfig_IR_RemoteInterstitial", remoteConfig.getBoolean("remoteConfig_IR_RemoteInterstitial"));
                            prefs.setBoolean("remoteConfig_Smart_RemoteInterstitial", remoteConfig.getBoolean("remoteConfig_Smart_RemoteInterstitial"));
                            prefs.setBoolean("remoteConfig_MainNative", remoteConfig.getBoolean("remoteConfig_MainNative"));
                            prefs.setBoolean("remoteConfig_ExitDialogNative", remoteConfig.getBoolean("remoteConfig_ExitDialogNative"));
                            prefs.setBoolean("remoteConfig_IR_RemoteNative", remoteConfig.getBoolean("remoteConfig_IR_RemoteNative"));
                            prefs.setBoolean("remoteConfig_Wifi_RemoteNative", remoteConfig.getBoolean("remoteConfig_Wifi_RemoteNative"));
                            prefs.setBoolean("remoteConfig_ScreenMirroringNative", remoteConfig.getBoolean("remoteConfig_ScreenMirroringNative"));
                            prefs.setBoolean("remoteConfig_ThemesNative", remoteConfig.getBoolean("remoteConfig_ThemesNative"));
                            prefs.setBoolean("remoteConfig_wifiRemetePairButtonInterstitial", remoteConfig.getBoolean("remoteConfig_wifiRemetePairButtonInterstitial"));
                            prefs.setBoolean("remoteConfig_folderItemsInterstitial", remoteConfig.getBoolean("remoteConfig_folderItemsInterstitial"));
                            prefs.setBoolean("remoteConfig_AudioVideoImagesInterstitial", remoteConfig.getBoolean("remoteConfig_AudioVideoImagesInterstitial"));
                            prefs.setBoolean("remoteConfig_themeItemsInterstitial", remoteConfig.getBoolean("remoteConfig_themeItemsInterstitial"));
                            prefs.setBoolean("remoteConfig_IrDialogBanner", remoteConfig.getBoolean("remoteConfig_IrDialogBanner"));
                            // Kept in a static field rather than in prefs, so this value lasts
                            // only for the running process.
                            showOpenAd = remoteConfig.getBoolean("remoteConfig_OpenAd");
                            prefs.setBoolean("videoPremium_AfterSplash", remoteConfig.getBoolean("videoPremium_AfterSplash"));

                            prefs.setBoolean("videoPremium_MainScreenIcon", remoteConfig.getBoolean("videoPremium_MainScreenIcon"));
                            prefs.setBoolean("videoPremium_DrawerScreenIcon", remoteConfig.getBoolean("videoPremium_DrawerScreenIcon"));
                            prefs.setBoolean("videoPremium_WifiRemotesScreenIcon", remoteConfig.getBoolean("videoPremium_WifiRemotesScreenIcon"));
                            prefs.setBoolean("videoPremium_RemoteScreenIcon", remoteConfig.getBoolean("videoPremium_RemoteScreenIcon"));
                            prefs.setBoolean("videoPremium_RemoteScreenBackpress", remoteConfig.getBoolean("videoPremium_RemoteScreenBackpress"));
                            prefs.setBoolean("videoPremium_irRemotesScreenIcon", remoteConfig.getBoolean("videoPremium_irRemotesScreenIcon"));

                            // A missing or non-numeric value keeps the current counter.
                            try {
                                interstitialAdCounter = Integer.parseInt(remoteConfig.getString("remoteConfig_InterstitialAdCounter"));
                            } catch (NumberFormatException ignored) {
                            }


                        }

                    }
                });

    }



    /**
     * No-op listener: purchase updates delivered to this billing client are ignored, and ownership
     * is learned only through the queries in queryPurchases.
     */
    private static void onPurchasesUpdated(BillingResult billingResult , List purchases) {

    }
}
