// Stand-in for Google Play Billing (and the Play Store), written for this project: the real
// client library cannot be used here. It answers unpaid (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
    private final ArrayList<String> skus = new ArrayList<>();
    private final String purchaseToken;
    private final int purchaseState;
    /**
     * Mutable so BillingClient can acknowledge in place; a real Purchase keeps its parsed state.
     */
    boolean acknowledged;

    /**
     * Test only (with BillingClient.addOwnedPurchaseForTest): a purchase of one SKU. purchaseState
     * 1 is purchased, 2 pending. No main code creates one.
     */
    public Purchase(String sku, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.skus.add(sku);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
