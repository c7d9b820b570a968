/*
 * Runs once the billing client finishes connecting. On an OK result it queries in-app product
 * details for MainActivity.premiumProductIds if the client reports ready, then queries owned
 * in-app purchases regardless. BillingCallbacks receives both results. A non-OK setup result or a
 * disconnect leads to neither query.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.bs.brilliantseasons2.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            MainActivity mainActivity = this.activity;
            BillingClient billingClient = mainActivity.billingClient;
            // billingClient is late-initialized; when it is null, an
            // UninitializedPropertyAccessException is thrown instead of querying.
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (billingClient.isReady()) {
                SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                // The ids are copied into a new ArrayList, because the builder takes a List.
                paramsBuilder.setSkusList(new ArrayList<>(mainActivity.premiumProductIds));
                paramsBuilder.setType(BillingClient.SkuType.INAPP);
                SkuDetailsParams params = paramsBuilder.build();
                BillingClient billingClient2 = mainActivity.billingClient;
                if (billingClient2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                billingClient2.querySkuDetailsAsync(params, new BillingCallbacks(mainActivity));
            }
            MainActivity mainActivity2 = this.activity;
            BillingClient billingClient3 = mainActivity2.billingClient;
            if (billingClient3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // This runs even when isReady() was false, so purchases are still requested after a
            // skipped details query.
            billingClient3.queryPurchasesAsync(BillingClient.SkuType.INAPP, new BillingCallbacks(mainActivity2));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
