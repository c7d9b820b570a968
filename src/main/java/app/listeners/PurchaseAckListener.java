/*
 * Receives billing results for MainActivity and branches on mode. When an acknowledgement
 * succeeds, mode 1 sets the outfit flag and calls markOutfitPurchased, and mode 2 sets the makeup
 * flag and stores true under actMakeupKey. A purchases query passes any returned purchases to
 * processPurchases whatever the mode.
 */
package app.listeners;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.bs.brilliantseasons2.MainActivity;

import java.util.List;

/**
 * Billing callbacks of the main screen, as StorePurchaseListener is for the store: mode 0 hands
 * the owned purchases to processPurchases, mode 1 handles the acknowledged outfit purchase and
 * mode 2 the acknowledged makeup purchase.
 */
public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public final MainActivity activity;
    public final int mode;

    public PurchaseAckListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // Only result code 0 changes state.
        if (result.getResponseCode() == 0) {
            if (mode == 1) {
                MainActivity.hasOutfitPurchase = true;
                activity.markOutfitPurchased();
            } else if (mode == 2) {
                MainActivity.hasMakeupPurchase = true;
                // apply writes in the background, so the static flag set just before is what the
                // app sees right away.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.actMakeupKey, true).apply();
            }
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // An empty list is ignored.
        if (list.size() > 0) {
            activity.processPurchases(list);
        }
    }
}
