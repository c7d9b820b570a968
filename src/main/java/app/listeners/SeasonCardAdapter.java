/*
 * Binds a list of Season items to cards built from layout_season_list_item. The constructor queues
 * five background inflations of that layout, and onCreateViewHolder takes a view from
 * recycledViews when one is there and inflates on the spot otherwise. On each bind the card gets
 * its texts from string arrays, its colour and two images from the Season, and its optional
 * section's visibility from the static expandedSeason0 to expandedSeason11 flags in
 * SeasonsFragment. SeasonViewHolder.storeOptionalState writes those flags after a toggle, so the
 * expanded state outlives a rebind. Each position is its own view type and its own item id.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import app.model.Season;

/**
 * Adapter for season cards. All text on a card comes from string-array resources indexed by the
 * holder's position; the Season item supplies only the colour, the images and the expanded flag.
 */
public final class SeasonCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the synchronous inflation in onCreateViewHolder and to build the background
     * inflater.
     */
    public final Context context;
    /**
     * Not final, so the list can be replaced; getItemCount reports its size, and onBindViewHolder
     * reads it by the position argument.
     */
    public List<Season> items;
    /**
     * Inflates cards off the main thread; the constructor hands it a TaggedCallback that receives
     * each finished view.
     */
    public final AsyncLayoutInflater viewPool;
    /**
     * Views waiting to become cards; onCreateViewHolder pops the most recently pushed one first.
     */
    public final Stack<View> recycledViews;

    /**
     * The five inflations are only queued here; the adapter can bind rows before any of them
     * finish, in which case onCreateViewHolder falls back to inflating directly.
     */
    public SeasonCardAdapter(final Context context) {
        this.context = context;
        this.items = new ArrayList<Season>();
        this.viewPool = new AsyncLayoutInflater(context);
        this.recycledViews = new Stack<View>();
        for (int i = 0; i < 5; ++i) {
            // The parent is null, so the inflated view gets no layout params from a RecyclerView;
            // onCreateViewHolder sets them when it pops such a view.
            this.viewPool.inflate(R.layout.layout_season_list_item, null, new TaggedCallback(1, this));
        }
    }

    /**
     * Holds one season card view; toggleOptional is static so it can act on any card view together
     * with its Season.
     */
    public static final class SeasonViewHolder extends RecyclerView.ViewHolder {
        public final String seasonKey;
        public final String seasonIndexKey;

        public static final int DEFAULT_INDEX = 0;

        /**
         * Both keys are fixed text set the same way for every holder.
         */
        public SeasonViewHolder(final View itemView) {
            super(itemView);
            this.seasonKey = "brilliantseasons.appseason";
            this.seasonIndexKey = "brilliantseasons.seasonImageViewPager2DefaultIndex";
        }

        /**
         * Flips the card's optional section between VISIBLE and GONE and mirrors the new state
         * into season.expanded. A section that is INVISIBLE counts as hidden and becomes VISIBLE.
         * With no section in the view nothing is shown, yet season.expanded is still set to true.
         */
        public static void toggleOptional(final View itemView, final Season season) {
            final LinearLayout layoutOptional = (LinearLayout)itemView.findViewById(R.id.linearLayoutOptional);
            final boolean layoutOptionalVisible = layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE;
            final LinearLayout layoutOptional2 = (LinearLayout)itemView.findViewById(R.id.linearLayoutOptional);
            // The branch is chosen from the visibility read before any change, so one call always
            // moves the state exactly one step.
            if (layoutOptionalVisible) {
                if (layoutOptional2 != null) {
                    layoutOptional2.setVisibility(View.GONE);
                }
                season.expanded = false;
            }
            else {
                if (layoutOptional2 != null) {
                    layoutOptional2.setVisibility(View.VISIBLE);
                }
                season.expanded = true;
            }
        }

        // Remembers whether the optional section of the card at the given position is expanded
        public final void storeOptionalState(final int n) {
            // Position 0 writes expandedSeason0, 1 writes expandedSeason1, and so on up to 11; any
            // other value, including -1, stores nothing. It reads the section's current
            // visibility, so it must run after toggleOptional, which is the order
            // ForwardingCallback uses.
            switch (n) {
                case 0: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    // A card without the optional section stores false.
                    SeasonsFragment.expandedSeason0 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 1: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason1 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 2: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason2 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 3: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason3 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 4: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason4 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 5: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason5 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 6: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason6 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 7: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason7 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 8: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason8 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 9: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason9 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 10: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason10 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
                case 11: {
                    final LinearLayout layoutOptional = (LinearLayout)this.itemView.findViewById(R.id.linearLayoutOptional);
                    SeasonsFragment.expandedSeason11 = (layoutOptional != null && layoutOptional.getVisibility() == View.VISIBLE);
                    break;
                }
            }
        }

        /**
         * Loads the drawable resource resId into imageView through Glide, using the context passed
         * in rather than the holder's own. Calling into again on the same ImageView replaces the
         * request it started earlier.
         */
        public final void loadSeasonImage(final Context context, final int resId, final ImageView imageView) {
            final com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // Sets an empty RequestOptions as the manager's defaults before the load is started.
            requestManager.applyDefaultRequestOptions(options);
            requestManager.load(resId).into(imageView);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(final int n) {
        return (long)n;
    }

    @Override
    public final int getItemViewType(final int n) {
        return n;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LinearLayout linearLayout;

        // A holder of any other type is left untouched.
        if (holder instanceof SeasonViewHolder) {
            final SeasonViewHolder seasonCardAdapterViewHolder = (SeasonViewHolder)holder;
            final Season season = this.items.get(position);
            final ImageButton imageButton = (ImageButton)seasonCardAdapterViewHolder.itemView.findViewById(R.id.button_ContextMenuSeason);
            if (imageButton != null) {
                // A new listener is made on each bind so that it carries this bind's holder and
                // Season.
                imageButton.setOnClickListener(new CardActionListener(4, seasonCardAdapterViewHolder, season));
            }
            final TextView hueTitle = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_hue_title);
            if (hueTitle != null) {
                // The three titles are lower-cased with the device's default locale.
                hueTitle.setText(seasonCardAdapterViewHolder.itemView.getContext().getString(R.string.season_parameter_tone).toLowerCase());
            }
            final TextView valueTitle = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_value_title);
            if (valueTitle != null) {
                valueTitle.setText(seasonCardAdapterViewHolder.itemView.getContext().getString(R.string.season_parameter_lightness).toLowerCase());
            }
            final TextView chromaTitle = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_chroma_title);
            if (chromaTitle != null) {
                chromaTitle.setText(seasonCardAdapterViewHolder.itemView.getContext().getString(R.string.season_parameter_saturation).toLowerCase());
            }
            final TextView textView = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_hue_value);
            if (textView != null) {
                // The value fields below all read the adapter position from separate string arrays.
                // Each array must keep one entry per season in the same order; a shorter array
                // throws ArrayIndexOutOfBoundsException.
                textView.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_tone_color)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            // Text uses getAdapterPosition, while the Season came from the position argument; both
            // describe the same row only when the two values match.
            final TextView textView2 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_value_value);
            if (textView2 != null) {
                textView2.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_lightness)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView3 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.type_info_chroma_value);
            if (textView3 != null) {
                textView3.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_saturation)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView4 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textViewSeasonText1);
            if (textView4 != null) {
                // The card's name comes from the array too, not from the Season.
                textView4.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_names)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView5 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_HairValue);
            if (textView5 != null) {
                textView5.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_hair)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView6 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_EyesValue);
            if (textView6 != null) {
                textView6.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_eyes)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView7 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_SkinValue);
            if (textView7 != null) {
                textView7.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_skin)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView8 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_BestColorsValue);
            if (textView8 != null) {
                textView8.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_best_colors)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView9 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_JewelryValue);
            if (textView9 != null) {
                textView9.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_jewelry)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final TextView textView10 = (TextView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.textView_TipsValue);
            if (textView10 != null) {
                textView10.setText(seasonCardAdapterViewHolder.itemView.getResources().getStringArray(R.array.array_season_tips)
                        [seasonCardAdapterViewHolder.getAdapterPosition()]);
            }
            final HorizontalScrollView horizontalScrollView = (HorizontalScrollView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.smallAvatarContainer);
            if (horizontalScrollView != null) {
                // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws
                // IllegalArgumentException for a string it cannot parse.
                horizontalScrollView.setBackgroundColor(Color.parseColor(season.baseColor));
            }
            // Positions 7 and 10 show their two images in swapped order while the flag is set
            final boolean swapImages = MainActivity.dTypeCorrectionPending && (seasonCardAdapterViewHolder.getAdapterPosition() == 7 || seasonCardAdapterViewHolder.getAdapterPosition() == 10);
            // Example: with the flag set at position 7, primaryIndex is 1 and secondaryIndex 0, so
            // imageSeason shows entry 1 of imageSeasonList and imageSeason_2 shows entry 0. At
            // every other position, or with the flag clear, entry 0 goes to imageSeason.
            final int primaryIndex = (swapImages ? 1 : 0);
            final int secondaryIndex = (swapImages ? 0 : 1);
            final ImageView imageView = (ImageView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.imageSeason);
            if (imageView != null) {
                final Context context = seasonCardAdapterViewHolder.itemView.getContext();
                // imageSeasonList needs at least two entries, each a Number holding a drawable
                // resource id.
                seasonCardAdapterViewHolder.loadSeasonImage(context, ((Number)season.imageSeasonList.get(primaryIndex)).intValue(), imageView);
            }
            final ImageView imageView2 = (ImageView)seasonCardAdapterViewHolder.itemView.findViewById(R.id.imageSeason_2);
            if (imageView2 != null) {
                final Context context2 = seasonCardAdapterViewHolder.itemView.getContext();
                seasonCardAdapterViewHolder.loadSeasonImage(context2, ((Number)season.imageSeasonList.get(secondaryIndex)).intValue(), imageView2);
            }
            // Visibility follows only the static SeasonsFragment flags, never season.expanded.
            // Positions above 11 keep whatever visibility the view already has.
            switch (seasonCardAdapterViewHolder.getAdapterPosition()) {
                case 0: {
                    // A set flag shows the section; if the view lacks it, nothing changes.
                    if (SeasonsFragment.expandedSeason0) {
                        final LinearLayout linearLayout2 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // A clear flag hides the section with GONE, so it takes no space in the card.
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 1: {
                    if (SeasonsFragment.expandedSeason1) {
                        final LinearLayout linearLayout3 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout3 != null) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 2: {
                    if (SeasonsFragment.expandedSeason2) {
                        final LinearLayout linearLayout4 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout4 != null) {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 3: {
                    if (SeasonsFragment.expandedSeason3) {
                        final LinearLayout linearLayout5 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout5 != null) {
                            linearLayout5.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 4: {
                    if (SeasonsFragment.expandedSeason4) {
                        final LinearLayout linearLayout6 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout6 != null) {
                            linearLayout6.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 5: {
                    if (SeasonsFragment.expandedSeason5) {
                        final LinearLayout linearLayout7 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout7 != null) {
                            linearLayout7.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 6: {
                    if (SeasonsFragment.expandedSeason6) {
                        final LinearLayout linearLayout8 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout8 != null) {
                            linearLayout8.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 7: {
                    if (SeasonsFragment.expandedSeason7) {
                        final LinearLayout linearLayout9 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout9 != null) {
                            linearLayout9.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 8: {
                    if (SeasonsFragment.expandedSeason8) {
                        final LinearLayout linearLayout10 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout10 != null) {
                            linearLayout10.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 9: {
                    if (SeasonsFragment.expandedSeason9) {
                        final LinearLayout linearLayout11 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout11 != null) {
                            linearLayout11.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 10: {
                    if (SeasonsFragment.expandedSeason10) {
                        final LinearLayout linearLayout12 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout12 != null) {
                            linearLayout12.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
                case 11: {
                    if (SeasonsFragment.expandedSeason11) {
                        final LinearLayout linearLayout13 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                        if (linearLayout13 != null) {
                            linearLayout13.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    linearLayout = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutOptional);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                        break;
                    }
                    break;
                }
            }
            // Taps on the card's base area go to a dispatcher built with kind 5 and this bind's
            // holder and Season.
            final LinearLayout linearLayout14 = (LinearLayout)seasonCardAdapterViewHolder.itemView.findViewById(R.id.linearLayoutBase);
            if (linearLayout14 != null) {
                linearLayout14.setOnClickListener(new ResultClickDispatcher(5, seasonCardAdapterViewHolder, season));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int n) {
        View inflate;
        // Views reach the stack only from outside this method; an empty stack means none of the
        // queued inflations has been handed over yet, or all have been used.
        if (this.recycledViews.isEmpty()) {
            // Inflating against the parent without attaching lets the parent supply the layout
            // params.
            inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_season_list_item, parent, false);
        }
        else {
            inflate = this.recycledViews.pop();
            // A view inflated without a parent has no layout params, so it is given full width
            // (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
            inflate.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        }
        return new SeasonViewHolder(inflate);
    }
}
