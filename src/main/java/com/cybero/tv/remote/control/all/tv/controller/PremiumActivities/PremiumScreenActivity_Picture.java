/*
 * Sells three subscription plans and one one-time lifetime product through the Play Billing
 * client. onCreate binds the views, builds the client with a purchase listener and connects it;
 * once setup answers 0, the subscription and lifetime queries run, and their callbacks post to the
 * main-thread handler to fill in the price labels. A plan tap disables all four plans and launches
 * the billing flow with that plan's details. New purchases, and unacknowledged ones found on each
 * onResume, are acknowledged; the acknowledgement result sets the subscribed or purchased flag on
 * the PermissionHelper and closes the screen. While the screen exists it keeps two static ad flags
 * set, clearing them in onDestroy, and back is ignored until the close button appears 2.5 s after
 * creation.
 */
package com.cybero.tv.remote.control.all.tv.controller.PremiumActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import helpers.PermissionHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryPurchasesParams;

import com.google.common.collect.ImmutableList;

import ads.AdManager;

public class PremiumScreenActivity_Picture extends BaseActivity {


    private BillingClient billingClient;
    /**
     * Store product ids. The first three are queried as subscriptions and lifetimePackageId as a
     * one-time in-app product; onPurchaseAcknowledged compares a purchase's first product id
     * against all four to choose which flag to set.
     */
    String weeklyPackageId = "md_premium_weekly_package_id";
    String monthlyPackageId = "md_premium_monthly_package_id";
    String yearlyPackageId = "md_premium_yearly_package_new_id";
    String lifetimePackageId = "premium_user";

    ImageView closeImage;
    /**
     * productDetails holds the subscription plans that planById searches, and lifetimeDetails
     * holds the one-time product, read at index 0. Both start empty in bindViews and are refilled
     * by the query callbacks.
     */
    List<ProductDetails> productDetails;
    List<ProductDetails> lifetimeDetails;
    /**
     * Plan ids by position, filled in bindViews and read by index in querySubscriptionDetails.
     */
    List<String> productIds;
    ConstraintLayout monthlyLayout;
    ConstraintLayout weeklyLayout;
    ConstraintLayout yearlyLayout;
    ConstraintLayout lifetimeLayout;
    ConstraintLayout premiumTypeLayout;
    Handler handler;
    Activity activity;
    TextView monthlyPrice;
    TextView weeklyPrice;
    TextView yearlyPrice;
    TextView lifetimePrice;
    TextView restoreText;
    TextView privacyText;
    ProgressBar loadingProgress;
    /**
     * Taken from the intent; when true, onBackPressed ignores back for the whole life of the
     * screen.
     */
    Boolean freezeBackPressed = false;
    PermissionHelper premiumManager;


    /**
     * If no app can open the link, startActivity throws, the exception is swallowed, and the tap
     * does nothing.
     */
    private void openSubscriptionHelp() {
        try {
            Uri uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
        }
    }

    private void bindViews() {


        // Set here and again in onResume and cleared in onDestroy, so both static ad flags stay on
        // while this screen exists.
        MD_SplashActivity.interstitialShown = true;
        AdManager.suppressAds = true;

        closeImage = (ImageView) findViewById(R.id.premiumCrossIMG);
        monthlyLayout = (ConstraintLayout) findViewById(R.id.layout_premium_monthly);
        weeklyLayout = (ConstraintLayout) findViewById(R.id.layout_premium_weekly);
        yearlyLayout = (ConstraintLayout) findViewById(R.id.layout_premium_yearly);

        monthlyPrice = (TextView) findViewById(R.id.tvMonthlyPrice);
        weeklyPrice = (TextView) findViewById(R.id.tvWeeklyPrice);
        yearlyPrice = (TextView) findViewById(R.id.tvYearlyPrice);
        lifetimePrice = (TextView) findViewById(R.id.tvLifetimePrice);


        lifetimeLayout = (ConstraintLayout) findViewById(R.id.layout_premium_lifetime);

        restoreText = (TextView) findViewById(R.id.tvRestoreanytime);
        privacyText = (TextView) findViewById(R.id.tvPrivacyPolicy);

        productIds = new ArrayList<>();
        productDetails = new ArrayList<>();
        lifetimeDetails = new ArrayList<>();

        premiumTypeLayout = (ConstraintLayout) findViewById(R.id.layoutPremiumType);
        loadingProgress = (ProgressBar) findViewById(R.id.loadProducts);

        // The positions must stay 0 weekly, 1 monthly, 2 yearly because querySubscriptionDetails
        // reads them by index, while prices and purchases look plans up by id.
        productIds.add(0, weeklyPackageId);
        productIds.add(1, monthlyPackageId);
        productIds.add(2, yearlyPackageId);

        try {
            // A missing extra gives false, so back then works once the close button is visible.
            freezeBackPressed = getIntent().getBooleanExtra("freeze_back_pressed", false);
        } catch (Exception e) {
        }

    }

    /**
     * Receives the outcome of launchBillingFlow. Only response code 0 with a non-null list is
     * handled, and every purchase in it goes to handlePurchase whatever its state; a cancelled or
     * failed flow changes nothing, and the plans stay disabled until onResume enables them again.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List purchases) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {

            for (Object obj : purchases) {
                handlePurchase((Purchase) obj);
            }
        }
    }

    private void showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
    }

    /**
     * Only opens the help page; owned purchases are picked up by the queries in onResume.
     */
    private void onRestoreClicked(View v) {
        openSubscriptionHelp();
    }

    private void onPrivacyClicked(View v) {
        openPrivacyPolicy();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Buys the plan whose price showPrices put under weekly. If details are not loaded yet,
     * planById throws and the exception is caught, leaving the plans disabled until the next
     * onResume.
     */
    private void onWeeklyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_weekly_frompremiumPicture");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(planById(weeklyPackageId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The yearly plan, matching the yearly price in showPrices.
     */
    private void onYearlyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_yearly_frompremiumPicture");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(planById(yearlyPackageId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The monthly plan, matching the monthly price in showPrices.
     */
    private void onMonthlyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_monthly_frompremiumPicture");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(planById(monthlyPackageId));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Buys the first entry of lifetimeDetails. Until onLifetimeDetailsLoaded has run the list is
     * empty, get(0) throws, and the catch leaves all plans disabled until the next onResume.
     */
    private void onLifetimeClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_lifetime_frompremiumPicture");
        disablePlanClicks();
        try {
            launchLifetimePurchase(lifetimeDetails.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the owned-subscriptions query from onResume. Only purchases in state 1 (purchased)
     * that are not yet acknowledged go to handlePurchase, so an acknowledged plan is skipped
     * without the Already Purchased toast, while an unacknowledged one is completed and the screen
     * closes.
     */
    private void onSubsPurchasesRestored(BillingResult billingResult, List purchasesList) {
        int responseCode = billingResult.getResponseCode();
        // Do something with the purchases list
        if (responseCode == 0) {
            for (Object obj : purchasesList) {
                Purchase purchase=(Purchase) obj;
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        handlePurchase(purchase);
                    }
            }
        }
    }

    /**
     * Same filter as onSubsPurchasesRestored, applied to one-time products such as the lifetime
     * item.
     */
    private void onInAppPurchasesRestored(BillingResult billingResult, List purchasesList) {
        int responseCode = billingResult.getResponseCode();
        // Do something with the purchases list
        if (responseCode == 0) {
            for (Object obj : purchasesList) {
                Purchase purchase=(Purchase) obj;
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    handlePurchase(purchase);
                }
            }
        }
    }


    /**
     * Runs on the main thread through the handler. The label shows the one-time price of the first
     * entry; with an empty list get(0) throws, and the label keeps its current text.
     */
    private void onLifetimeDetailsLoaded(List details) {

        lifetimeDetails.addAll(details);
        try {
            lifetimePrice.setText(lifetimeDetails.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response code is not checked, so the list is used as the store gives it. lifetimeDetails
     * is cleared now but refilled only when the posted task runs 10 ms later, so a lifetime tap in
     * that gap finds the list empty.
     */
    private void onLifetimeQueried(BillingResult billingResult, List details) {

        lifetimeDetails.clear();
        final List productDetailsCopy = details;
        handler.postDelayed(() -> onLifetimeDetailsLoaded(productDetailsCopy), 10);
    }

    /**
     * An empty answer changes nothing, and the progress bar and plan layout keep their current
     * visibility. Otherwise the old details are dropped at once, and showPrices adds the new ones
     * on the main thread.
     */
    private void onSubscriptionDetailsLoaded(BillingResult billingResult, List details) {
        final List productDetailsCopy = details;
        if (productDetailsCopy.size() > 0) {
            productDetails.clear();

            handler.postDelayed(() -> showPrices(productDetailsCopy), 10);

        }
    }

    /**
     * On code 0 the first product id picks the outcome: each plan id sets subscribed, the lifetime
     * id sets purchased, and each of these also sets MD_SplashActivity.adsSkipped and logs an
     * event; an unknown id only shows a toast. Every code-0 result then closes the screen, while
     * any other code leaves the screen open with no flag changed.
     */
    private void onPurchaseAcknowledged(Purchase purchase, BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // Purchase item handling has been completed
            Log.d("TAG_MD", "" + ((String) purchase.getProducts().get(0)));

            if (((String) purchase.getProducts().get(0)).equals(weeklyPackageId)) {
                premiumManager.setSubscribed(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this,"PremiumPicture_Weekly_Package_Purchased");
            } else if (((String) purchase.getProducts().get(0)).equals(monthlyPackageId)) {
                premiumManager.setSubscribed(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this,"PremiumPicture_Monthly_Package_Purchased");

            } else if (((String) purchase.getProducts().get(0)).equals(yearlyPackageId)) {
                premiumManager.setSubscribed(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this,"PremiumPicture_Yearly_Package_Purchased");

            } else if (((String) purchase.getProducts().get(0)).equals(lifetimePackageId)) {
                MD_SplashActivity.adsSkipped = true;
                premiumManager.setPurchased(true);
                AnalyticsUtils.logEvent(this,"PremiumPicture_Lifetime_Package_Purchased");

            } else {
                Toast.makeText(this, "Nothing Purchased", Toast.LENGTH_SHORT).show();
            }

            finishScreen();
        }
    }

    /**
     * Like openSubscriptionHelp, a missing viewer app makes the tap do nothing.
     */
    private void openPrivacyPolicy() {
        try {
            Uri uri = Uri.parse("https://privacy-policy.example/policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
        }
    }


    private void finishScreen() {
        finish();
    }

    /**
     * Called before each purchase attempt so that repeated taps cannot start a second billing
     * flow; onResume makes the plans clickable again.
     */
    public void disablePlanClicks() {
        monthlyLayout.setClickable(false);
        weeklyLayout.setClickable(false);
        yearlyLayout.setClickable(false);
        lifetimeLayout.setClickable(false);
    }

    public void enablePlanClicks() {
        monthlyLayout.setClickable(true);
        weeklyLayout.setClickable(true);
        yearlyLayout.setClickable(true);
        lifetimeLayout.setClickable(true);
    }

    /**
     * When setup answers 0, both product queries start; with any other code, or on a later
     * disconnect, nothing else happens and the prices stay unloaded.
     */
    void startBillingConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == 0) {
                    querySubscriptionDetails();
                    queryLifetimeProduct();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * A one-time product needs no offer token, so the flow gets only the details; it starts from
     * this activity, and its result arrives in onPurchasesUpdated.
     */
    void launchLifetimePurchase(ProductDetails details) {

        ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()

                .setProductDetails(details)
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Subscriptions need an offer token, so the plan's first offer is used; a plan with no offers
     * throws, and the click handler catches it.
     */
    void launchSubscriptionPurchase(ProductDetails details) {

        ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()

                .setProductDetails(details)
                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    @SuppressLint("SetTextI18n")
    void queryLifetimeProduct() {

        // Requests the single lifetime id as an in-app product; the answer goes to
        // onLifetimeQueried.
        ImmutableList productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(lifetimePackageId)
                .setProductType("inapp")
                .build());


        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();


        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    onLifetimeQueried(billingResult, productDetailsList);
                });

    }

    @SuppressLint("SetTextI18n")
    void querySubscriptionDetails() {

        // Requests all three plan ids as subscriptions in one call. The store may answer in any
        // order, which is why showPrices and the click handlers find plans by id rather than by
        // position.
        ImmutableList productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productIds.get(0))
                        .setProductType("subs")
                        .build(),

                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productIds.get(1))
                        .setProductType("subs")
                        .build(),

                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productIds.get(2))
                        .setProductType("subs")
                        .build());


        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();


        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    onSubscriptionDetailsLoaded(billingResult, productDetailsList);
                }
        );

    }

    /**
     * A purchase that is already acknowledged only gets a toast and leaves the premium flags as
     * they are. Any other purchase is acknowledged with its token, and onPurchaseAcknowledged
     * applies the result.
     */
    void handlePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> onPurchaseAcknowledged(purchase, billingResult));


        } else {
            Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {


        // Back is blocked entirely when the intent asked for it, and otherwise until the close
        // button appears 2.5 s after onCreate.
        if (freezeBackPressed) {
            return;
        }

        if (closeImage.getVisibility() == View.VISIBLE)
            super.onBackPressed();
    }

    /**
     * Finds each plan by its product id, whatever order the store answers in. Each label shows the
     * first pricing phase of the first offer. A missing entry throws, and the labels after it stay
     * unset.
     */
    void showPrices(List details) {

        // These switch before the price lookups, so the plans show even when a lookup below fails,
        // with that label and the ones after it unchanged.
        loadingProgress.setVisibility(View.INVISIBLE);
        premiumTypeLayout.setVisibility(View.VISIBLE);
        productDetails.addAll(details);
        try {
            // For example, if the store answers monthly, yearly, weekly, planById still matches
            // each label to its own id, so no price lands under the wrong plan.
            weeklyPrice.setText(planById(weeklyPackageId).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "");
            monthlyPrice.setText(planById(monthlyPackageId).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "");
            yearlyPrice.setText(planById(yearlyPackageId).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "");


        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /** The loaded subscription with this product id; throws when the store did not return it. */
    ProductDetails planById(String productId) {
        // Returns the first match in list order. Throwing for an unknown id lets the existing
        // catch blocks handle plans that are missing or not yet loaded in the same way.
        for (ProductDetails details : productDetails) {
            if (details.getProductId().equals(productId)) return details;
        }
        throw new IndexOutOfBoundsException(productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_screen_picture);
        AnalyticsUtils.logEvent(this,"Premium_Screen_Picture_Oncreate");
        getActionBarCompat().hide();


        bindViews();

        premiumManager= new PermissionHelper(this);

        // Created on the main thread, so tasks that billing callbacks post here run where views
        // may be changed.
        handler = new Handler();
        activity = this;

        // The client is built before startBillingConnection and before onResume's queries, which
        // both use it.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    onPurchasesUpdated(billingResult, purchases);
                })
                .build();

        startBillingConnection();

        // The close button stays hidden for the first 2500 ms, and since onBackPressed checks its
        // visibility, back also waits.
        handler.postDelayed(() -> {
            showCloseButton();
        }, 2500);
        restoreText.setOnClickListener(v -> {
            onRestoreClicked(v);
        });

        privacyText.setOnClickListener(v -> {
            onPrivacyClicked(v);
        });
        closeImage.setOnClickListener(v -> {
            onCloseClicked(v);
        });

        weeklyLayout.setOnClickListener(v -> {
            onWeeklyClicked(v);
        });

        yearlyLayout.setOnClickListener(v -> {
            onYearlyClicked(v);
        });

        monthlyLayout.setOnClickListener(v -> {
            onMonthlyClicked(v);
        });

        lifetimeLayout.setOnClickListener(v -> {
            onLifetimeClicked(v);
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flags set in bindViews and onResume.
        MD_SplashActivity.interstitialShown =false;
        AdManager.suppressAds = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the plans clickable again after a tap disabled them, for example on returning from
        // the billing screen or after a launch that threw.
        enablePlanClicks();

        MD_SplashActivity.interstitialShown = true;
        AdManager.suppressAds = true;

        // Every resume checks owned subscriptions and owned one-time products. Each callback acts
        // only on code 0 and on purchased, unacknowledged items, and handling one ends with the
        // screen closing.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, purchases) -> {

            onSubsPurchasesRestored(billingResult, purchases);
        });

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (billingResult, purchases) -> {

            onInAppPurchasesRestored(billingResult, purchases);
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
