package app.listeners;

import androidx.annotation.NonNull;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.StoreActivity;

import java.util.List;

/**
 * Billing callbacks of the store screen; {@code flag} 0 handles the outfit purchase, any other value the makeup purchase.
 */
public final class StorePurchaseListener implements o1.b_2, o1.f_2 {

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
    public final void a(@NonNull o1.e_2 result) {
        // Flag 0 is the outfit purchase and every other value the makeup purchase. In both cases
        // only result code 0 changes state.
        if (flag == 0) {
            if (result.a == 0) {
                MainActivity.hasOutfitPurchase = true;
                activity.saveOutfitActivated();
            }
        } else {
            if (result.a == 0) {
                MainActivity.hasMakeupPurchase = true;
                // The makeup purchase is saved directly under activity.makeupActivatedPrefKey,
                // while the outfit goes through saveOutfitActivated.
                e1.a_2.a(activity).edit().putBoolean(activity.makeupActivatedPrefKey, true).apply();
            }
        }
    }

    @Override
    public final void b(@NonNull o1.e_2 billingResult, List list) {
        // An empty list is ignored; a null list throws on size().
        int size = list.size();
        if (size > 0) {
            activity.handlePurchases(list);
        }
    }

}
