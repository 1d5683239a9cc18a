// Stand-in for Play Billing's Purchase: a product the user owns.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private static final String TOKEN_PREFIX = "token.";
    private final String productId;
    private final boolean acknowledged;

    Purchase(String productId, boolean acknowledged) {
        this.productId = productId;
        this.acknowledged = acknowledged;
    }

    static String productOf(String purchaseToken) {
        return purchaseToken.substring(TOKEN_PREFIX.length());
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        // Never PENDING, unlike Play Billing.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        // Built from the product id so productOf can read it back, while real tokens are opaque.
        return TOKEN_PREFIX + productId;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
