/*
 * Opens ColorPageActivity for a color on a card. Each kind calls the holder's setColorPage with
 * its own fixed pair of leading arguments and the stored position, then starts the activity from
 * the item view's context. setColorPage is always called before startActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.bs.brilliantseasons2.ColorPageActivity;

public final class ColorPageOpenListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   public final CardAdapter.CardViewHolder holder;
   /**
    * Passed unchanged as the third setColorPage argument in every branch.
    */
   public final int position;

   public ColorPageOpenListener(CardAdapter.CardViewHolder holder, int position, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            CardAdapter.CardViewHolder viewHolder = this.holder;
            int colNum = this.position;
            viewHolder.setColorPage(1, 23, colNum);
            viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), ColorPageActivity.class));
            break;
         }
         case 1: {
            CardAdapter.CardViewHolder viewHolder = this.holder;
            int colNum = this.position;
            viewHolder.setColorPage(3, 159, colNum);
            viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), ColorPageActivity.class));
            break;
         }
         // Every kind other than 0 and 1 uses this branch.
         default: {
            CardAdapter.CardViewHolder viewHolder = this.holder;
            int colNum = this.position;
            viewHolder.setColorPage(6, 11, colNum);
            viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), ColorPageActivity.class));
         }
      }

   }
}
