/*
 * Records quiz checkbox answers and opens color pages. Kinds 0, 1 and 2 each rewrite one character
 * of a stored string in default SharedPreferences, for skins, hairs and eyes respectively, to
 * match the clicked checkbox. The second constructor always sets kind 3, which falls to the
 * default branch and opens ColorPageActivity for a color taken from a list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.preference.PreferenceManager;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.QuizFragment;

import java.util.List;

import kotlin.text.StringsKt;

public final class QuizCheckBoxListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   public final Object target;
   /**
    * A character position in the stored string for kinds 0 to 2, and an index into the list for
    * kind 3.
    */
   public final int index;
   public final Object payload;

   public QuizCheckBoxListener(QuizFragment fragment, int index, CheckBox checkBox, int kind) {
      this.kind = kind;
      this.target = fragment;
      this.index = index;
      this.payload = checkBox;
   }

   public QuizCheckBoxListener(CardAdapter.CardViewHolder holder, List secondIndex, int index) {
      this.kind = 3;
      this.target = holder;
      this.payload = secondIndex;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      // Written for a checked box; an unchecked box writes "0" instead.
      String checkedValue = "1";
      switch(this.kind) {
         case 0: {
            // The stored string keeps one '0'/'1' character per checkbox
            QuizFragment fragment = (QuizFragment) this.target;
            int index = this.index;
            CheckBox checkBox = (CheckBox) this.payload;
            boolean checked = checkBox.isChecked();
            String selected = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString(fragment.keyCSkins, fragment.defaultCSkins);
            // Falls back to the fragment's default string if the lookup yields null.
            if (selected == null) {
               selected = fragment.defaultCSkins;
            }

            // Replaces only the character at index, so a stored "0100" with index 2 checked
            // becomes "0110"; index must be less than the string's length or replaceRange throws
            // IndexOutOfBoundsException.
            String str_value = StringsKt.replaceRange(selected, index, index + 1, !checked ? "0" : checkedValue).toString();
            // The string is reread from preferences on every click, so each checkbox edits the
            // latest saved value rather than a cached copy.
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString(fragment.keyCSkins, str_value).apply();
            return;
         }
         case 1: {
            QuizFragment fragment = (QuizFragment) this.target;
            int index = this.index;
            CheckBox checkBox = (CheckBox) this.payload;
            boolean checked = checkBox.isChecked();
            String selected = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString(fragment.keyCHairs, fragment.defaultCHairs);
            if (selected == null) {
               selected = fragment.defaultCHairs;
            }

            String str_value = StringsKt.replaceRange(selected, index, index + 1, !checked ? "0" : checkedValue).toString();
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString(fragment.keyCHairs, str_value).apply();
            return;
         }
         case 2: {
            QuizFragment fragment = (QuizFragment) this.target;
            int index = this.index;
            CheckBox checkBox = (CheckBox) this.payload;
            boolean checked = checkBox.isChecked();
            String selected = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString(fragment.keyCEyes, fragment.defaultCEyes);
            if (selected == null) {
               selected = fragment.defaultCEyes;
            }

            String str_value = StringsKt.replaceRange(selected, index, index + 1, !checked ? "0" : checkedValue).toString();
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString(fragment.keyCEyes, str_value).apply();
            return;
         }
         default: {
            CardAdapter.CardViewHolder holder = (CardAdapter.CardViewHolder) this.target;
            List secondIndex = (List) this.payload;
            int index = this.index;
            // The list element at index must be a Number; its int value becomes the third
            // setColorPage argument.
            holder.setColorPage(4, 47, ((Number) secondIndex.get(index)).intValue());
            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), ColorPageActivity.class));
            return;
         }
      }
   }
}
