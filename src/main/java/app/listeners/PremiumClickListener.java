/*
 * Reacts to taps on a premium-locked part of a card in two stages, chosen by action. Actions 0, 1
 * and 2 show a long Snackbar on the holder's itemView with the premium unlock message and an
 * action button labelled with the info string. For 0 and 1 that button runs another
 * PremiumClickListener on the same holder with action 3 or 4; for 2 it runs a
 * CardInfoClickListener with kind 1. Any other action starts StoreActivity from the itemView's
 * context.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.StoreActivity;
import com.google.android.material.snackbar.Snackbar;

import app.listeners.CardAdapter.CardViewHolder;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * action picks the branch in onClick; holder supplies the itemView whose context is used, and
     * is passed on unchanged to the listener that a Snackbar action creates.
     */
    public PremiumClickListener(CardViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    public final int action;
    public final CardViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Example: a click with action 0 shows the Snackbar; tapping its button runs a new
        // listener with action 3, which opens the store. The second stage is reached only if the
        // button is tapped before the long Snackbar duration ends.
        switch (action) {
            case 0:
                CardViewHolder cardViewHolder0 = holder;
                View view40 = cardViewHolder0.itemView;
                String text40 = view40.getContext().getString(R.string.premium_unlock_notification);
                Snackbar snackbar40 = Snackbar.make(view40, text40, Snackbar.LENGTH_LONG);
                String actionText40 = cardViewHolder0.itemView.getContext().getString(R.string.appmenu_Info);
                snackbar40.setAction(actionText40, new PremiumClickListener(cardViewHolder0, 3));
                snackbar40.show();
                break;
            case 1:
                CardViewHolder cardViewHolder1 = holder;
                View view41 = cardViewHolder1.itemView;
                String text41 = view41.getContext().getString(R.string.premium_unlock_notification);
                Snackbar snackbar41 = Snackbar.make(view41, text41, Snackbar.LENGTH_LONG);
                String actionText41 = cardViewHolder1.itemView.getContext().getString(R.string.appmenu_Info);
                snackbar41.setAction(actionText41, new PremiumClickListener(cardViewHolder1, 4));
                snackbar41.show();
                break;
            case 2:
                CardViewHolder cardViewHolder2 = holder;
                View view42 = cardViewHolder2.itemView;
                String text42 = view42.getContext().getString(R.string.premium_unlock_notification);
                Snackbar snackbar42 = Snackbar.make(view42, text42, Snackbar.LENGTH_LONG);
                String actionText42 = cardViewHolder2.itemView.getContext().getString(R.string.appmenu_Info);
                // Action 2 is the only branch that leads to the card info dialog instead of the
                // store.
                snackbar42.setAction(actionText42, new CardInfoClickListener(cardViewHolder2, 1));
                snackbar42.show();
                break;
            case 3:
                // Actions 3, 4 and every value not listed above open StoreActivity in the same
                // way.
                RecyclerView.ViewHolder holder3 = holder;
                Context context = holder3.itemView.getContext();
                    Intent intent = new Intent(holder3.itemView.getContext(), StoreActivity.class);
                context.startActivity(intent);
                break;
            case 4:
                RecyclerView.ViewHolder holder4 = holder;
                Context context4 = holder4.itemView.getContext();
                    Intent intent4 = new Intent(holder4.itemView.getContext(), StoreActivity.class);
                context4.startActivity(intent4);
                break;
            default:
                RecyclerView.ViewHolder holderDefault = holder;
                Context contextDefault = holderDefault.itemView.getContext();
                    Intent intentDefault = new Intent(holderDefault.itemView.getContext(), StoreActivity.class);
                contextDefault.startActivity(intentDefault);
                break;
        }
    }
}
