/*
 * Binds a list of ColorPage entries to colour-card rows in a RecyclerView, one layout per row.
 * Each bind reads shared static state from ColorPageActivity (colorPageType, pageSetting) and
 * MainActivity (appSeason, favoriteColors, hasOutfitPurchase). That state picks the labels, the
 * card number, one or two swatches and the star icons. Click and long-click listeners get the
 * holder. The holder's saveFavorites writes the joined favourite list to default shared
 * preferences. Changes to the static state show only after rows are bound again.
 */
package app.listeners

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ColorPage
import com.bs.brilliantseasons2.ColorPageActivity
import com.bs.brilliantseasons2.MainActivity
import com.bs.brilliantseasons2.R

/**
 * Rows are read from colors by position, and its size is the item count.
 */
class ColorPageAdapter(colors: ArrayList<ColorPage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * saveFavorites stores the joined favourite colours under this key in default shared
     * preferences.
     */
    val favoritesPrefKey = "brilliantseasons.favoritecolors"
    @JvmField val longClickCountKey = "brilliantseasons.hCodeShowNumber"
    val colors: List<ColorPage>

    init {
        this.colors = colors
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // The recycled-view pool is keyed by view type, so a holder is only reused for the same
        // position. onCreateViewHolder therefore runs once for each distinct position shown.
        return position
    }

    override fun getItemId(position: Int): Long {
        // An id equals its position, so an item's id changes if items shift.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself. viewType is ignored, so
        // every position inflates the same layout.
        val view = inflater.inflate(R.layout.container_color_page, parent, false)
        return ColorPageViewHolder(view)
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always returning a ColorPageViewHolder.
        val viewHolder = rawHolder as ColorPageViewHolder
        val cp = colors[position]
        // Card number depends on the page type and on the range the position falls in
        val cardNumber = when (ColorPageActivity.colorPageType) {
            // Example for type 3: adapterPosition 94 gives 95, which falls in 81..120, so card 3.
            // Types 1, 4 and 5 use blocks of 12, and a value past the last range shows card 0.
            1 -> when {
                // Example for type 1: adapterPosition 12 gives 13, which is in 13..24, so card 2.
                viewHolder.adapterPosition + 1 in 1..12 -> 1
                viewHolder.adapterPosition + 1 in 13..24 -> 2
                else -> 0
            }

            // Types 2 and 6 always report card 1. For type 2, the card number text is overwritten
            // with the trend label further down.
            2 -> 1
            3 -> when (viewHolder.adapterPosition + 1) {
                in 1..40 -> 1
                in 41..80 -> 2
                in 81..120 -> 3
                in 121..160 -> 4
                else -> 0
            }

            4 -> when (viewHolder.adapterPosition + 1) {
                in 1..12 -> 1
                in 13..24 -> 2
                else -> 0
            }

            5 -> when (viewHolder.adapterPosition + 1) {
                in 1..12 -> 1
                in 13..24 -> 2
                in 25..36 -> 3
                in 37..48 -> 4
                else -> 0
            }

            6 -> 1
            else -> 0
        }
        // The season label is the resource array entry at seasonIndex(appSeason). An index outside
        // the array throws.
        val stringArray = viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)
        MainActivity()
        viewHolder.seasonText.setText(stringArray[MainActivity.seasonIndex(MainActivity.appSeason)])
        // Numbers shown are 1-based, so position 0 displays "1".
        viewHolder.numberText.setText((viewHolder.adapterPosition + 1).toString())
        // The result is the card string, a space and the number, for example the card label
        // followed by " 3".
        viewHolder.cardNumberText.setText(viewHolder.itemView.getContext().getString(R.string.card) + " " + cardNumber)
        // Types outside 1..6 set no card-type text, so the view keeps whatever it last held.
        when (ColorPageActivity.colorPageType) {
            1 -> viewHolder.cardTypeText.setText(R.string.card_Base_Palette)
            2 -> {
                viewHolder.cardTypeText.setText(R.string.card_color_trend)
                viewHolder.cardNumberText.setText(viewHolder.itemView.getContext().getString(R.string.card_Trend))
            }
            3 -> viewHolder.cardTypeText.setText(R.string.card_Color_Map)
            4 -> viewHolder.cardTypeText.setText(R.string.card_Combinations)
            5 -> viewHolder.cardTypeText.setText(R.string.card_Favorites)
            6 -> viewHolder.cardTypeText.setText(R.string.card_Neutrals)
        }
        var icon: Drawable?
        var view: View
        // Type 4 rows show two swatches, each with its own star button. Every other type shows one
        // swatch and one star.
        if (ColorPageActivity.colorPageType == 4) {
            MainActivity()
            if (MainActivity.isFavoriteColor(cp.colorCode)) {
                view = viewHolder.favCombButton1
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_on
                )
            } else {
                view = viewHolder.favCombButton1
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_off_thin
                )
            }
            // The star icon is star_on when the first colour is a favourite and star_off_thin
            // otherwise.
            view.setBackground(icon)
            MainActivity()
            if (MainActivity.isFavoriteColor(cp.secondColorCode)) {
                view = viewHolder.favCombButton2
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_on
                )
            } else {
                view = viewHolder.favCombButton2
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_off_thin
                )
            }
            view.setBackground(icon)
            // Visibility of every button and of the second swatch is set on each bind because a
            // holder keeps the state of its previous bind.
            viewHolder.favButton.setVisibility(View.GONE)
            viewHolder.favCombButton1.setVisibility(View.VISIBLE)
            viewHolder.favCombButton2.setVisibility(View.VISIBLE)
            viewHolder.colorView.setBackground(createColorDrawable(cp.colorCode))
            viewHolder.colorView2.setBackground(createColorDrawable(cp.secondColorCode))
            val params1 = viewHolder.colorView.getLayoutParams() as LinearLayout.LayoutParams
            val params2 = viewHolder.colorView2.getLayoutParams() as LinearLayout.LayoutParams
            // Margins are in pixels. The 20-pixel bottom and top margins leave a 40-pixel gap
            // between the two swatches. setLayoutParams is called so the change is applied.
            params1.setMargins(0, 0, 0, 20)
            params2.setMargins(0, 20, 0, 0)
            viewHolder.colorView.setLayoutParams(params1)
            viewHolder.colorView2.setLayoutParams(params2)
            viewHolder.colorView2.setVisibility(View.VISIBLE)
        } else {
            MainActivity()
            if (MainActivity.isFavoriteColor(cp.colorCode)) {
                view = viewHolder.favButton
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_on
                )
            } else {
                view = viewHolder.favButton
                icon = ContextCompat.getDrawable(
                    viewHolder.itemView.getContext(),
                    R.drawable.star_off_thin
                )
            }
            view.setBackground(icon)
            viewHolder.colorView2.setVisibility(View.GONE)
            viewHolder.favButton.setVisibility(View.VISIBLE)
            viewHolder.favCombButton1.setVisibility(View.GONE)
            viewHolder.favCombButton2.setVisibility(View.GONE)
            viewHolder.colorView.setBackground(createColorDrawable(cp.colorCode))
            val params = viewHolder.colorView.getLayoutParams() as LinearLayout.LayoutParams
            // The margin is reset to zero so a holder last bound as type 4 does not keep its gap.
            params.setMargins(0, 0, 0, 0)
            viewHolder.colorView.setLayoutParams(params)
        }
        if (ColorPageActivity.colorPageType == 5) {
            // This replaces the season name set earlier in the bind with the favourites title.
            viewHolder.seasonText.setText(R.string.card_Favorites_Title)
        }
        // Listeners are replaced on every bind so they hold the ColorPage at the current position.
        // The star and second combination button pass 0 and 1 respectively.
        viewHolder.favButton.setOnClickListener(
            FavoriteColorClickListener(
                cp,
                viewHolder,
                0
            )
        )
        // The first combination button gets a CardActionListener constructed with 2, not a
        // FavoriteColorClickListener.
        viewHolder.favCombButton1.setOnClickListener(
            CardActionListener(
                2,
                cp,
                viewHolder
            )
        )
        viewHolder.favCombButton2.setOnClickListener(
            FavoriteColorClickListener(
                cp,
                viewHolder,
                1
            )
        )
        // No long-click listener is set when hasOutfitPurchase is false, so a holder keeps any
        // listener from an earlier bind.
        if (MainActivity.hasOutfitPurchase) {
            viewHolder.numberText.setOnLongClickListener(
                ColorLongClickListener(
                    viewHolder,
                    cp,
                    0
                )
            )
        }
        if (ColorPageActivity.colorPageType == 5) {
            // For type 5 this overrides the VISIBLE set in the single-colour branch. Example: with
            // 5 favourites and pageSetting 0, positions 0..4 show the star and 5 hides it.
            if (MainActivity.favoriteColors.size + ColorPageActivity.pageSetting > viewHolder.adapterPosition) {
                viewHolder.favButton.setVisibility(View.VISIBLE)
            } else {
                viewHolder.favButton.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The holder is an inner class so it can read the adapter's favoritesPrefKey and expose the
     * adapter to listeners.
     */
    inner class ColorPageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // Java listeners read these as fields
        @JvmField val adapter = this@ColorPageAdapter
        /**
         * These views have no initializer and are assigned in init. The layout must contain every
         * id looked up there.
         */
        var cardNumberText: TextView
        var cardTypeText: TextView
        var colorView: View
        var colorView2: View
        @JvmField
        var favButton: ImageButton
        @JvmField
        var favCombButton1: ImageButton
        @JvmField
        var favCombButton2: ImageButton
        var numberText: TextView
        var seasonText: TextView
        /**
         * The current favoriteColors list is joined by MainActivity.joinColors and stored as one
         * string. apply() updates the in-memory preferences at once and writes to disk in the
         * background.
         */
        fun saveFavorites() {
            MainActivity()
            val favorites = MainActivity.joinColors(MainActivity.favoriteColors)
            PreferenceManager.getDefaultSharedPreferences(this.itemView.getContext())
                .edit()
                .putString(favoritesPrefKey, favorites)
                .apply()
        }

        /**
         * This runs once per holder. Each lookup returns null if its id is missing from the
         * inflated layout.
         */
        init {
            colorView = itemView.findViewById(R.id.view_ColorPage_Color)
            colorView2 = itemView.findViewById(R.id.view_ColorPage_Color2)
            seasonText = itemView.findViewById(R.id.textView_ColorPage_Season)
            numberText = itemView.findViewById(R.id.textView_ColorPage_Number)
            cardTypeText = itemView.findViewById(R.id.textView_ColorPage_CardType)
            cardNumberText = itemView.findViewById(R.id.textView_ColorPage_CardNumber)
            favButton = itemView.findViewById(R.id.button_Fav)
            favCombButton1 = itemView.findViewById(R.id.button_Fav_Comb_1)
            favCombButton2 = itemView.findViewById(R.id.button_Fav_Comb_2)
        }
    }

    companion object {
        const val ITEM_TYPE = 0
        /**
         * Shape 0 is GradientDrawable.RECTANGLE. Color.parseColor accepts forms such as "#RRGGBB"
         * and "#AARRGGBB", so "#FF0000" fills the rectangle red. An unparsable string throws
         * IllegalArgumentException.
         */
        fun createColorDrawable(col: String): GradientDrawable {
            val gradient = GradientDrawable()
            gradient.setShape(0)
            gradient.setColor(Color.parseColor(col))
            return gradient
        }
    }
}
