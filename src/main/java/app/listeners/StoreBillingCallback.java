package app.listeners;

import com.bs.brilliantseasons2.StoreActivity;

import java.util.ArrayList;

/**
 * Reacts only to a result code of 0; any other code leaves the purchase flags and the queries
 * untouched.
 */
public final class StoreBillingCallback implements o1.c {
    public final StoreActivity activity;

    public StoreBillingCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {

    }

    @Override
    public final void a(o1.e_2 billingResult) {
        if (billingResult.a == 0) {
            // Both flags are cleared on every successful connection, so the makeup buy button
            // (DispatchClickListener type 4) does nothing until makeupPurchaseHandled is set to
            // true again.
            this.activity.outfitPurchaseHandled = false;
            this.activity.makeupPurchaseHandled = false;
            com.android.billingclient.api.b_2 billingClient = this.activity.billingClient;
            // Only the SKU query depends on this check; the purchase call further down runs either
            // way.
            if (billingClient.b()) {
                com.android.billingclient.api.c.a_2 builder = new com.android.billingclient.api.c.a_2();
                // A new list is built, so later changes to advancedSkus do not alter this query.
                builder.b = new ArrayList<>(activity.advancedSkus);
                builder.a = "inapp";
                com.android.billingclient.api.c params = builder.a();
                com.android.billingclient.api.b_2 queryClient = this.activity.billingClient;
                queryClient.e(params, new StoreBillingListener(this.activity));
            }
            StoreActivity storeActivity = this.activity;
            com.android.billingclient.api.b_2 purchaseClient = storeActivity.billingClient;
            purchaseClient.d(new StorePurchaseListener(storeActivity, 2));
        }
    }

}
