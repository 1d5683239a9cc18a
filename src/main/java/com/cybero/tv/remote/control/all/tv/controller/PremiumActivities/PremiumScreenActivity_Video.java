/*
 * Shows a paywall that offers two subscription plans and one one-time product through Google Play
 * Billing, and unlocks premium once a purchase is acknowledged. onCreate builds the BillingClient
 * and connects it. When setup reports OK, two async product-detail queries fill subsProducts and
 * inAppProducts and write the formatted prices into the plan rows. Tapping a plan disables every
 * plan row and launches the billing flow for the matching list entry. Purchases from the listener,
 * and unacknowledged ones found by the queries in onResume, go through acknowledgePurchase, whose
 * callback calls handlePurchase to set the premium flags and close the screen. While the screen is
 * alive, the static ad flags on MD_SplashActivity and ads.AdManager are kept set so ads stay off;
 * onDestroy clears them.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import helpers.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryPurchasesParams;

import com.google.common.collect.ImmutableList;

public class PremiumScreenActivity_Video extends AppCompatActivity {

    /**
     * Stays visible until subscription details arrive; onSubsDetails then hides it and reveals
     * premiumTypeLayout.
     */
    ProgressBar loadingBar;
    ConstraintLayout premiumTypeLayout;
    /**
     * Created in onCreate, so it posts to the main thread's looper; billing callbacks use it to
     * move view updates onto the UI thread.
     */
    Handler handler;
    /**
     * Same object as this; passed to launchBillingFlow as the host activity.
     */
    Activity activity;
    TextView restoreText, privacyPolicyText;
    ConstraintLayout weeklyLayout, yearlyLayout, lifetimeLayout;
    TextView yearlyPriceText, weeklyPriceText, lifetimePriceText;
    ImageView crossImage;
    /**
     * Index 0 holds the weekly id and index 1 the yearly id; querySubscriptionProducts reads them
     * by position.
     */
    List<String> subscriptionIds;
    /**
     * Filled in the order the details query returns them; the weekly handler and price text use
     * index 0, and the yearly ones use index 1.
     */
    List<ProductDetails> subsProducts;
    private BillingClient billingClient;
    /**
     * These ids are compared with the first product of each purchase in handlePurchase to decide
     * which premium flag to set.
     */
    String weeklyPackageId = "md_premium_weekly_package_id";
    String yearlyPackageId = "md_premium_yearly_package_new_id";
    String lifetimeProductId = "premium_user";

    /**
     * Receives setSubscribed for either subscription and setPurchased for the lifetime product.
     */
    PermissionHelper premiumStore;
    List<ProductDetails> inAppProducts;
    /**
     * Read from the "freeze_back_pressed" intent extra; when true, the back key does nothing at
     * all.
     */
    Boolean freezeBackPressed = false;

    /**
     * Opens the Google Play subscription help page in whatever app handles VIEW; if no app can
     * start it, the exception is swallowed and nothing happens.
     */
    private void openSubscriptionHelp() {
        try {
            Uri uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {

        }
    }

    /**
     * Must run after setContentView, because every findViewById depends on the inflated layout.
     * The static ad flags are set first, so ads are suppressed from the moment the screen builds.
     */
    private void initViews() {
        MD_SplashActivity.interstitialShown = true;
        ads.AdManager.suppressAds = true;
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
        // The positional adds fix the weekly-then-yearly order that the query and both click
        // handlers rely on.
        subscriptionIds.add(0, weeklyPackageId);
        subscriptionIds.add(1, yearlyPackageId);
        try {
            freezeBackPressed = getIntent().getBooleanExtra("freeze_back_pressed", false);

        } catch (Exception e) {
        }
    }

    /**
     * Listener for purchases made through a launched flow. Only response code 0 (OK) with a
     * non-null list is processed, and each purchase is acknowledged. On a cancelled or failed flow
     * nothing happens here, and the plan rows stay unclickable until onResume re-enables them.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Object purchase : list) {
                acknowledgePurchase((Purchase) purchase);
            }
        }
    }

    /**
     * Posted 2500 ms after onCreate; until it runs, onBackPressed ignores the back key.
     */
    private void showCloseButton() {
        crossImage.setVisibility(View.VISIBLE);
    }

    private void onRestoreClicked(View v) {
        openSubscriptionHelp();
    }

    private void onPrivacyPolicyClicked(View v) {
        openPrivacyPolicy();
    }

    /**
     * All rows are disabled first, so a quick second tap cannot start a second flow. If the
     * details have not loaded, get(0) throws IndexOutOfBoundsException; it is caught and printed,
     * and the rows stay disabled until the next onResume.
     */
    private void onWeeklyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_weekly_frompremiumVideo");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(subsProducts.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the weekly handler, but with index 1 of subsProducts.
     */
    private void onYearlyClicked(View v) {
        AnalyticsUtils.logEvent(this, "Clicked_layout_yearly_frompremiumVideo");
        disablePlanClicks();
        try {
            launchSubscriptionPurchase(subsProducts.get(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the single entry in inAppProducts; an empty list is handled the same way as in the
     * weekly handler.
     */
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

    /**
     * Result of the SUBS ownership query from onResume. Only purchases that are PURCHASED and not
     * yet acknowledged are passed on, so pending purchases are skipped until they complete.
     * Acknowledging one then leads to handlePurchase, which closes the screen.
     */
    private void onSubsRestored(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            for (Object obj : list) {
                Purchase purchase = (Purchase) obj;
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    /**
     * Same filter as onSubsRestored, applied to INAPP purchases, so an owned but unacknowledged
     * lifetime product is picked up here.
     */
    private void onInAppRestored(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Object purchase : list) {
                Purchase item = (Purchase) purchase;
                if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !item.isAcknowledged()) {
                    acknowledgePurchase(item);
                }
            }
        }
    }

    /**
     * Appends the details and formats the price; for example "$9.99" becomes "$9.99/One-time
     * purchase". If the list is empty or has no one-time offer details, the exception is caught
     * and the text is left unchanged.
     */
    private void onLifetimeDetails(List list) {
        inAppProducts.addAll(list);
        try {
            lifetimePriceText.setText(inAppProducts.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice() + "/One-time purchase");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears on the callback thread, then posts the fill to the main-thread handler 10 ms later.
     * The result code is not checked, so whatever list arrives is used.
     */
    private void onInAppDetailsQueried(BillingResult billingResult, List list) {
        inAppProducts.clear();
        handler.postDelayed(() -> onLifetimeDetails(list), 10);
    }

    /**
     * Each price comes from the first pricing phase of the first offer; for example "$1.99"
     * becomes "$1.99/Week-Renew after week". A missing offer or a list shorter than two stops at
     * the exception, after the loading bar has already been swapped for the plans.
     */
    private void onSubsDetails(List list) {
        loadingBar.setVisibility(View.INVISIBLE);
        premiumTypeLayout.setVisibility(View.VISIBLE);
        subsProducts.addAll(list);
        try {
            weeklyPriceText.setText(subsProducts.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "/Week-Renew after week");
            yearlyPriceText.setText(subsProducts.get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + "/Year-Renew after year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty list, onSubsDetails never runs, so the loading bar stays and the previous
     * contents of subsProducts are kept.
     */
    private void onSubsDetailsQueried(BillingResult billingResult, List list) {
        if (list.size() > 0) {
            subsProducts.clear();
            handler.postDelayed(() -> onSubsDetails(list), 10);
        }
    }

    /**
     * Runs only from the acknowledge callback. A non-zero code leaves the screen open, and only
     * the first product id of the purchase is examined. Subscriptions set the subscribed flag and
     * the lifetime product sets the purchased flag; all three set the static adsSkipped flag. An
     * unknown id shows a toast but still closes the screen.
     */
    private void handlePurchase(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            if (purchase.getProducts().get(0).equals(weeklyPackageId)) {
                premiumStore.setSubscribed(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this, "PremiumVideo_Weekly_Package_Purchased");
            } else if (purchase.getProducts().get(0).equals(yearlyPackageId)) {
                premiumStore.setSubscribed(true);
                MD_SplashActivity.adsSkipped = true;
                AnalyticsUtils.logEvent(this, "PremiumVideo_Yearly_Package_Purchased");
            } else if (purchase.getProducts().get(0).equals(lifetimeProductId)) {
                MD_SplashActivity.adsSkipped = true;
                premiumStore.setPurchased(true);
                AnalyticsUtils.logEvent(this, "PremiumVideo_Lifetime_Package_Purchased");
            } else {
                Toast.makeText(this, "Nothing Purchased", Toast.LENGTH_SHORT).show();
            }
            finishScreen();
        }
    }

    /**
     * Same pattern as openSubscriptionHelp, for the privacy policy page; a failure to start is
     * ignored.
     */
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

    /**
     * Called before every launch attempt; only enablePlanClicks in onResume undoes it.
     */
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

    /**
     * Product details are queried only after setup succeeds. The disconnect callback is empty, so
     * no reconnect is attempted.
     */
    void connectBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details.
                    querySubscriptionProducts();
                    queryInAppProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * A one-time product needs no offer token, only its ProductDetails.
     */
    void launchLifetimePurchase(ProductDetails productDetails) {
        ImmutableList productDetailsParamsList = ImmutableList
                .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Subscriptions need an offer token, and the first offer's token is used. A product with no
     * offers throws here, and the click handler catches it.
     */
    void launchSubscriptionPurchase(ProductDetails productDetails) {
        ImmutableList productDetailsParamsList = ImmutableList
                .of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Asks for the single INAPP lifetime product; the answer arrives on the billing callback and
     * goes to onInAppDetailsQueried.
     */
    @SuppressLint("SetTextI18n")
    void queryInAppProducts() {
        ImmutableList productList = ImmutableList
                .of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(lifetimeProductId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            onInAppDetailsQueried(billingResult, productDetailsList);
        });
    }

    /**
     * Both SUBS ids go in one request, so a single callback delivers the weekly and yearly details
     * together.
     */
    @SuppressLint("SetTextI18n")
    void querySubscriptionProducts() {
        ImmutableList productList = ImmutableList
                .of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(subscriptionIds.get(0))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(subscriptionIds.get(1))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                );
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            onSubsDetailsQueried(billingResult, productDetailsList);
        });
    }

    /**
     * handlePurchase runs only inside the acknowledge callback, so premium flags are set only
     * after Play answers the acknowledgement. The restore paths never pass acknowledged purchases,
     * so the "Already Purchased" toast can come only from onPurchasesUpdated, and in that case no
     * flag is set and the screen stays open.
     */
    void acknowledgePurchase(final Purchase purchase) {
        if (!purchase.isAcknowledged()) {

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                handlePurchase(purchase, billingResult);
            });

        } else {
            Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The back key is ignored while freezeBackPressed is true, and also until the close button has
     * appeared.
     */
    @Override
    public void onBackPressed() {
        if (freezeBackPressed) {
            return;
        }
        if (crossImage.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: the layout must exist before initViews, and the handler must exist before
     * connectBilling, because query callbacks post through it. enablePendingPurchases lets pending
     * purchases exist; the restore paths wait until they reach PURCHASED.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_screen_video);
        AnalyticsUtils.logEvent(this, "Premium_Screen_Video_Oncreate");
        getSupportActionBar().hide();
        initViews();
        handler = new Handler();
        activity = this;
        premiumStore = new PermissionHelper(this);
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> onPurchasesUpdated(billingResult, list))
                .build();
        connectBilling();
        // The close button, and with it back navigation, become available 2.5 seconds after
        // creation.
        handler.postDelayed(() -> showCloseButton(), 2500);
        restoreText.setOnClickListener(this::onRestoreClicked);
        privacyPolicyText.setOnClickListener(this::onPrivacyPolicyClicked);
        weeklyLayout.setOnClickListener(this::onWeeklyClicked);
        yearlyLayout.setOnClickListener(this::onYearlyClicked);
        lifetimeLayout.setOnClickListener(this::onLifetimeClicked);
        crossImage.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Clears the ad-suppression flags that initViews and onResume set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MD_SplashActivity.interstitialShown = false;
        ads.AdManager.suppressAds = false;
    }

    /**
     * Runs on first show and again on return from a billing flow. It re-enables the plan rows and
     * re-checks owned SUBS and INAPP purchases, so an unacknowledged purchase is acknowledged and
     * unlocked here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enablePlanClicks();
        MD_SplashActivity.interstitialShown = true;
        ads.AdManager.suppressAds = true;
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, list) -> onSubsRestored(billingResult, list));
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResult, list) -> onInAppRestored(billingResult, list));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
