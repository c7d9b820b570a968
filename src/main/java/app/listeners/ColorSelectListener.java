/*
 * Starts a color page from a card. Kind 0 configures the holder through setColorPage and opens
 * ColorPageActivity. Any other kind passes a makeup card's type and color range to
 * ColorPageActivityMakeup through its static fields and then opens that activity. The meaning of
 * payload and value changes with kind, so the constructor's arguments must match it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.ColorPageActivityMakeup;

import app.model.ColorCardSelectedMakeup;
import kotlin.jvm.internal.Ref;

public final class ColorSelectListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   public final RecyclerView.ViewHolder holder;
   public final Object payload;
   public final int value;

   public ColorSelectListener(RecyclerView.ViewHolder holder, Object payload, int value, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.payload = payload;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            CardAdapter.CardViewHolder cardHolder = (CardAdapter.CardViewHolder) this.holder;
            // The IntRef is read when the click happens, so a change made to it after this
            // listener was created is seen here.
            Ref.IntRef lastColNmb = (Ref.IntRef) this.payload;
            int interval = this.value;
            cardHolder.setColorPage(5, lastColNmb.element, interval);
            cardHolder.itemView.getContext().startActivity(new Intent(cardHolder.itemView.getContext(), ColorPageActivity.class));
            break;
         }
         default: {
            SelectedCardsAdapter.CardViewHolder selectedHolder = (SelectedCardsAdapter.CardViewHolder) this.holder;
            ColorCardSelectedMakeup card = (ColorCardSelectedMakeup) this.payload;
            int color = this.value;
            int typeCode = card.cardTypeCode;
            int firstColor = card.firstColorNumber;
            int lastColor = card.lastColorNumber;
            // The target activity takes its setup from static fields, so all of them are assigned
            // before startActivity; the five reserved values are reset to 0 so nothing from an
            // earlier opening carries over.
            ColorPageActivityMakeup.listSelector = typeCode;
            ColorPageActivityMakeup.rangeStart = firstColor;
            ColorPageActivityMakeup.rangeEnd = lastColor;
            ColorPageActivityMakeup.initialPage = color;
            ColorPageActivityMakeup.reservedIntL = 0;
            ColorPageActivityMakeup.reservedIntM = 0;
            ColorPageActivityMakeup.reservedIntO = 0;
            ColorPageActivityMakeup.reservedIntN = 0;
            ColorPageActivityMakeup.reservedIntP = 0;
            selectedHolder.itemView.getContext().startActivity(new Intent(selectedHolder.itemView.getContext(), ColorPageActivityMakeup.class));
         }
      }

   }
}
