/*
 * Store screen that shows, for each product line, either a purchase button or an activated panel,
 * and runs the Play Billing flow for three in-app products. Each onResume picks the panels from
 * MainActivity's static purchase flags, then builds a fresh BillingClient with this activity as
 * purchase listener and starts its connection. Updates reach onPurchasesUpdated, which passes
 * successful purchase lists to handlePurchases or queries owned items again when the product is
 * already owned. handlePurchases either acknowledges a purchase or, once it is acknowledged, sets
 * the matching static flag and saves it in default shared preferences under the keys held here.
 */
package com.bs.brilliantseasons2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.DispatchClickListener;
import app.listeners.NavigateClickListener;
import app.listeners.StoreBillingCallback;
import app.listeners.StoreBillingListener;
import app.listeners.StorePurchaseListener;

import androidx.preference.PreferenceManager;

import data.CardRepository;

public final class StoreActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public BillingClient billingClient;
    public FirebaseAnalytics analytics;
    /**
     * Boolean preference key set to true once an outfit purchase is seen as acknowledged;
     * makeupActivatedPrefKey plays the same role for makeup.
     */
    public final String activatedPrefKey = "brilliantseasons.act";
    public final String makeupActivatedPrefKey = "brilliantseasons.actMakeup";
    public SkuDetails outfitSkuDetails;
    public SkuDetails makeupSkuDetails;

    /**
     * The three product ids that handlePurchases matches: the first two both unlock the outfit
     * features, and the last unlocks makeup.
     */
    public final List<String> advancedSkus = CardRepository.listOf("advanced_functions",
            "advanced_functions_sale", "advanced_functions_makeup");

    public boolean outfitPurchaseHandled = false;
    public boolean makeupPurchaseHandled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        this.analytics = analytics;

    }

    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int REQUEST_CODE_DEFAULT = 0;

    /**
     * Caches each view by id for the activity's lifetime, which works because the content view is
     * set only once, in onCreate. A missing id returns null and is looked up again on the next
     * call.
     */
    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the panels follow MainActivity's flags as they are each time
        // the screen returns to the foreground.
        Window window = getWindow();
        if (window != null)
            window.setStatusBarColor(Color.parseColor("#bd802b"));

        // The casts assume the layout holds every id used here; a missing view gives null and the
        // call made on it throws.
        if (MainActivity.hasOutfitPurchase) {
            ((ConstraintLayout) findCachedView(R.id.section_PurchaseButton_Outfit)).setVisibility(View.GONE);
            ((LinearLayout) findCachedView(R.id.llPurchaseActivated_Outfit)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.product_icon_01)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_02)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_03)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_04)).setBackgroundColor(Color.parseColor("#644b80"));
        } else {
            ((ConstraintLayout) findCachedView(R.id.section_PurchaseButton_Outfit)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(R.id.llPurchaseActivated_Outfit)).setVisibility(View.GONE);
            ((MaterialButton) findCachedView(R.id.button_Purchase_Outfit)).setOnClickListener(
                    new NavigateClickListener(4, this));
        }

        if (MainActivity.hasMakeupPurchase) {
            ((ConstraintLayout) findCachedView(R.id.section_PurchaseButton_Makeup)).setVisibility(View.GONE);
            ((LinearLayout) findCachedView(R.id.llPurchaseActivated_Makeup)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.product_icon_M00)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_M01)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_M02)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_M03)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_M04)).setBackgroundColor(Color.parseColor("#644b80"));
            ((ImageView) findCachedView(R.id.product_icon_M05)).setBackgroundColor(Color.parseColor("#644b80"));
        } else {
            ((ConstraintLayout) findCachedView(R.id.section_PurchaseButton_Makeup)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(R.id.llPurchaseActivated_Makeup)).setVisibility(View.GONE);
            ((MaterialButton) findCachedView(R.id.button_Purchase_Makeup)).setOnClickListener(
                    new DispatchClickListener(4, this));
        }

        // A new client is built on each resume. enablePendingPurchases is required by the billing
        // library before build, and setListener routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new StoreBillingCallback(this));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only two codes lead anywhere; cancellations and errors are ignored and leave the flags
        // unchanged.
        int responseCode = result.getResponseCode();

        if (responseCode == 0 && purchases != null) { // BillingClient.BillingResponseCode.OK = 0
            handlePurchases(purchases);
        } else if (responseCode == 7) { // BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED = 7
            BillingClient client = this.billingClient;
            // For an already owned item, the in-app purchases are requested again from the billing
            // service, and StoreBillingListener receives that query's result.
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new StoreBillingListener(this));
        }
    }

    public final void handlePurchases(List<? extends Purchase> purchases) {
        // The three SKU checks are separate ifs, so a purchase listing more than one product
        // passes through each branch it matches. Example: an acknowledged purchase in state 1 with
        // SKUs [advanced_functions_makeup] skips both outfit branches, sets hasMakeupPurchase and
        // writes makeupActivatedPrefKey as true.
        for (Purchase purchase : purchases) {
            // Handling Outfit Purchases
            if (!purchase.getSkus().isEmpty() && purchase.getSkus().contains("advanced_functions")) {
                // purchase state 1: purchased
                if (purchase.getPurchaseState() == 1) {
                    // An unacknowledged purchase only gets an acknowledge request here; neither
                    // the flag nor the preference is set in this pass. Unlocking therefore waits
                    // on the acknowledge listener or on a later pass that sees the purchase
                    // acknowledged.
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        builder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();

                        BillingClient client = billingClient;
                        client.acknowledgePurchase(acknowledgePurchaseParams, new StorePurchaseListener(this, 0));
                    } else {
                        // The static flag holds only for the running process; saveOutfitActivated
                        // records the same fact in preferences.
                        MainActivity.hasOutfitPurchase = true;
                        saveOutfitActivated();
                    }
                }
            }

            if (!purchase.getSkus().isEmpty() && purchase.getSkus().contains("advanced_functions_sale")) {
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        builder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();

                        BillingClient client = billingClient;
                        client.acknowledgePurchase(acknowledgePurchaseParams, new StoreBillingListener(this));
                    } else {
                        MainActivity.hasOutfitPurchase = true;
                        saveOutfitActivated();
                    }
                }
            }

            // Handling Makeup Purchases
            if (!purchase.getSkus().isEmpty() && purchase.getSkus().contains("advanced_functions_makeup")) {
                // Pending or any other state falls through with no change to flags or preferences.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        builder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();

                        BillingClient client = billingClient;
                        client.acknowledgePurchase(acknowledgePurchaseParams, new StorePurchaseListener(this, 1));
                    } else {
                        MainActivity.hasMakeupPurchase = true;
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(makeupActivatedPrefKey, true).apply();
                    }
                }
            }
        }
    }

    public final void saveOutfitActivated() {
        // apply() writes asynchronously, so the value is visible in memory at once but may reach
        // disk later.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(activatedPrefKey, true).apply();
    }
}
