/*
 * Toggles a color in the static MainActivity.favoriteColors list from the star buttons of a color
 * row. Mode 0 acts on the row's main color code and favButton, and any other mode acts on
 * secondColorCode and favCombButton2. A color that is already a favorite is removed and its star
 * set to off. A new color is added and its star set to on, unless the list already holds 48
 * entries; then a snackbar explains the limit and nothing changes. Each change is saved through
 * the holder's saveFavorites.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.google.android.material.snackbar.Snackbar;

import app.model.ColorPage;

public final class FavoriteColorClickListener implements View.OnClickListener {
    public final int mode;
    public final ColorPage colorPage;
    public final ColorPageAdapter.ColorPageViewHolder owner;

    public FavoriteColorClickListener(ColorPage colorPage, ColorPageAdapter.ColorPageViewHolder holder, int mode) {
        this.mode = mode;
        this.colorPage = colorPage;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        View favoriteButton;
        // Default drawable for the second-color branch; only its add path switches it to star_on.
        int starDrawable = R.drawable.star_off_thin;
        switch (mode) {
            case 0:
                ColorPage colorPage = this.colorPage;
                ColorPageAdapter.ColorPageViewHolder colorPageViewHolder = this.owner;
                new MainActivity();
                String colorCode = colorPage.colorCode;
                if (MainActivity.isFavoriteColor(colorCode)) {
                    new MainActivity();
                    MainActivity.favoriteColors.remove(colorCode);
                    View starButton = colorPageViewHolder.favButton;
                    Context starContext = colorPageViewHolder.itemView.getContext();
                    starButton.setBackground(ContextCompat.getDrawable(starContext, R.drawable.star_off_thin));
                    colorPageViewHolder.saveFavorites();
                    // pageSetting moves opposite to the list size, so favoriteColors.size() +
                    // pageSetting stays constant for the page type 5 check in
                    // ColorLongClickListener. Example: 10 favorites with pageSetting 0 become 9
                    // and 1.
                    ColorPageActivity.pageSetting++;
                } else if (MainActivity.favoriteColors.size() >= 48) {
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar snackbar = Snackbar.make(colorPageViewHolder.itemView, colorPageViewHolder.itemView.getContext().getString(R.string.max_favorite_colors_notification), 0);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    return;
                } else {
                    new MainActivity();
                    MainActivity.favoriteColors.add(colorCode);
                    View starButton = colorPageViewHolder.favButton;
                    Context starContext = colorPageViewHolder.itemView.getContext();
                    starButton.setBackground(ContextCompat.getDrawable(starContext, R.drawable.star_on));
                    colorPageViewHolder.saveFavorites();
                    ColorPageActivity.pageSetting--;
                }
                return;
            default:
                ColorPage page = this.colorPage;
                ColorPageAdapter.ColorPageViewHolder holder = this.owner;
                new MainActivity();
                String secondColorCode = page.secondColorCode;
                // Unlike mode 0, this branch leaves pageSetting unchanged.
                if (MainActivity.isFavoriteColor(secondColorCode)) {
                    new MainActivity();
                    MainActivity.favoriteColors.remove(secondColorCode);
                    favoriteButton = holder.favCombButton2;
                    context = holder.itemView.getContext();
                } else if (MainActivity.favoriteColors.size() >= 48) {
                    Snackbar snackbar = Snackbar.make(holder.itemView, holder.itemView.getContext().getString(R.string.max_favorite_colors_notification), 0);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    return;
                } else {
                    new MainActivity();
                    MainActivity.favoriteColors.add(secondColorCode);
                    favoriteButton = holder.favCombButton2;
                    context = holder.itemView.getContext();
                    starDrawable = R.drawable.star_on;
                }
                // Both removal and addition fall through to one shared star update and save.
                favoriteButton.setBackground(ContextCompat.getDrawable(context, starDrawable));
                holder.saveFavorites();
                return;
        }
    }

}
