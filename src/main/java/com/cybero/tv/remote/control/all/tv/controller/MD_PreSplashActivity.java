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

import d.c_2;

import db.ConsentManager;

import helpers.PermissionHelper;

import java.util.List;

import o9.i_2;

import w3.d_2;
import w3.h_2;

/**
 * Entry screen that decides whether ads are skipped, runs ad setup and launches MD_SplashActivity
 * once. Other screens read the static fields.
 */
public class MD_PreSplashActivity extends c_2 {

    public static Boolean showOpenAd = true;
    public static Boolean initialized = true;
    /**
     * Default until a fetch succeeds, when remoteConfig_InterstitialAdCounter replaces it.
     */
    public static int interstitialAdCounter = 5;

    TvRemotePrefs adHelper ;

    PermissionHelper offerHelper ;

    // Guards against starting the splash screen more than once
    boolean startPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_pre_splash);

        ConsentManager.init(this);

        initialized = true;

        adHelper = new TvRemotePrefs(this);
        offerHelper = new PermissionHelper(this);


        // The purchase query answers later, so the decision below uses the flags stored on an
        // earlier run. Its callbacks can only set adsSkipped to true, never back to false.
        queryPurchases();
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


        fetchRemoteConfig();


        // With ads, launching waits for the initializer to complete. The success value is ignored,
        // so a failed setup still moves on.
        if(!MD_SplashActivity.adsSkipped){
            AdsInitializer.getInstance().initialize(this, new AdsInitListener() {
                @Override
                public void onComplete(boolean success) {
                    // startPending lets only the first of three paths launch the splash: this
                    // callback, the no-ads branch and the 12-second fallback. Later ones find it
                    // false.
                    if(startPending) {
                        startActivity(new Intent(MD_PreSplashActivity.this, MD_SplashActivity.class));
                        finish();
                        startPending = false;
                    }
                }
            });
        }else {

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
                // The runnable still runs after finish(), and this check stops it from opening a
                // second splash.
                if(startPending) {
                    startActivity(new Intent(MD_PreSplashActivity.this, MD_SplashActivity.class));
                    finish();
                    startPending = false;
                }
            }
        }, 12000);
    }
    void queryPurchases(){

        BillingClient client = BillingClient.c(MD_PreSplashActivity.this)
                .b()
                .c(MD_PreSplashActivity::onPurchasesUpdated)
                .a();

        client.f(new d_2() {
            @Override
            public void a(BillingResult billingResult) {
                // Both queries run only when the result code is 0. Otherwise nothing is stored and
                // the previous flags stay.
                if (billingResult.b() == 0){
                    client.e(h_2.a().b("subs").a(), (billingResult1, list) -> onSubsQueried(billingResult1,list));

                    client.e(h_2.a().b("inapp").a(), (billingResult1, list) -> onInappQueried(billingResult1,list));
                }
            }

            @Override
            public void b() {

            }

            private void onSubsQueried(BillingResult billingResult , List list){

                if (billingResult.b() == 0) {
                    Log.d("testOffer" , list.size() + " size");

                    // Any returned entry counts as subscribed. An empty list clears the stored
                    // flag, so onCreate shows ads again on the next launch.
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

                if (billingResult.b() == 0) {
                    Log.d("testOffer" , list.size() + " size");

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

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.j() ;
        remoteConfig.s(  new tc.j_2.b_2().d(0).c());
        remoteConfig.h()    .c(new o9.d_2<Boolean>() {
                    @Override
                    public void a(i_2<Boolean> task) {
                        // Values are stored only when the task succeeds. On failure the prefs keep
                        // earlier values, and showOpenAd and interstitialAdCounter keep their
                        // current values.
                        if (task.n()) {
                            adHelper.saveBoolean("remoteConfig_SplashInterstitial", remoteConfig.i("remoteConfig_SplashInterstitial"));
                            adHelper.setBoolean("remoteConfig_LanguageBanner", remoteConfig.i("remoteConfig_LanguageBanner"));
                            adHelper.setBoolean("remoteConfig_RecentRemotesBanner", remoteConfig.i("remoteConfig_RecentRemotesBanner"));
                            adHelper.setBoolean("remoteConfig_MainInterstitial", remoteConfig.i("remoteConfig_MainInterstitial"));
                            adHelper.setBoolean("remoteConfig_ThemesInterstitial", remoteConfig.i("remoteConfig_ThemesInterstitial"));
                            adHelper.setBoolean("remoteConfig_IR_RemoteInterstitial", remoteConfig.i("remoteConfig_IR_RemoteInterstitial"));
                            adHelper.setBoolean("remoteConfig_Smart_RemoteInterstitial", remoteConfig.i("remoteConfig_Smart_RemoteInterstitial"));
                            adHelper.setBoolean("remoteConfig_MainNative", remoteConfig.i("remoteConfig_MainNative"));
                            adHelper.setBoolean("remoteConfig_ExitDialogNative", remoteConfig.i("remoteConfig_ExitDialogNative"));
                            adHelper.setBoolean("remoteConfig_IR_RemoteNative", remoteConfig.i("remoteConfig_IR_RemoteNative"));
                            adHelper.setBoolean("remoteConfig_Wifi_RemoteNative", remoteConfig.i("remoteConfig_Wifi_RemoteNative"));
                            adHelper.setBoolean("remoteConfig_ScreenMirroringNative", remoteConfig.i("remoteConfig_ScreenMirroringNative"));
                            adHelper.setBoolean("remoteConfig_ThemesNative", remoteConfig.i("remoteConfig_ThemesNative"));
                            adHelper.setBoolean("remoteConfig_wifiRemetePairButtonInterstitial", remoteConfig.i("remoteConfig_wifiRemetePairButtonInterstitial"));
                            adHelper.setBoolean("remoteConfig_folderItemsInterstitial", remoteConfig.i("remoteConfig_folderItemsInterstitial"));
                            adHelper.setBoolean("remoteConfig_AudioVideoImagesInterstitial", remoteConfig.i("remoteConfig_AudioVideoImagesInterstitial"));
                            adHelper.setBoolean("remoteConfig_themeItemsInterstitial", remoteConfig.i("remoteConfig_themeItemsInterstitial"));
                            adHelper.setBoolean("remoteConfig_IrDialogBanner", remoteConfig.i("remoteConfig_IrDialogBanner"));
                            showOpenAd = remoteConfig.i("remoteConfig_OpenAd");
                            adHelper.setBoolean("", remoteConfig.i("videoPremium_AfterSplash"));

                            adHelper.setBoolean("videoPremium_MainScreenIcon", remoteConfig.i("videoPremium_MainScreenIcon"));
                            adHelper.setBoolean("videoPremium_DrawerScreenIcon", remoteConfig.i("videoPremium_DrawerScreenIcon"));
                            adHelper.setBoolean("videoPremium_WifiRemotesScreenIcon", remoteConfig.i("videoPremium_WifiRemotesScreenIcon"));
                            adHelper.setBoolean("videoPremium_RemoteScreenIcon", remoteConfig.i("videoPremium_RemoteScreenIcon"));
                            adHelper.setBoolean("videoPremium_RemoteScreenBackpress", remoteConfig.i("videoPremium_RemoteScreenBackpress"));
                            adHelper.setBoolean("videoPremium_irRemotesScreenIcon", remoteConfig.i("videoPremium_irRemotesScreenIcon"));

                            // The value must be a decimal integer string, because Integer.parseInt
                            // throws NumberFormatException on anything else.
                            interstitialAdCounter = Integer.parseInt(remoteConfig.l("remoteConfig_InterstitialAdCounter"));


                        }

                    }
                });

    }



    /**
     * Purchase updates are not handled here. Purchase state is read only at startup by
     * queryPurchases.
     */
    private static void onPurchasesUpdated(BillingResult billingResult , List purchases) {

    }
}
