/*
 * Routes clicks for several unrelated screens through one listener. An int type picks the branch,
 * and the target object is cast to the class that branch needs. The branches open the store,
 * toggle the skin-type guide, go back, store the chosen season and move to the quiz result, or
 * start the makeup purchase flow. The listener keeps no state of its own. It reads and writes
 * static fields of SeasonListForSelectionFragment and MainActivity and fields of the
 * StoreActivity.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.SeasonInfoFragment;
import com.bs.brilliantseasons2.SeasonListForSelectionFragment;
import com.bs.brilliantseasons2.StoreActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * The type picks both the action and the class that target must be: 0 holder, 1 root view, 2
 * SeasonInfoFragment, 3 SeasonListForSelectionFragment, 4 StoreActivity; anything else does nothing. A
 * mismatched pair fails with ClassCastException.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SelectedCardsAdapter.CardViewHolder holder = (SelectedCardsAdapter.CardViewHolder) target;
                // Launches StoreActivity from the holder's item view context;
                // SeasonPremiumClickListener attaches this branch as its snackbar action.
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), StoreActivity.class));
                break;
            case 1:
                View rootView = (View) target;
                LinearLayout guideContent = (LinearLayout) rootView.findViewById(R.id.ll_SkinType_Guide_Content);
                // 8 is View.GONE and 0 is View.VISIBLE, so the guide flips between hidden and
                // shown; if the view is missing it counts as not collapsed and nothing changes.
                boolean collapsed = guideContent != null && guideContent.getVisibility() == 8;
                LinearLayout content = (LinearLayout) rootView.findViewById(R.id.ll_SkinType_Guide_Content);
                if (collapsed) {
                    if (content != null) {
                        content.setVisibility(0);
                    }
                } else if (content != null) {
                    content.setVisibility(8);
                }
                break;
            case 2:
                Fragment seasonInfoFragment = (SeasonInfoFragment) target;
                // Delegates to the hosting activity's back handling; a fragment with no activity
                // ignores the click.
                if (seasonInfoFragment.getActivity() != null) {
                    ComponentActivity activity = seasonInfoFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
            case 3:
                SeasonListForSelectionFragment seasonListFragment = (SeasonListForSelectionFragment) target;
                int total = SeasonListForSelectionFragment.seasonSelection.length;
                // Finds the first selected season, or -1 when none is selected, in which case
                // defaultSeasonName is left unchanged. Example: selection {false, true, false}
                // gives 1.
                int firstSelected = 0;
                while (true) {
                    if (firstSelected >= total) {
                        firstSelected = -1;
                        break;
                    }
                    if (SeasonListForSelectionFragment.seasonSelection[firstSelected]) {
                        break;
                    }
                    firstSelected++;
                }
                if (firstSelected != -1) {
                    // The same first-true search runs again and yields the same index, which is
                    // used here only as a bound check against seasonNames.
                    int searchLength = SeasonListForSelectionFragment.seasonSelection.length;
                    int selectedIndex = 0;
                    while (true) {
                        if (selectedIndex >= searchLength) {
                            selectedIndex = -1;
                            break;
                        }
                        if (SeasonListForSelectionFragment.seasonSelection[selectedIndex]) {
                            break;
                        }
                        selectedIndex++;
                    }
                    if (selectedIndex < seasonListFragment.seasonNames.length) {
                        int lookupLength = SeasonListForSelectionFragment.seasonSelection.length;
                        // A third pass finds that index once more and assigns the matching name,
                        // e.g. index 1 sets defaultSeasonName to seasonNames[1].
                        int nameIndex = -1;
                        int j = 0;
                        while (true) {
                            if (j >= lookupLength) {
                                break;
                            } else if (SeasonListForSelectionFragment.seasonSelection[j]) {
                                nameIndex = j;
                                break;
                            } else {
                                j++;
                            }
                        }
                        SeasonListForSelectionFragment.defaultSeasonName = seasonListFragment.seasonNames[nameIndex];
                    }
                }
                // The stored pager index is reset to 0 before navigating, whether or not a season
                // was selected.
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putInt("brilliantseasons.seasonImageViewPager2DefaultIndex", 0).apply();
                // The navigation carries no arguments.
                NavDirections directions = new ActionOnlyNavDirections(R.id.action_destination_seasonlist_to_destination_quiz_result);
                Navigation.findNavController(view).navigate(directions);
                break;
            case 4:
                StoreActivity storeActivity = (StoreActivity) target;
                // The analytics event is logged before the purchase checks, so it is recorded even
                // when no billing flow starts.
                if (MainActivity.analyticsEnabled) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buy_nr_n_makeup_store", "BuyNrNMakeupStore");
                    FirebaseAnalytics firebaseAnalytics = storeActivity.analytics;
                    firebaseAnalytics.logEvent("BuyNrNMakeupStore", bundle);
                }
                // Purchase starts only when makeupPurchaseHandled is true and makeupSkuDetails is
                // loaded. StoreBillingCallback resets the flag to false after setup, so a click
                // before the flag is set again does nothing.
                if (storeActivity.makeupPurchaseHandled) {
                    SkuDetails skuDetails = storeActivity.makeupSkuDetails;
                    if (skuDetails != null) {
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                        skuDetailsList.add(skuDetails);
                        // The builder gets the single SKU, and the billing client shows the
                        // purchase screen over storeActivity.
                        builder.setSkuDetails(skuDetails);
                        BillingFlowParams flowParams = builder.build();
                        BillingClient billingClient = storeActivity.billingClient;
                        billingClient.launchBillingFlow(storeActivity, flowParams);
                    }
                }
                break;
            default:
                break;
        }
    }

}
