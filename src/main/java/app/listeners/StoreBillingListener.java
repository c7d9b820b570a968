/*
 * Handles three billing-library callbacks for the store activity. A successful acknowledgement
 * marks the outfit purchase as owned and has the activity persist it. A purchase query passes any
 * non-empty list to handlePurchases. A SKU detail reply is scanned by SKU id: the outfit and
 * makeup entries are stored on the activity, and their prices go to static MainActivity fields and
 * to the store's price labels.
 */
package app.listeners;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.StoreActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Billing callbacks of the store screen: acknowledgement, purchases and SKU prices.
 */
public final class StoreBillingListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {

    /*=========================================================================
        Instance Variables
     ========================================================================*/

    public final StoreActivity activity;

    /*=========================================================================
        Ctr - instantiation
     ========================================================================*/

    public StoreBillingListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // 0 is the billing library's OK response code; any other code leaves the ownership flag
        // and saved state untouched.
        if (billingResult.getResponseCode() == 0) {
            MainActivity.hasOutfitPurchase = true;
            activity.saveOutfitActivated();
        }
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> list) {
        // handlePurchases is only called when at least one purchase came back; an empty list has
        // no effect.
        int size = list.size();
        if (size > 0) {
            activity.handlePurchases(list);
        }
    }

    // remembers the offered SKUs and shows their prices
    @Override
    public final void onSkuDetailsResponse(@NonNull BillingResult responseCode, List<SkuDetails> skuDetailsList) {
        SkuDetails skuDetails;
        String sku;
        SkuDetails skuDetails2;

        // A failed response or a null list returns without touching the stored SKU details, the
        // flags or the price labels.
        if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {
            // The first pass takes the first entry whose SKU is "advanced_functions"; if none
            // matches, skuDetails ends as null, so outfitSkuDetails is cleared.
            Iterator<SkuDetails> it = skuDetailsList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    skuDetails = null;
                    break;
                }
                skuDetails = it.next();
                sku = skuDetails.getSku();
                if (Objects.equals(sku, "advanced_functions")) break;
            }
            activity.outfitSkuDetails = skuDetails;

            Iterator<SkuDetails> it2 = skuDetailsList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    skuDetails2 = null;
                    break;
                }
                skuDetails2 = it2.next();
                sku = skuDetails2.getSku();
                if (Objects.equals(sku, "advanced_functions_sale")) break;
            }

            // Reset before the makeup pass so that a missing makeup SKU stores null rather than
            // the outfit entry found by the first pass.
            skuDetails = null;
            Iterator<SkuDetails> it3 = skuDetailsList.iterator();
            while (it3.hasNext()) {
                SkuDetails skuDetails3 = it3.next();
                String sku2 = skuDetails3.getSku();
                if (Objects.equals(sku2, "advanced_functions_makeup")) {
                    skuDetails = skuDetails3;
                    break;
                }
            }
            activity.makeupSkuDetails = skuDetails;

            // The final pass visits every entry without stopping at a match, so each of the three
            // SKU ids updates its own outputs. For example, a list holding advanced_functions and
            // advanced_functions_makeup sets both handled flags and both price labels.
            Iterator<SkuDetails> it4 = skuDetailsList.iterator();
            while (it4.hasNext()) {
                SkuDetails skuDetails4 = it4.next();
                String sku3 = skuDetails4.getSku();
                if (Objects.equals(sku3, "advanced_functions")) {
                    // Set whenever the outfit SKU appears in a successful reply; its price string
                    // also goes to MainActivity.firstSeasonName.
                    activity.outfitPurchaseHandled = true;
                    int i = MainActivity.screenHeight;
                    String price = skuDetails4.getPrice();
                    MainActivity.firstSeasonName = price;

                    TextView priceTextView = activity.findViewById(R.id.purchaseText_Outfit);
                    String string = activity.getString(R.string.one_time_payment);
                    // The label shows the localized price, an en dash, then the one_time_payment
                    // string; a price of "€2.99" gives "€2.99 – " followed by that text.
                    priceTextView.setText(skuDetails4.getPrice() + " – " + string);
                }
                // The sale SKU only updates MainActivity.secondSeasonName and sets no label here.
                if (Objects.equals(skuDetails4.getSku(), "advanced_functions_sale")) {
                    int i2 = MainActivity.screenHeight;
                    String price2 = skuDetails4.getPrice();
                    MainActivity.secondSeasonName = price2;
                }
                if (Objects.equals(skuDetails4.getSku(), "advanced_functions_makeup")) {
                    // Set whenever the makeup SKU appears in a successful reply; its price only
                    // goes to the purchaseText_Makeup label.
                    activity.makeupPurchaseHandled = true;
                    int i3 = MainActivity.screenHeight;
                    String price3 = skuDetails4.getPrice();

                    TextView priceTextView3 = activity.findViewById(R.id.purchaseText_Makeup);
                    String string3 = activity.getString(R.string.one_time_payment);
                    priceTextView3.setText(price3 + " – " + string3);
                }
            }
        }
    }
}
