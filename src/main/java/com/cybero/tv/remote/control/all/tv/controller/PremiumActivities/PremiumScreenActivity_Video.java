package com.cybero.tv.remote.control.all.tv.controller.PremiumActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cybero.tv.remote.control.all.tv.controller.MD_SplashActivity;
import com.cybero.tv.remote.control.all.tv.controller.R;
import com.cybero.tv.remote.control.all.tv.controller.Utils.AnalyticsUtils;

import d.c_2;

import helpers.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import w3.a_2;
import w3.d_2;
import w3.h_2;

import za.u_2;

public class PremiumScreenActivity_Video extends c_2 {

    ProgressBar loadingBar;
    ConstraintLayout premiumTypeLayout;
    Handler handler;
    Activity activity;
    TextView restoreText, privacyPolicyText;
    ConstraintLayout weeklyLayout, yearlyLayout, lifetimeLayout;
    TextView yearlyPriceText, weeklyPriceText, lifetimePriceText;
    ImageView crossImage;
    List<String> subscriptionIds;
    List<ProductDetails> subsProducts;
    private BillingClient billingClient;
    String weeklyPackageId = "md_premium_weekly_package_id";
    String yearlyPackageId = "md_premium_yearly_package_new_id";
    String lifetimeProductId = "premium_user";

    PermissionHelper premiumStore;
    List<ProductDetails> inAppProducts;
    Boolean freezeBackPressed = false;

    private void openSubscriptionHelp() {
        try {
            Uri uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {

        }
    }

    private void initViews() {
        MD_SplashActivity.interstitialShown = true;
        ads.AdManager.adsPaused = true;
        yearlyLayout = findViewById(R.id.layout_premium_yearly);
        weeklyLayout = findViewById(R.id.layout_premium_weekly);
        yearlyPriceText = findViewById(R.id.tvYearlyPrice);
        weeklyPriceText = findViewById(R.id.tvWeeklyPrice);
        crossImage = findViewById(R.id.premiumCrossIMG);
        lifetimePriceText = findViewById(R.id.tvLifetimePrice);
        lifetimeLayout = findViewById(R.id.layout_premium_lifetime);
        restoreText = findViewById(R.id.tvRestoreanytime);
        privacyPolicyText = findViewById(R.id.tvPrivacyPolicy);
        subscriptionIds = new ArrayList<>();
        subsProducts = new ArrayList<>();
        inAppProducts = new ArrayList<>();
        premiumTypeLayout = findViewById(R.id.layoutPremiumType);
        loadingBar = findViewById(R.id.loadProducts);
        subscriptionIds.add(0, weeklyPackageId);
        subscriptionIds.add(1, yearlyPackageId);
        try {
            freezeBackPressed = getIntent().getBooleanExtra("freeze_back_pressed", false);

        } catch (Exception e) {
        }
    }

    private void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.b() == 0 && list != null) {
            for (Object purchase : list) {
                acknowledgePurchase((Purchase) purchase);
            }
        }
    }

    private void showCloseButton() {
        crossImage.setVisibility(View.VISIBLE);
    }

    private void onRestoreClicked(View v) {
        openSubscriptionHelp();
    }

    private void onPrivacyPolicyClicked(View v) {
        openPrivacyPolicy();
    }

    private void onWeeklyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_weekly_frompremiumVideo");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(subsProducts.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onYearlyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_monthly_frompremiumVideo");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(subsProducts.get(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLifetimeClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_lifetime_frompremiumVideo");
        disablePlanClicks();
        try {
            launchLifetimePurchase(inAppProducts.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onSubsRestored(BillingResult billingResult, List list) {
        if (billingResult.b() == 0) {
            for (Object obj : list) {
                Purchase purchase = (Purchase) obj;
                if (purchase.c() == Purchase.PurchaseState.PURCHASED && !purchase.f()) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    private void onInAppRestored(BillingResult billingResult, List list) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            for (Object purchase : list) {
                Purchase item = (Purchase) purchase;
                if (item.c() == Purchase.PurchaseState.PURCHASED && !item.f()) {
                    acknowledgePurchase(item);
                }
            }
        }
    }

    private void onLifetimeDetails(List list) {
        inAppProducts.addAll(list);
        try {
            lifetimePriceText.setText(inAppProducts.get(0).a().a() + "/One-time purchase");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInAppDetailsQueried(BillingResult billingResult, List list) {
        inAppProducts.clear();
        handler.postDelayed(() -> onLifetimeDetails(list), 10);
    }

    private void onSubsDetails(List list) {
        loadingBar.setVisibility(View.INVISIBLE);
        premiumTypeLayout.setVisibility(View.VISIBLE);
        subsProducts.addAll(list);
        try {
            weeklyPriceText.setText(subsProducts.get(0).d().get(0).b().a().get(0).a() + "/Week-Renew after week");
            yearlyPriceText.setText(subsProducts.get(1).d().get(0).b().a().get(0).a() + "/Year-Renew after year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSubsDetailsQueried(BillingResult billingResult, List list) {
        if (list.size() > 0) {
            subsProducts.clear();
            handler.postDelayed(() -> onSubsDetails(list), 10);
        }
    }

    private void handlePurchase(Purchase purchase, BillingResult billingResult) {
        if (billingResult.b() == 0) {
            if (purchase.b().get(0).equals(weeklyPackageId)) {
                premiumStore.d(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this, "PremiumVideo_Weekly_Package_Purchased");
            } else if (purchase.b().get(0).equals(yearlyPackageId)) {
                premiumStore.d(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this, "PremiumVideo_Monthly_Package_Purchased");
            } else if (purchase.b().get(0).equals(lifetimeProductId)) {
                MD_SplashActivity.adsSkipped = true;
                premiumStore.c(true);
                AnalyticsUtils.logEvent(this, "PremiumVideo_Lifetime_Package_Purchased");
            } else {
                Toast.makeText(this, "Nothing Purchased", Toast.LENGTH_SHORT).show();
            }
            finishScreen();
        }
    }

    private void openPrivacyPolicy() {
        try {
            Uri uri = Uri.parse("https://privacy-policy.example/privacy-policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {

        }
    }

    private void finishScreen() {
        finish();
    }

    public void disablePlanClicks() {
        weeklyLayout.setClickable(false);
        yearlyLayout.setClickable(false);
        lifetimeLayout.setClickable(false);
    }

    public void enablePlanClicks() {
        weeklyLayout.setClickable(true);
        yearlyLayout.setClickable(true);
        lifetimeLayout.setClickable(true);
    }

    void connectBilling() {
        billingClient.startConnection(new d_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details.
                    querySubscriptionProducts();
                    queryInAppProducts();
                }
            }

            @Override
            public void b() {

            }
        });
    }

    void launchLifetimePurchase(ProductDetails productDetails) {
        u_2 productDetailsParamsList = u_2
                .I(BillingFlowParams.ProductDetailsParams.a()
                        .setProductDetails(productDetails)
                        .a());
        BillingFlowParams billingFlowParams = BillingFlowParams.a()
                .setProductDetailsParamsList(productDetailsParamsList)
                .a();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    void launchSubscriptionPurchase(ProductDetails productDetails) {
        u_2 productDetailsParamsList = u_2
                .I(BillingFlowParams.ProductDetailsParams.a()
                        .setProductDetails(productDetails)
                        .setOfferToken(productDetails.d().get(0).a())
                        .a());
        BillingFlowParams billingFlowParams = BillingFlowParams.a()
                .setProductDetailsParamsList(productDetailsParamsList)
                .a();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @SuppressLint("SetTextI18n")
    void queryInAppProducts() {
        u_2 productList = u_2
                .I(
                        QueryProductDetailsParams.Product.a()
                                .b(lifetimeProductId)
                                .c(BillingClient.ProductType.INAPP)
                                .a());
        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .setProductList(productList)
                .a();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            onInAppDetailsQueried(billingResult, productDetailsList);
        });
    }

    @SuppressLint("SetTextI18n")
    void querySubscriptionProducts() {
        u_2 productList = u_2
                .J(
                        QueryProductDetailsParams.Product.a()
                                .b(subscriptionIds.get(0))
                                .c(BillingClient.ProductType.SUBS)
                                .a(),
                        QueryProductDetailsParams.Product.a()
                                .b(subscriptionIds.get(1))
                                .c(BillingClient.ProductType.SUBS)
                                .a()
                );
        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .setProductList(productList)
                .a();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            onSubsDetailsQueried(billingResult, productDetailsList);
        });
    }

    void acknowledgePurchase(final Purchase purchase) {
        if (!purchase.f()) {

            a_2 acknowledgePurchaseParams =
                    a_2.b()
                            .b(purchase.d())
                            .a();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                handlePurchase(purchase, billingResult);
            });

        } else {
            Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        if (freezeBackPressed) {
            return;
        }
        if (crossImage.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_screen_video);
        AnalyticsUtils.logEvent(this, "Premium_Screen_Video_Oncreate");
        c0().k();
        initViews();
        handler = new Handler();
        activity = this;
        premiumStore = new PermissionHelper(this);
        billingClient = BillingClient.newBuilder(this)
                .b()
                .setListener((billingResult, list) -> onPurchasesUpdated(billingResult, list))
                .a();
        connectBilling();
        handler.postDelayed(() -> showCloseButton(), 2500);
        restoreText.setOnClickListener(this::onRestoreClicked);
        privacyPolicyText.setOnClickListener(this::onPrivacyPolicyClicked);
        weeklyLayout.setOnClickListener(this::onWeeklyClicked);
        yearlyLayout.setOnClickListener(this::onYearlyClicked);
        lifetimeLayout.setOnClickListener(this::onLifetimeClicked);
        crossImage.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MD_SplashActivity.interstitialShown = false;
        ads.AdManager.adsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        enablePlanClicks();
        MD_SplashActivity.interstitialShown = true;
        ads.AdManager.adsPaused = true;
        billingClient.queryPurchasesAsync(
                h_2.a()
                        .b(BillingClient.ProductType.SUBS)
                        .a(),
                (billingResult, list) -> onSubsRestored(billingResult, list));
        billingClient.queryPurchasesAsync(
                h_2.a()
                        .b(BillingClient.ProductType.INAPP)
                        .a(),
                (billingResult, list) -> onInAppRestored(billingResult, list));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
