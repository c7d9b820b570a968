// Stand-in for Google Play Billing (and the Play Store), written for this project: the real
// client library cannot be used here. It answers unpaid (see BillingClient).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
