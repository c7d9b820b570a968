/*
 * Handles clicks for several screens by branching on kind and casting owner to the class that kind
 * expects; a mismatched pair fails with ClassCastException only when clicked. Kind 0 asks for
 * confirmation first, kind 1 switches the cards screen to the makeup palette and rebuilds its tabs
 * and lists, and kinds 2 and 3 send a back press to the hosting activity. Kind 4 can log an
 * analytics event and then starts the outfit purchase flow when the store has its details ready.
 * Any other kind does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.bs.brilliantseasons2.AboutActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.StoreActivity;

/**
 * The kind picks both the action and the class the owner must be: 0 AboutActivity (confirm
 * clearing the outfit favourites), 1 CardsFragment (makeup tab), 2 QuizFragment (back), 3
 * SeasonListForSelectionFragment (back), 4 StoreActivity (buy the outfit pack).
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object; each case casts it to the one class its kind requires.
     */
    public final Object owner;

    public NavigateClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) owner;
                // Only the positive button clears; AboutDialogListener's outfit branch does it.
                new AlertDialog.Builder(aboutActivity)
                        .setMessage(R.string.about_clear_outfit_confirm)
                        .setPositiveButton(R.string.button_OK, new AboutDialogListener(aboutActivity, 2))
                        .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(2))
                        .show();
                break;
            }
            case 1: {
                // The cast happens before any other step, so a wrong owner throws before the
                // preference is written.
                CardsFragment fragment = (CardsFragment) owner;
                // Visiting the makeup tab ends the red hint CardsFragment gives this tab.
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean("brilliantseasons.isMakeupChecked", true).apply();
                // Same pattern as ColorTabClickListener, with the makeup tab as the active one.
                if (MainActivity.paletteMode != 1) {
                    // The static mode is set before saveSelectedPalette and the rebuild run, so
                    // both see the makeup mode.
                    MainActivity.paletteMode = 1;
                    // The makeup tab loses its background and gets darker text than the other two
                    // tabs, which all receive the same background and grey text.
                    fragment.saveSelectedPalette();
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Outfit_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Makeup_Main_Background)).setBackground(null);
                    ((FrameLayout) fragment.findCachedViewById(R.id.btn_Info_Main_Background)).setBackground(new ColorDrawable(Color.parseColor("#25B5B5B5")));
                    ((Button) fragment.findCachedViewById(R.id.btn_Outfit_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    ((Button) fragment.findCachedViewById(R.id.btn_Makeup_Main)).setTextColor(Color.parseColor("#000000"));
                    ((Button) fragment.findCachedViewById(R.id.btn_Info_Main)).setTextColor(Color.parseColor("#5e5e5e"));
                    // The recycler is set up again before it is filled, so the lists are rebuilt
                    // for paletteMode 1.
                    fragment.setupCardRecycler();
                    fragment.populateSelectedAdapter();
                }
                break;
            }
            case 2:
            case 3: {
                // Back from the quiz or the season list: the first-run navigation pops to the
                // previous screen, and the quiz opened from the drawer closes its activity.
                Activity activity = ((Fragment) owner).getActivity();
                // getActivity returns null when the fragment is not attached, and the click is
                // then ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 4: {
                StoreActivity storeActivity = (StoreActivity) owner;
                // Mirrors the makeup buy button (DispatchClickListener 4) for the outfit pack.
                if (MainActivity.analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buy_nr_n_outfit_store", "BuyNrNOutfitStore");
                    storeActivity.analytics.logEvent("BuyNrNOutfitStore", bundle);
                }
                // Both the handled flag and loaded SKU details are needed; otherwise the click
                // does nothing beyond the optional event.
                if (storeActivity.outfitPurchaseHandled) {
                    SkuDetails skuDetails = storeActivity.outfitSkuDetails;
                    if (skuDetails != null) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        // Opens the purchase sheet over storeActivity; the outcome arrives through
                        // the billing client's purchase listener, not through this method.
                        storeActivity.billingClient.launchBillingFlow(storeActivity, flowParams);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
