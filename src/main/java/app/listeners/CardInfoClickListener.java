/*
 * Handles clicks on a CardAdapter card. Kind 0 shows an AlertDialog that explains the card at the
 * holder's current adapter position, and every other kind opens StoreActivity. Both the dialog
 * title and its text are string resources chosen by position and read from the item view's context
 * at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.StoreActivity;

public final class CardInfoClickListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   /**
    * The row whose item view supplies the context and whose adapter position picks the dialog
    * text.
    */
   public final CardAdapter.CardViewHolder holder;

   public CardInfoClickListener(CardAdapter.CardViewHolder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            // Info dialog whose title and text depend on the card's adapter position
            String title = "";
            AlertDialog.Builder alert_builder = new AlertDialog.Builder(this.holder.itemView.getContext());
            // Positions 0 to 5 map to the six card titles; any other position, including
            // RecyclerView.NO_POSITION, leaves the title empty.
            switch(this.holder.getAdapterPosition()) {
               case 0:
                  title = this.holder.itemView.getContext().getString(R.string.card_Base_Palette);
                  break;
               case 1:
                  title = this.holder.itemView.getContext().getString(R.string.card_Trend);
                  break;
               case 2:
                  title = this.holder.itemView.getContext().getString(R.string.card_Color_Map);
                  break;
               case 3:
                  title = this.holder.itemView.getContext().getString(R.string.card_Combinations);
                  break;
               case 4:
                  title = this.holder.itemView.getContext().getString(R.string.card_Neutrals);
                  break;
               case 5:
                  title = this.holder.itemView.getContext().getString(R.string.card_Favorites);
            }

            alert_builder.setTitle(title);
            // An unmatched position also leaves the message empty, which gives a dialog with a
            // blank body.
            String message = "";
            // This switch must stay in step with the title switch above.
            switch(this.holder.getAdapterPosition()) {
               case 0:
                  message = this.holder.itemView.getContext().getString(R.string.card_Base_Palette_Info);
                  break;
               case 1:
                  message = this.holder.itemView.getContext().getString(R.string.card_2020_Spring_Summer_Info);
                  break;
               case 2:
                  message = this.holder.itemView.getContext().getString(R.string.card_Color_Map_Info);
                  break;
               case 3:
                  message = this.holder.itemView.getContext().getString(R.string.card_Combinations_Info);
                  break;
               case 4:
                  message = this.holder.itemView.getContext().getString(R.string.card_Neutrals_Info);
                  break;
               case 5:
                  message = this.holder.itemView.getContext().getString(R.string.card_Favorites_Title_Info);
            }

            alert_builder.setMessage(message);
            alert_builder.setPositiveButton(R.string.button_OK, new NoOpDialogListener(3));
            // show() both builds and displays the dialog, so no AlertDialog reference is kept.
            alert_builder.show();
            break;
         // Kind 1 and every other kind start StoreActivity from the item view's context.
         case 1:
            this.holder.itemView.getContext().startActivity(new Intent(this.holder.itemView.getContext(), StoreActivity.class));
            break;
         default:
            this.holder.itemView.getContext().startActivity(new Intent(this.holder.itemView.getContext(), StoreActivity.class));
      }

   }
}
