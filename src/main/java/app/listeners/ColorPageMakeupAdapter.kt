/*
 * Binds makeup color swatches into RecyclerView cards, and the static
 * ColorPageActivityMakeup.listSelector picks the mode: 0–4 give every card one category label and
 * avatar, and 5 treats the list as a favorites page of five blocks of six positions. Favorite
 * state lives in five lists on MainActivity. onBindViewHolder reads them to pick the star
 * drawable, and the holder's saveFavorites writes all five back to default shared preferences
 * through MainActivity.joinColors. A star click goes to ResultClickDispatcher. A long click on the
 * number goes to ColorLongClickListener, which is attached only if MainActivity.hasMakeupPurchase
 * is true when the card is bound.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.ColorPageMakeup
import androidx.preference.PreferenceManager
import com.bs.brilliantseasons2.ColorPageActivityMakeup
import com.bs.brilliantseasons2.MainActivity
import com.bs.brilliantseasons2.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The constructor's ArrayList is stored as the colors property, typed as a read-only List. The
 * property holds a reference to the same list object, so changes made through the caller's
 * ArrayList show up here.
 */
class ColorPageMakeupAdapter(colors : ArrayList<ColorPageMakeup>) : RecyclerView.Adapter<ColorPageMakeupAdapter.ColorPageViewHolder>() {

    val colors : List<ColorPageMakeup> = colors

    /**
     * Each category has its own preference key. saveFavorites writes the matching MainActivity
     * list under each key as one joined string.
     */
    val lipstickPrefKey = "brilliantseasons.favoritemakeuplscolors"
    val eyeshadowPrefKey = "brilliantseasons.favoritemakeupescolors"
    val eyelinerPrefKey = "brilliantseasons.favoritemakeupepcolors"
    val blushPrefKey = "brilliantseasons.favoritemakeupblcolors"
    val eyebrowPrefKey = "brilliantseasons.favoritemakeupfocolors"
    @JvmField val longClickCountKey = "brilliantseasons.hCodeShowNumber"

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * An item's id is its position, so the fourth card gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder bound at one
     * position for another position. Every type still inflates the same layout, because
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /* Inner class. Holder for each view */
    inner class ColorPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Read as a field by ColorLongClickListener
        @JvmField val adapter = this@ColorPageMakeupAdapter

        /* Initialize ---VIEWS--- */
        val colorView: View                 = itemView.findViewById(R.id.view_ColorPage_Color)
        val seasonText: TextView            = itemView.findViewById(R.id.textView_ColorPage_Season)
        val numberText: TextView            = itemView.findViewById(R.id.textView_ColorPage_Number)
        val cardTypeText: TextView          = itemView.findViewById(R.id.textView_ColorPage_CardType)
        val compText: TextView              = itemView.findViewById(R.id.textView_ColorPage_Comp)
        val favButton: ImageButton          = itemView.findViewById(R.id.button_Fav)

        /**
         * This lookup goes through the constructor's view parameter rather than itemView. They are
         * the same object, because ViewHolder stores that view as itemView.
         */
        val paletteAvatar: ImageView    = view.findViewById(R.id.iv_paletteAvatar)

        /* Persists every favorite makeup color list */
        fun saveFavorites() {
            // Each line opens its own editor and commits with apply, which writes in the
            // background. Nothing in this method reads the values back.
            PreferenceManager.getDefaultSharedPreferences(this.itemView.context).edit().putString(lipstickPrefKey, MainActivity.joinColors(MainActivity.favoriteMakeupLsColors)).apply()
            PreferenceManager.getDefaultSharedPreferences(this.itemView.context).edit().putString(eyeshadowPrefKey, MainActivity.joinColors(MainActivity.favoriteMakeupEsColors)).apply()
            PreferenceManager.getDefaultSharedPreferences(this.itemView.context).edit().putString(eyelinerPrefKey, MainActivity.joinColors(MainActivity.favoriteMakeupEpColors)).apply()
            PreferenceManager.getDefaultSharedPreferences(this.itemView.context).edit().putString(blushPrefKey, MainActivity.joinColors(MainActivity.favoriteMakeupBlColors)).apply()
            PreferenceManager.getDefaultSharedPreferences(this.itemView.context).edit().putString(eyebrowPrefKey, MainActivity.joinColors(MainActivity.favoriteMakeupFoColors)).apply()
        }

        /**
         * The empty RequestOptions are set as defaults on the request manager for ct. Glide then
         * loads the drawable resource avatarID into iv_avatar.
         */
        fun loadAvatar(ct: Context, avatarID: Int, iv_avatar: ImageView) {
            val requestOptions = RequestOptions()
            val requestManager = Glide.with(ct)
            requestManager.applyDefaultRequestOptions(requestOptions)
            requestManager.load(avatarID)
                .into(iv_avatar)
        }
    } // end inner class

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPageViewHolder {
        // attachToRoot is false because RecyclerView adds the inflated card to the parent itself.
        // The parent is still passed so the layout's params are built for it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.container_color_page_makeup, parent, false)
        return ColorPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorPageViewHolder, position: Int) {
        val currentColor = colors.get(position)

        // On the favorites page the position is made 1-based and mapped to a block of six. For
        // example, adapterPosition 8 gives posFav 9, which falls in 7..12 and labels the card
        // Eyeshadows. A position past 30 matches no block and leaves compText unchanged.
        if(ColorPageActivityMakeup.listSelector == 5) {
            // Favorites page: each block of six positions belongs to one makeup category
            val posFav = holder.adapterPosition + 1
            if(posFav in 1..6) {
                holder.compText.text = holder.itemView.context.getString(R.string.card_Makeup_Lipsticks)
            } else if (posFav in 7..12) {
                holder.compText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyeshadows)
            } else if (posFav in 13..18) {
                holder.compText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyeliners)
            } else if (posFav in 19..24) {
                holder.compText.text = holder.itemView.context.getString(R.string.card_Makeup_Blushes)
            } else if (posFav in 25..30) {
                holder.compText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyebrows)
            }
        } else {
            //!All other pages
            holder.compText.text = holder.itemView.context.getString(R.string.makeup)
        }

        val seasonChar = holder.itemView.resources.getStringArray(R.array.array_season_names)
        // The season name comes from a string array, indexed by MainActivity.seasonIndex applied
        // to the current app season.
        holder.seasonText.text = seasonChar[MainActivity.seasonIndex(MainActivity.appSeason)]
        // The card number is the 1-based position, so the first card shows "1".
        holder.numberText.text = (holder.adapterPosition + 1).toString()

        // This default only matters on the favorites page, where the block checks further down
        // replace it before loading.
        var avatarID : Int = R.drawable.avatar_lipstick_bw
        // For 0–4 this sets the category label and loads that category's avatar straight away. For
        // 5 it overwrites the season text set above and loads no avatar here. Any other value
        // leaves cardTypeText as inflated.
        when(ColorPageActivityMakeup.listSelector) {
            0 -> {
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Makeup_Lipsticks)
                holder.loadAvatar(holder.itemView.context, R.drawable.avatar_lipstick_bw, holder.paletteAvatar)
            }
            1 -> {
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyeshadows)
                holder.loadAvatar(holder.itemView.context, R.drawable.avatar_eyeshadow_bw_2, holder.paletteAvatar)
            }
            2 -> {
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyeliners)
                holder.loadAvatar(holder.itemView.context, R.drawable.avatar_eyeliner_bw_2, holder.paletteAvatar)
            }
            3 -> {
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Makeup_Blushes)
                holder.loadAvatar(holder.itemView.context, R.drawable.avatar_blush_bw, holder.paletteAvatar)
            }
            4 -> {
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Makeup_Eyebrows)
                holder.loadAvatar(holder.itemView.context, R.drawable.avatar_eyebrows_bw, holder.paletteAvatar)
            }
            5 -> {
                holder.seasonText.text  = holder.itemView.context.getString(R.string.card_Favorites_Title)
                holder.cardTypeText.text = holder.itemView.context.getString(R.string.card_Favorites)
            }
        }

        // At most one check below can match, because each one is tied to a different selector
        // value. For example, with selector 2 and a colorCode found in favoriteMakeupEpColors,
        // favorite becomes true and the star drawable is used.
        var favorite = false
        if (ColorPageActivityMakeup.listSelector == 0 && MainActivity.favoriteMakeupLsColors.contains(currentColor.colorCode)) {
            favorite = true
        }
        if (ColorPageActivityMakeup.listSelector == 1 && MainActivity.favoriteMakeupEsColors.contains(currentColor.colorCode)) {
            favorite = true
        }
        if (ColorPageActivityMakeup.listSelector == 2 && MainActivity.favoriteMakeupEpColors.contains(currentColor.colorCode)) {
            favorite = true
        }
        if (ColorPageActivityMakeup.listSelector == 3 && MainActivity.favoriteMakeupBlColors.contains(currentColor.colorCode)) {
            favorite = true
        }
        if (ColorPageActivityMakeup.listSelector == 4 && MainActivity.favoriteMakeupFoColors.contains(currentColor.colorCode)) {
            favorite = true
        }
        // On the favorites page, a card is checked only against the list that matches its block of
        // six. For example, position 14 (1-based) is checked only against the eyeliner favorites.
        if (ColorPageActivityMakeup.listSelector == 5)
        {
            if(holder.adapterPosition + 1 in 1..6 && MainActivity.favoriteMakeupLsColors.contains(currentColor.colorCode)) {
                favorite = true
            }
            if(holder.adapterPosition + 1 in 7..12 && MainActivity.favoriteMakeupEsColors.contains(currentColor.colorCode)) {
                favorite = true
            }
            if(holder.adapterPosition + 1 in 13..18 && MainActivity.favoriteMakeupEpColors.contains(currentColor.colorCode)) {
                favorite = true
            }
            if(holder.adapterPosition + 1 in 19..24 && MainActivity.favoriteMakeupBlColors.contains(currentColor.colorCode)) {
                favorite = true
            }
            if(holder.adapterPosition + 1 in 25..30 && MainActivity.favoriteMakeupFoColors.contains(currentColor.colorCode)) {
                favorite = true
            }
        }

        val ctx = holder.itemView.context
        // The star is set as the button's background, not its image. favorite picks the filled or
        // the outlined drawable.
        holder.favButton.background = ContextCompat.getDrawable(ctx, if (favorite) R.drawable.star_on else R.drawable.star_off_thin)

        val c = currentColor.colorCode
        val color = GradientDrawable()
        color.shape = GradientDrawable.RECTANGLE
        // colorCode must be in a form Color.parseColor accepts, such as "#RRGGBB". Otherwise
        // parseColor throws IllegalArgumentException and the bind fails.
        color.setColor(Color.parseColor(c))
        holder.colorView.background = color

        // The cast needs colorView's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException. The params are assigned back so the zeroed margins take effect.
        val params = holder.colorView.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        holder.colorView.layoutParams = params

        // The listeners are rebuilt on each bind with this card's currentColor and holder, so a
        // click acts on the item now shown.
        holder.favButton.setOnClickListener(ResultClickDispatcher(3, currentColor, holder))
        if (MainActivity.hasMakeupPurchase) {
            holder.numberText.setOnLongClickListener(ColorLongClickListener(holder, currentColor, 1))
        }

        // Favorites page: hide the star on empty slots, otherwise show the section's avatar
        if (ColorPageActivityMakeup.listSelector == 5) {
            // A slot's index within its block is adapterPosition minus the block start. The star
            // is hidden when that index is at least the list size plus the block's reserved count.
            // For example, with 2 lipstick favorites and reservedIntL 0, positions 0 and 1 show
            // the star and the lipstick avatar, and positions 2–5 hide the star.
            if (holder.adapterPosition in 0..5) {
                    if (MainActivity.favoriteMakeupLsColors.size + ColorPageActivityMakeup.reservedIntL <= holder.adapterPosition) {
                        holder.favButton.visibility = View.GONE
                    } else {
                        holder.favButton.visibility = View.VISIBLE
                        avatarID = R.drawable.avatar_lipstick_bw
                        holder.loadAvatar(holder.itemView.context, avatarID, holder.paletteAvatar)
                    }
            } else if (holder.adapterPosition in 6..11) {
                // Same rule for the eyeshadow block, shifted by 6. For example, position 9 is slot
                // 3, and with 3 eyeshadow favorites and reservedIntM 0 the test 3 <= 3 hides it.
                if (MainActivity.favoriteMakeupEsColors.size + ColorPageActivityMakeup.reservedIntM <= holder.adapterPosition - 6) {
                    holder.favButton.visibility = View.GONE
                } else {
                    holder.favButton.visibility = View.VISIBLE
                    avatarID = R.drawable.avatar_eyeshadow_bw_2
                    holder.loadAvatar(holder.itemView.context, avatarID, holder.paletteAvatar)
                }
            } else if (holder.adapterPosition in 12..17) {
                // Eyeliner block: the slot is the position minus 12, checked against the eyeliner
                // list size plus reservedIntN.
                if (MainActivity.favoriteMakeupEpColors.size + ColorPageActivityMakeup.reservedIntN <= holder.adapterPosition - 12) {
                    holder.favButton.visibility = View.GONE
                } else {
                    holder.favButton.visibility = View.VISIBLE
                    avatarID = R.drawable.avatar_eyeliner_bw_2
                    holder.loadAvatar(holder.itemView.context, avatarID, holder.paletteAvatar)
                }
            } else if (holder.adapterPosition in 18..23) {
                // Blush block: the slot is the position minus 18, checked against the blush list
                // size plus reservedIntO.
                if (MainActivity.favoriteMakeupBlColors.size + ColorPageActivityMakeup.reservedIntO <= holder.adapterPosition - 18) {
                    holder.favButton.visibility = View.GONE
                } else {
                    holder.favButton.visibility = View.VISIBLE
                    avatarID = R.drawable.avatar_blush_bw
                    holder.loadAvatar(holder.itemView.context, avatarID, holder.paletteAvatar)
                }
            } else if (holder.adapterPosition in 24..29) {
                // Eyebrow block: the slot is the position minus 24, checked against the eyebrow
                // list size plus reservedIntP. Only visible slots load an avatar, so a hidden
                // slot's avatar view is never loaded in this mode.
                if (MainActivity.favoriteMakeupFoColors.size + ColorPageActivityMakeup.reservedIntP <= holder.adapterPosition - 24) {
                    holder.favButton.visibility = View.GONE
                } else {
                    holder.favButton.visibility = View.VISIBLE
                    avatarID = R.drawable.avatar_eyebrows_bw
                    holder.loadAvatar(holder.itemView.context, avatarID, holder.paletteAvatar)
                }
            }
        }
    }
}
