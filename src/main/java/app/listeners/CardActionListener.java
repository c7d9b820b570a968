/*
 * Handles clicks for card lists and the quiz by branching on kind. Kind 0 and any kind above 3
 * open a context popup for a card or season row. Kind 1 expands or collapses a makeup card's
 * optional section and saves the state, kind 2 toggles a color's favorite status, and kind 3
 * finishes the quiz. The objects each branch casts source and extra to differ by kind, so the
 * constructor's arguments must match the kind or the casts throw ClassCastException. Several
 * branches change static fields of MainActivity and CardsFragment and write default
 * SharedPreferences, so their effects outlive the clicked view.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.QuizFragment;
import com.bs.brilliantseasons2.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

import app.model.ColorCardSelected;
import app.model.ColorCardSelectedMakeup;
import app.model.ColorPage;
import app.model.Season;

public final class CardActionListener implements View.OnClickListener {
   // Selects which of the merged click handlers runs
   public final int kind;
   /**
    * The object the branch acts on: a CardAdapter.CardViewHolder for kind 0, a
    * SelectedCardsAdapter.CardViewHolder for 1, a ColorPage for 2, a QuizFragment for 3, and a
    * SeasonCardAdapter.SeasonViewHolder for any other kind.
    */
   public final Object source;
   /**
    * The second argument: the card model for kind 0, kind 1 and the default branch, the
    * ColorPageViewHolder for kind 2, and the fragment's root view for kind 3.
    */
   public final Object extra;

   public CardActionListener(int kind, Object source, Object extra) {
      this.kind = kind;
      this.source = source;
      this.extra = extra;
   }

   @Override
   public final void onClick(View view) {
      // Set only in kind 1, where it limits the premium reminder to certain adapter positions.
      boolean showMakeup = false;
      switch(this.kind) {
         case 0: {
            RecyclerView.ViewHolder viewHolder = (CardAdapter.CardViewHolder) this.source;
            ColorCardSelected card = (ColorCardSelected) this.extra;
            Context context = viewHolder.itemView.getContext();
            PopupMenu pop_up_menu = new PopupMenu(context, viewHolder.itemView.findViewById(R.id.button_ContextMenu));
            pop_up_menu.getMenuInflater().inflate(R.menu.card_context, pop_up_menu.getMenu());
            // Menu item clicks go to ForwardingCallback with kind 0 together with this holder and
            // card, so the chosen action knows which row it targets.
            pop_up_menu.setOnMenuItemClickListener(new ForwardingCallback(0, viewHolder, card));
            // Show the popup at its anchor; without an anchor it cannot be shown
            pop_up_menu.show();
            return;
         }
         case 1: {
            SelectedCardsAdapter.CardViewHolder holder = (SelectedCardsAdapter.CardViewHolder) this.source;
            ColorCardSelectedMakeup card = (ColorCardSelectedMakeup) this.extra;
            // The position is read at click time, so it reflects moves since binding;
            // RecyclerView.NO_POSITION (-1) matches no case below and leaves every static flag
            // unchanged.
            int position = holder.getAdapterPosition();
            View mainTypeView = holder.itemView;
            View layout = (LinearLayout) mainTypeView.findViewById(R.id.linearLayoutOptionalSelectedCards);
            // 0 is View.VISIBLE and 8 is View.GONE, so a visible section collapses and any other
            // state expands; the model's expanded field and the static flag for positions 0 to 5
            // are set to match.
            if (layout.getVisibility() == 0) {
               layout.setVisibility(8);
               card.expanded = false;
               switch(position) {
                  case 0:
                     CardsFragment.isExpandedMakeupCard01 = false;
                     break;
                  case 1:
                     CardsFragment.isExpandedMakeupCard02 = false;
                     break;
                  case 2:
                     CardsFragment.isExpandedMakeupCard03 = false;
                     break;
                  case 3:
                     CardsFragment.isExpandedMakeupCard04 = false;
                     break;
                  case 4:
                     CardsFragment.isExpandedMakeupCard05 = false;
                     break;
                  case 5:
                     CardsFragment.isExpandedMakeupCard06 = false;
                     break;
               }
            } else {
               layout.setVisibility(0);
               card.expanded = true;
               switch(position) {
                  case 0:
                     CardsFragment.isExpandedMakeupCard01 = true;
                     break;
                  case 1:
                     CardsFragment.isExpandedMakeupCard02 = true;
                     break;
                  case 2:
                     CardsFragment.isExpandedMakeupCard03 = true;
                     break;
                  case 3:
                     CardsFragment.isExpandedMakeupCard04 = true;
                     break;
                  case 4:
                     CardsFragment.isExpandedMakeupCard05 = true;
                     break;
                  case 5:
                     CardsFragment.isExpandedMakeupCard06 = true;
                     break;
               }
            }

            // All six flags are written on every click, not only the one that changed, each under
            // the key the holder supplies; apply() saves in the background.
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey01, CardsFragment.isExpandedMakeupCard01).apply();
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey02, CardsFragment.isExpandedMakeupCard02).apply();
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey03, CardsFragment.isExpandedMakeupCard03).apply();
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey04, CardsFragment.isExpandedMakeupCard04).apply();
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey05, CardsFragment.isExpandedMakeupCard05).apply();
            PreferenceManager.getDefaultSharedPreferences(mainTypeView.getContext()).edit().putBoolean(holder.expandedPrefKey06, CardsFragment.isExpandedMakeupCard06).apply();
            // Only positions 1 to 4 can show the premium reminder; for example, position 0 or 5
            // leaves showMakeup false.
            int currentPosition = holder.getAdapterPosition();
            if (1 <= currentPosition && currentPosition < 5) {
               showMakeup = true;
            }

            if (showMakeup) {
               View optionalLayout = (LinearLayout) holder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
               // Expanded premium cards remind users without the purchase
               if (optionalLayout != null && optionalLayout.getVisibility() == 0 && !MainActivity.hasMakeupPurchase) {
                  View anchor = holder.itemView;
                  Snackbar make_snack = Snackbar.make(anchor, anchor.getContext().getString(R.string.premium_unlock_notification), 0);
                  // The Snackbar's action is handled by SeasonPremiumClickListener with kind 1 for
                  // this holder.
                  make_snack.setAction(holder.itemView.getContext().getString(R.string.appmenu_Info), new SeasonPremiumClickListener(holder, 1));
                  make_snack.show();
               }
            }
            return;
         }
         case 2: {
            ColorPage colorPage = (ColorPage) this.source;
            ColorPageAdapter.ColorPageViewHolder holder = (ColorPageAdapter.ColorPageViewHolder) this.extra;
            new MainActivity();
            // Chooses the direction of the toggle: a code that is not yet a favorite is added, and
            // a favorite one is removed.
            boolean isFavorite = MainActivity.isFavoriteColor(colorPage.colorCode);
            View favButton;
            Context context;
            int drawableId;
            if (!isFavorite) {
               // At most 48 favorites are kept; when the list already holds 48 or more, only a
               // notice is shown and the list and icon stay unchanged.
               if (MainActivity.favoriteColors.size() >= 48) {
                  View anchor = holder.itemView;
                  Snackbar make_snack = Snackbar.make(anchor, anchor.getContext().getString(R.string.max_favorite_colors_notification), 0);
                  make_snack.setAction("Action", null);
                  make_snack.show();
                  return;
               }

               new MainActivity();
               String code = colorPage.colorCode;
               MainActivity.favoriteColors.add(code);
               favButton = holder.favCombButton1;
               context = holder.itemView.getContext();
               drawableId = R.drawable.star_on;
            } else {
               if (!isFavorite) {
                  return;
               }

               new MainActivity();
               String code = colorPage.colorCode;
               MainActivity.favoriteColors.remove(code);
               favButton = holder.favCombButton1;
               context = holder.itemView.getContext();
               drawableId = R.drawable.star_off_thin;
            }

            // The button's icon follows the new state: star_on after adding, star_off_thin after
            // removing.
            favButton.setBackground(ContextCompat.getDrawable(context, drawableId));
            // Runs on both paths that reach this point, after favoriteColors has already been
            // changed.
            holder.saveFavorites();
            return;
         }
         case 3: {
            QuizFragment fragment = (QuizFragment) this.source;
            View rootView = (View) this.extra;
            // Applies the quiz result: the default season becomes the app season and is saved, the
            // season image index resets to 0, and the correction-set flag is stored as true.
            MainActivity.appSeason = QuizFragment.defaultSeasonName;
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString(fragment.keyAppSeason, MainActivity.appSeason).apply();
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putInt(fragment.keySeasonImageIndex, 0).apply();
            PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(fragment.keyDTypeCorrectionSet, true).apply();
            SharedPreferences.Editor editor;
            // The correction is pending only when skin option 5 or 6 is selected; the static flag
            // and the stored preference are always given the same value.
            if (!fragment.isSkinsRadioSelected(5) && !fragment.isSkinsRadioSelected(6)) {
               MainActivity.dTypeCorrectionPending = false;
               editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(fragment.keyDTypeCorrection, false);
            } else {
               MainActivity.dTypeCorrectionPending = true;
               editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(fragment.keyDTypeCorrection, true);
            }

            editor.apply();
            if (MainActivity.analyticsEnabled) {
               Bundle bundle = new Bundle();
               // The event name is "Q_" plus the season with each whitespace character replaced by
               // "_", so a season "A B" logs as "Q_A_B"; the same string is sent as the
               // season_type parameter.
               StringBuilder builder = new StringBuilder().append("Q_");
               String season = QuizFragment.defaultSeasonName;
               Pattern pattern = Pattern.compile("\\s");
               String replaced = pattern.matcher(season).replaceAll("_");
               String eventName = builder.append(replaced).toString();
               bundle.putString("season_type", eventName);
               FirebaseAnalytics analytics = fragment.firebaseAnalytics;
               analytics.logEvent(eventName, bundle);
            }

            Activity activity;
            // When no season was chosen before, a progress dialog is shown and MainActivity is
            // started before this activity finishes; dialogShowing records that the dialog is up.
            if (!MainActivity.seasonSelected) {
               QuizFragment.dialogShowing = true;
               ProgressNotifier progressHolder = QuizFragment.progressDialogHolder;
               Context context = rootView.getContext();
               Context textContext = rootView.getContext();
               progressHolder.show(context, textContext != null ? textContext.getString(R.string.creating_palettes) : null);
               // requireActivity() throws IllegalStateException if the fragment is detached, while
               // the start below is simply skipped when getActivity() returns null.
               activity = fragment.requireActivity();
               Intent activity_intent = new Intent(activity, MainActivity.class);
               Context hostContext = fragment.getActivity();
               if (hostContext != null) {
                  hostContext.startActivity(activity_intent);
               }
            } else {
               // With a season already selected, only the current activity is finished, and
               // nothing happens if the fragment has no activity.
               activity = fragment.getActivity();
               if (activity == null) {
                  return;
               }
            }

            activity.finish();
            return;
         }
         default: {
            RecyclerView.ViewHolder holder = (SeasonCardAdapter.SeasonViewHolder) this.source;
            Season card = (Season) this.extra;
            Context context = holder.itemView.getContext();
            PopupMenu pop_up_menu = new PopupMenu(context, holder.itemView.findViewById(R.id.button_ContextMenuSeason));
            pop_up_menu.getMenuInflater().inflate(R.menu.season_context, pop_up_menu.getMenu());
            // The same popup pattern as kind 0, but with the season menu and ForwardingCallback
            // kind 1, so season actions get the holder and the Season model.
            pop_up_menu.setOnMenuItemClickListener(new ForwardingCallback(1, holder, card));
            pop_up_menu.show();
            return;
         }
      }

   }
}
