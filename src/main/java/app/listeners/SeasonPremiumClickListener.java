/*
 * Handles taps on locked season cards. Type 0 shows a snackbar about premium content, whose action
 * opens the store through DispatchClickListener type 0. Any other type opens StoreActivity
 * directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.StoreActivity;
import com.google.android.material.snackbar.Snackbar;

public final class SeasonPremiumClickListener implements View.OnClickListener {
    public final int type;
    public final SelectedCardsAdapter.CardViewHolder holder;

    public SeasonPremiumClickListener(SelectedCardsAdapter.CardViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(holder.itemView, holder.itemView.getContext().getString(R.string.premium_unlock_notification), 0);
                // The action label is the appmenu_Info string; its listener receives the same
                // holder, which DispatchClickListener type 0 casts to a CardViewHolder.
                snackbar.setAction(holder.itemView.getContext().getString(R.string.appmenu_Info), new DispatchClickListener(0, holder));
                snackbar.show();
                break;
            default:
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), StoreActivity.class));
                break;
        }
    }

}
