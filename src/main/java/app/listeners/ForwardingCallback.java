package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bs.brilliantseasons2.R;

import app.model.ColorCardSelected;
import app.model.Season;

/**
 * The item listener of a card's context menu. Kind 0 is an outfit card (first the
 * CardAdapter.CardViewHolder, second its ColorCardSelected), any other kind a season card (first
 * the SeasonCardAdapter.SeasonViewHolder, second its Season). The items do what the card offers.
 */
public final class ForwardingCallback implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                CardAdapter.CardViewHolder holder = (CardAdapter.CardViewHolder) first;
                if (item.getItemId() == R.id.card_context_info) {
                    // The same dialog as the card's info button
                    new CardInfoClickListener(holder, 0).onClick(holder.itemView);
                    return true;
                }
                if (item.getItemId() == R.id.card_context_toggle) {
                    // Expands or collapses the card as its header does
                    holder.toggleExpanded(holder.getAdapterPosition(), holder.itemView, (ColorCardSelected) second);
                    return true;
                }
                return false;
            }
            default: {
                SeasonCardAdapter.SeasonViewHolder holder = (SeasonCardAdapter.SeasonViewHolder) first;
                if (item.getItemId() == R.id.menu_season_toggle) {
                    SeasonCardAdapter.SeasonViewHolder.toggleOptional(holder.itemView, (Season) second);
                    holder.storeOptionalState(holder.getAdapterPosition());
                    return true;
                }
                return false;
            }
        }
    }

    // Selects which card the menu belongs to
    public final int kind;
    public final Object first, second;

    public ForwardingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
