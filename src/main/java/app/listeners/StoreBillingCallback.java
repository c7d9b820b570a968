/*
 * Reacts to the billing client's connection. Once setup succeeds, it clears the activity's two
 * purchase-handled flags. It then requests details for the activity's advanced in-app SKUs if the
 * client is ready, and queries existing in-app purchases. Results arrive asynchronously in
 * StoreBillingListener and in StorePurchaseListener mode 2.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.bs.brilliantseasons2.StoreActivity;

import java.util.ArrayList;

public final class StoreBillingCallback implements BillingClientStateListener {
    public final StoreActivity activity;

    public StoreBillingCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingServiceDisconnected() {

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingClient.BillingResponseCode.OK; any other result leaves the
        // activity untouched.
        if (billingResult.getResponseCode() == 0) {
            this.activity.outfitPurchaseHandled = false;
            this.activity.makeupPurchaseHandled = false;
            BillingClient billingClient = this.activity.billingClient;
            if (billingClient.isReady()) {
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                // The activity's SKU collection is copied into a new list before it is handed to
                // the builder.
                builder.setSkusList(new ArrayList<>(activity.advancedSkus));
                builder.setType(BillingClient.SkuType.INAPP);
                SkuDetailsParams params = builder.build();
                BillingClient queryClient = this.activity.billingClient;
                queryClient.querySkuDetailsAsync(params, new StoreBillingListener(this.activity));
            }
            StoreActivity storeActivity = this.activity;
            BillingClient purchaseClient = storeActivity.billingClient;
            // The purchase query runs even when isReady was false and the SKU details request was
            // skipped.
            purchaseClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new StorePurchaseListener(storeActivity, 2));
        }
    }

}
