/*
 * Handles acknowledgement and purchase-query replies from the billing library for the store
 * activity. On response code 0, flag 0 sets MainActivity.hasOutfitPurchase and has the activity
 * save it, while any other flag sets hasMakeupPurchase and stores true under the activity's
 * makeupActivatedPrefKey. Purchase queries ignore the flag and forward non-empty lists to
 * handlePurchases.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.StoreActivity;

import java.util.List;

/**
 * Billing callbacks of the store screen; {@code flag} 0 handles the outfit purchase, any other value the makeup purchase.
 */
public final class StorePurchaseListener implements AcknowledgePurchaseResponseListener, PurchasesResponseListener {

    /*=========================================================================
        Instance Variables
     ========================================================================*/

    public final StoreActivity activity;

    /*=========================================================================
        Ctr - instantiation
     ========================================================================*/
    public final int flag;

    public StorePurchaseListener(StoreActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
        // Under either flag, a non-zero response code leaves both static flags and the preferences
        // unchanged.
        if (flag == 0) {
            if (result.getResponseCode() == 0) {
                MainActivity.hasOutfitPurchase = true;
                activity.saveOutfitActivated();
            }
        } else {
            if (result.getResponseCode() == 0) {
                MainActivity.hasMakeupPurchase = true;
                // The activity itself serves as the Context for the default preferences file;
                // apply() commits asynchronously.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.makeupActivatedPrefKey, true).apply();
            }
        }
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> list) {
        // As in the other store listener, handlePurchases is only called when the list holds at
        // least one purchase.
        int size = list.size();
        if (size > 0) {
            activity.handlePurchases(list);
        }
    }

}
