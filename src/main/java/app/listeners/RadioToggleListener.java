/*
 * Makes the quiz's hair, eye and skin option rows behave as single-choice groups, one kind for
 * each group. Any other kind opens ColorPageActivity for a card position. A click flips the
 * clicked option's state in the fragment and highlights or clears its view, then clears the
 * selection and background of every other row in that group.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.QuizFragment;

import kotlin.collections.CollectionsKt;

public final class RadioToggleListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   public final Object target;
   /**
    * The index of the clicked option within its group, or for the default kind the position passed
    * to setColorPage.
    */
   public final int position;

   public RadioToggleListener(int position, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            // Toggle the clicked option and clear all the others
            QuizFragment fragment = (QuizFragment) this.target;
            int position = this.position;
            // The color is chosen from the state before the toggle: an unselected option gets the
            // fragment's selectedColor, and a selected one returns to 0, which is fully
            // transparent.
            view.setBackgroundColor(
                    !(fragment.isHairsRadioSelected(position)) ? Color.parseColor(fragment.selectedColor) : 0);
            fragment.setHairsRadio(position, !(fragment.isHairsRadioSelected(position)));
            // Shifted by one to compare against next, which is i + 1, so the loop skips exactly
            // the clicked index; clicking position 2 makes this 3 and skips i = 2.
            position++;
            Iterable radioHairs = fragment.radioHairs;
            int i = 0;
            // The list order must match the radio indices, because i is passed as the index to
            // setHairsRadio.
            for (Object item : radioHairs) {
               int next = i + 1;
               // Guards against the counter wrapping past Integer.MAX_VALUE, as Kotlin's indexed
               // loops do.
               if (i < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               View v = (LinearLayout) item;
               if (position != next) {
                  fragment.setHairsRadio(i, false);
                  v.setBackgroundColor(0);
               }
               i = next;
            }
            return;
         }
         // The same steps for the eye options; the next case repeats them for the skin options.
         case 1: {
            QuizFragment fragment = (QuizFragment) this.target;
            int position = this.position;
            view.setBackgroundColor(
                    !(fragment.isEyesRadioSelected(position)) ? Color.parseColor(fragment.selectedColor) : 0);
            fragment.setEyesRadio(position, !(fragment.isEyesRadioSelected(position)));
            position++;
            Iterable radioEyes = fragment.radioEyes;
            int i = 0;
            for (Object element : radioEyes) {
               int next = i + 1;
               if (i < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               View v = (LinearLayout) element;
               if (position != next) {
                  fragment.setEyesRadio(i, false);
                  v.setBackgroundColor(0);
               }
               i = next;
            }
            return;
         }
         case 2: {
            QuizFragment fragment = (QuizFragment) this.target;
            int position = this.position;
            view.setBackgroundColor(
                    !(fragment.isSkinsRadioSelected(position)) ? Color.parseColor(fragment.selectedColor) : 0);
            fragment.setSkinsRadio(position, !(fragment.isSkinsRadioSelected(position)));
            position++;
            Iterable radioSkins = fragment.radioSkins;
            int i = 0;
            for (Object item : radioSkins) {
               int next = i + 1;
               if (i < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               View v = (LinearLayout) item;
               if (position != next) {
                  fragment.setSkinsRadio(i, false);
                  v.setBackgroundColor(0);
               }
               i = next;
            }
            return;
         }
         default: {
            CardAdapter.CardViewHolder holder = (CardAdapter.CardViewHolder) this.target;
            int position = this.position;
            holder.setColorPage(2, 11, position);
            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), ColorPageActivity.class));
            return;
         }
      }

   }
}
