/*
 * Receives three asynchronous results from the Play Billing client and applies them to
 * MainActivity state. A successful acknowledgement sets the outfit purchase flag and calls
 * markOutfitPurchased. A purchases query that returns at least one entry is handed to
 * processPurchases. A SKU details response stores the formatted prices of the full and sale
 * products in static MainActivity fields. BillingSetupListener creates a separate instance for
 * each query, and the only state an instance holds is the activity reference.
 */
package app.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bs.brilliantseasons2.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingCallbacks implements AcknowledgePurchaseResponseListener, SkuDetailsResponseListener, PurchasesResponseListener {
    public final MainActivity activity;

    public BillingCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        int screenHeight = MainActivity.screenHeight;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is BillingResponseCode.OK; any other code leaves the purchase flag
        // unchanged.
        if (billingResult.getResponseCode() == 0) {
            // The static flag is set before markOutfitPurchased runs, so that method already sees
            // it as true.
            MainActivity.hasOutfitPurchase = true;
            mainActivity.markOutfitPurchased();
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(list, "list");
        // An empty list skips processPurchases entirely. The BillingResult is not inspected here,
        // so a failed query that still returns entries is processed.
        if (list.size() > 0) {
            mainActivity.processPurchases(list);
        }
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> alDetails) {
        MainActivity mainActivity = this.activity;
        int screenHeight = MainActivity.screenHeight;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "responseCode");
        // A non-OK code or a null list returns early, leaving any prices stored by an earlier
        // response in place.
        if (billingResult.getResponseCode() != 0 || alDetails == null) {
            return;
        }
        Object makeupMatch = null;
        Object next;
        // This linear search keeps the first entry whose SKU equals the id, or null when none
        // does. The same pattern repeats below for the sale and makeup ids.
        Iterator it = alDetails.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(((SkuDetails) next).getSku(), "advanced_functions")) {
                break;
            }
        }
        SkuDetails skuDetails2 = (SkuDetails) next;
        Object next2;
        Iterator it2 = alDetails.iterator();
        while (true) {
            if (!it2.hasNext()) {
                next2 = null;
                break;
            }
            next2 = it2.next();
            if (Intrinsics.areEqual(((SkuDetails) next2).getSku(), "advanced_functions_sale")) {
                break;
            }
        }
        SkuDetails skuDetails3 = (SkuDetails) next2;
        Iterator it3 = alDetails.iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            Object next3 = it3.next();
            if (Intrinsics.areEqual(((SkuDetails) next3).getSku(), "advanced_functions_makeup")) {
                makeupMatch = next3;
                break;
            }
        }
        SkuDetails skuDetails4 = (SkuDetails) makeupMatch;
        // Remember the prices of the full and sale products
        Iterator it4 = alDetails.iterator();
        // Every entry is scanned, so if an id appears twice the later price overwrites the earlier
        // one. getPrice returns a display string that already includes the currency, and it is
        // stored as-is.
        while (it4.hasNext()) {
            SkuDetails skuDetails5 = (SkuDetails) it4.next();
            if (Intrinsics.areEqual(skuDetails5.getSku(), "advanced_functions")) {
                String price = skuDetails5.getPrice();
                Intrinsics.checkNotNullExpressionValue(price, "skuDetails2.price");
                // The full-price string goes into firstSeasonName and the sale price into
                // secondSeasonName.
                MainActivity.firstSeasonName = price;
            }
            if (Intrinsics.areEqual(skuDetails5.getSku(), "advanced_functions_sale")) {
                String price = skuDetails5.getPrice();
                Intrinsics.checkNotNullExpressionValue(price, "skuDetails2.price");
                MainActivity.secondSeasonName = price;
            }
            if (Intrinsics.areEqual(skuDetails5.getSku(), "advanced_functions_makeup")) {
                Intrinsics.checkNotNullExpressionValue(skuDetails5.getPrice(), "skuDetails2.price");
            }
        }
    }
}
