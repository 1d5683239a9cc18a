// Stand-in for Play Billing's BillingClient: a small priced catalogue, no purchases unless a test records one, and purchase flows that end cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's catalogue, product id to {type, price}; a details query is answered in the order it asks. */
    static final Map<String, String[]> CATALOGUE = new HashMap<>();

    static {
        CATALOGUE.put("md_premium_weekly_package_id", new String[]{ProductType.SUBS, "$1.99"});
        CATALOGUE.put("md_premium_monthly_package_id", new String[]{ProductType.SUBS, "$4.99"});
        CATALOGUE.put("md_premium_yearly_package_new_id", new String[]{ProductType.SUBS, "$19.99"});
        CATALOGUE.put("premium_user", new String[]{ProductType.INAPP, "$29.99"});
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** The purchases the store holds for this user: product id to acknowledged. Only a test records one. */
    static SharedPreferences owned(Context context) {
        return context.getSharedPreferences("play_billing_purchases", Context.MODE_PRIVATE);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always connects successfully, and onBillingServiceDisconnected is never called, while
        // the real client can fail or lose the service.
        main.post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            String[] item = CATALOGUE.get(p.productId);
            if (connected && item != null && p.productType.equals(item[0])) {
                found.add(new ProductDetails(p.productId, item[0], item[1]));
            }
        }
        BillingResult result = result();
        main.post(() -> responseListener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Map.Entry<String, ?> p : owned(context).getAll().entrySet()) {
            String[] item = CATALOGUE.get(p.getKey());
            if (connected && item != null && item[0].equals(params.productType)) {
                found.add(new Purchase(p.getKey(), (Boolean) p.getValue()));
            }
        }
        BillingResult result = result();
        main.post(() -> responseListener.onQueryPurchasesResponse(result, found));
    }

    /** The purchase sheet would open; here the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (connected) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return result();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        String productId = Purchase.productOf(params.purchaseToken);
        int code = !connected ? BillingResponseCode.SERVICE_DISCONNECTED
                : owned(context).contains(productId) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        if (code == BillingResponseCode.OK) {
            owned(context).edit().putBoolean(productId, true).apply();
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    private BillingResult result() {
        return new BillingResult(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing in this stub, while Play Billing's build() throws unless pending purchases
         * are enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // No check for a listener, while Play Billing's build() throws without one.
            return new BillingClient(context, listener);
        }
    }
}
