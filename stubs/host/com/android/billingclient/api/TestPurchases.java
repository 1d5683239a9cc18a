// Test side of the Play Billing stand-in: the one way to make the store hold a purchase.
package com.android.billingclient.api;

import android.content.Context;

public final class TestPurchases {
    private TestPurchases() {}

    /** Records that the user bought productId (a catalogue id), not yet acknowledged. */
    public static void record(Context context, String productId) {
        BillingClient.owned(context).edit().putBoolean(productId, false).apply();
    }
}
