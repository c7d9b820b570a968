// Stand-in for Google Play Billing (and the Play Store), written for this project: the real
// client library cannot be used here. It answers unpaid (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
