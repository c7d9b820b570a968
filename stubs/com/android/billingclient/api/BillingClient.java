// Stand-in for Google Play Billing (and the Play Store), written for this project: the real
// client library cannot be used here. It answers unpaid (see BillingClient).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in client. The connection always succeeds; product details come back for every asked
 * SKU with one fixed price; the Play Store holds no purchase unless a test put one there; every
 * billing flow ends as cancelled by the user, so nothing is ever bought through it. Callbacks are
 * posted on the main thread, as the real client delivers them.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The price the stand-in Play Store quotes for every product. */
    static final String PRICE = "\u20ac2.99";

    /** What the stand-in Play Store holds as bought on this device: nothing but what a test adds. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** Test only: makes the stand-in Play Store hold this purchase. No main code calls it. */
    public static void addOwnedPurchaseForTest(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    /** Test only: empties the stand-in Play Store again. No main code calls it. */
    public static void clearOwnedPurchasesForTest() {
        ownedPurchases.clear();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even without a listener or enablePendingPurchases(); the real builder throws
         * IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * ready is set at once and no disconnect ever comes; the real client is ready only once
     * connected.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, PRICE));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * skuType is ignored and every held purchase is returned; the real client returns only
     * purchases of the asked type.
     */
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases = new ArrayList<>(ownedPurchases);
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    /** The flow opens and the user leaves it unpaid: the listener hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Acknowledges a purchase the stand-in Play Store holds; an unknown token is not owned. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                // Marks the held object itself, so a test's own reference reads true; real
                // Purchase objects never change.
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        final BillingResult result = new BillingResult(code);
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }
}
