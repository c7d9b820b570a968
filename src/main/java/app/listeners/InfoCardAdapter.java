/*
 * Builds the list of selected color cards, where only position 0, the info card, gets season
 * content. The season is read when each holder is created, and it selects rows of several string
 * arrays and two big images from CardRepository. onCreateViewHolder takes a card view preloaded by
 * AsyncLayoutInflater from recycledViews when one is ready, and otherwise inflates one on the
 * spot. onBindViewHolder sizes the title area and builds a season detail view. It wraps that view
 * in a CardView and places it in the optional container. In portrait the two images sit in a
 * ViewPager2 whose page is stored and restored through default SharedPreferences, and in landscape
 * they appear side by side.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import app.model.ColorCardSelected;
import app.model.ImagePage;
import data.CardRepository;

/**
 * Adapter for the selected color cards. Item views are inflated ahead of time
 * and kept on a stack for reuse.
 */
public final class InfoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; it starts as an empty list,
     * so the adapter shows nothing until callers fill or replace it and notify.
     */
    public List<ColorCardSelected> cards;
    /**
     * Builds the async inflater here and the synchronous inflater used in onCreateViewHolder.
     */
    public final Context context;
    /**
     * Inflates the card layout off the main thread and hands the finished view to a TaggedCallback
     * instead of returning it.
     */
    public final AsyncLayoutInflater cardInflater;
    /**
     * Filled by TaggedCallback kind 0 with views from cardInflater and emptied by
     * onCreateViewHolder.
     */
    public final Stack<View> recycledViews;

    /**
     * Only sets up state and sends one background inflation request; no card data is loaded here.
     */
    public InfoCardAdapter(Context context) {
        this.context = context;
        this.cards = new ArrayList<>();
        this.cardInflater = new AsyncLayoutInflater(context);
        this.recycledViews = new Stack<>();
        // preload views
        for (int i = 0; i < 1; i++) {
            // The loop requests exactly one view. Until its callback has pushed it,
            // onCreateViewHolder finds the stack empty and inflates directly.
            cardInflater.inflate(R.layout.layout_card_vector_selected_list_item, null, new TaggedCallback(0, this));
        }
    }

    @Override
    // reuses a preloaded card view or inflates a new one
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the single preload request, at most one holder gets a preloaded view; every other
        // holder is inflated on the spot.
        View V;

        // Inflating against parent without attaching gives the view layout params of the parent's
        // type.
        if (recycledViews.isEmpty()) {
            // This path serves every holder created before the preloaded view arrives and every
            // holder after that view has been taken.
            V = LayoutInflater.from(context).inflate(R.layout.layout_card_vector_selected_list_item, parent, false);

        } else {
            // pop removes the view from the stack, so one preloaded view is never handed to two
            // holders.
            V = recycledViews.pop();
            // A preloaded view was not inflated against parent, so it gets full width and
            // wrap-content height here.
            V.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
        }
        return new SeasonViewHolder(V);
    }


    /**
     * Holder of a selected card; remembers the shown season and the last page of its image pager.
     */
    public static final class SeasonViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used to index every season string array and CardRepository.getSeasons(), so those must
         * have an entry for this index.
         */
        public final int seasonIndex;
        /**
         * Taken from array_season_names at the same index as seasonIndex, and shown as the
         * subtitle for every position in onBindViewHolder.
         */
        public final String seasonName;
        /**
         * Registered on the info card's portrait image pager; it receives the item view and this
         * holder.
         */
        public SeasonPageListener pageListener;

        /**
         * Page opened when no index has been stored yet.
         */
        public static final int ZERO_VALUE = 0x0;

        /**
         * One fixed key shared by all holders, so every card's pager reopens on the same last
         * page.
         */
        public final String pagerIndexKey;

        /**
         * Loads a drawable resource into imageView through Glide, with plain RequestOptions set on
         * the request manager first.
         */
        public final void loadImage(Context context, int resource_id,
                                    ImageView imageView) {

            RequestManager requestManager = Glide.with(context);
            // Set before load, so the request built on the next call picks up these defaults.
            requestManager.applyDefaultRequestOptions(new RequestOptions());
            requestManager.load(resource_id)
                    .into(imageView);
        }


        /**
         * Creating a holder captures the current season, its name and a new page listener, so all
         * three stay fixed for the holder's lifetime.
         */
        public SeasonViewHolder(@NonNull View V) {
            super(V);
            // The season is read from MainActivity.appSeason when the holder is built. A later
            // change shows only in newly created holders.
            seasonIndex = new MainActivity().seasonIndex(MainActivity.appSeason);
            // array_season_names must have an entry at seasonIndex, or building the holder throws
            // ArrayIndexOutOfBoundsException.
            String[] seasonNames = V.getResources().getStringArray(R.array.array_season_names);
            // The index is computed again from the same MainActivity.appSeason, so the name
            // matches seasonIndex unless appSeason changes in between.
            String name = seasonNames[new MainActivity().seasonIndex(MainActivity.appSeason)];
            seasonName = name;
            // Read back in onBindViewHolder, with ZERO_VALUE as the fallback, to restore the
            // pager's page.
            pagerIndexKey = "brilliantseasons.seasonImageViewPager2DefaultIndex";
            // Receives this holder before the constructor returns; every final field is already
            // set at this point.
            pageListener = new SeasonPageListener(V, this);
        }
    }

    /**
     * Works in three stages: it sizes the title area for every card, builds the detail card only
     * at position 0, and then sets the subtitle and header click for all positions.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position) {
        // onCreateViewHolder always builds a SeasonViewHolder, so this holds for every bound
        // position.
        if (viewHolder instanceof final SeasonViewHolder holder) {
            // position is below cards.size() because getItemCount reports that size; the card is
            // kept for the header click set at the end.
            final ColorCardSelected card = cards.get(position);

            TextView textViewTitle = (TextView) holder.itemView.findViewById(R.id.textViewTitleSelectedCards);
            // Used without a null check just below, so the item layout must contain ll_titleArea.
            LinearLayout linearLayoutTitleArea = (LinearLayout) holder.itemView.findViewById(R.id.ll_titleArea);


            // title area spans the screen width minus 118dp
            int width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
            int densityDpi = holder.itemView.getResources().getDisplayMetrics().densityDpi;
            // The result is pixels, not dp. Example: 1080 px wide at 420 dpi gives a 420/160 =
            // 2.625 scale, 118 × 2.625 = 309.75, and 1080 − 309.75 = 770.25, cast to 770 px.
            int displayWidthDp = (int) ((float) width - ((float) densityDpi / DisplayMetrics.DENSITY_DEFAULT) * 118);

            // set linear layout horizontal width size
            linearLayoutTitleArea.getLayoutParams().width = displayWidthDp;
            // Changing the width field of the existing params does not trigger a new layout, so
            // requestLayout is needed for the new width to take effect.
            linearLayoutTitleArea.requestLayout();

            // getItemViewType returns the position, so type 0 is only the first item, the info
            // card.
            if (holder.getItemViewType() == 0) {

                // hide the [i] info button for infoCard
                ImageButton imageButtonInfo = (ImageButton) holder.itemView.findViewById(R.id.button_Info);
                // The layout may lack the info button, so it is hidden only when it is present.
                if (imageButtonInfo != null) {
                    imageButtonInfo.setVisibility(View.GONE);
                }
            }
            // Repeats the position-0 test; everything in this block builds the detail card for the
            // info card only.
            if (holder.getItemViewType() == 0) {// info card


                final Context context = ((holder.itemView)).getContext();
                View findViewById = holder.itemView.findViewById(R.id.card_image_0);

                ImageView holder_card_image0 = (ImageView) findViewById;
                // Loads the info card's avatar through Glide into card_image_0 of the item view.
                holder.loadImage(context,
                        (int) R.drawable.avatar_infocard,
                        holder_card_image0
                );
                textViewTitle.setText(R.string.card_ColorTypeInfo);

                // get layout reference for color type infos
                final LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
                // Inflated with no parent, so the root's XML layout params are dropped; new ones
                // are set further down.
                final View card01 = inflater.inflate(R.layout.layout_season_list_item_big,
                        null);

                // Any orientation other than landscape counts as portrait here, including an
                // undefined one.
                final boolean portrait = holder.itemView.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                // One image column in portrait and two in landscape; used as the divisor for image
                // sizes.
                final int pagerNumColumns = portrait ? 1 : 2;

                // season descriptions
                final int seasonIndex = holder.seasonIndex;
                // Each season array is indexed by seasonIndex and needs at least seasonIndex + 1
                // entries.
                TextView textViewHair = (TextView) card01.findViewById(R.id.textView_HairValue);
                // Each field is filled only when card01's layout has it, so a layout variant can
                // leave any of them out.
                if (textViewHair != null) {
                    // The string array is fetched from resources again on every bind; only the
                    // entry at seasonIndex is used.
                    textViewHair.setText(holder.itemView.getResources().getStringArray(R.array.array_season_hair)[seasonIndex]);
                }
                TextView textViewEyes = (TextView) card01.findViewById(R.id.textView_EyesValue);
                if (textViewEyes != null) {
                    textViewEyes.setText(holder.itemView.getResources().getStringArray(R.array.array_season_eyes)[seasonIndex]);
                }
                TextView textViewSkin = (TextView) card01.findViewById(R.id.textView_SkinValue);
                if (textViewSkin != null) {
                    textViewSkin.setText(holder.itemView.getResources().getStringArray(R.array.array_season_skin)[seasonIndex]);
                }
                TextView textViewBestColors = (TextView) card01.findViewById(R.id.textView_BestColorsValue);
                if (textViewBestColors != null) {
                    textViewBestColors.setText(holder.itemView.getResources().getStringArray(R.array.array_season_best_colors)[seasonIndex]);
                }
                TextView textViewJewelry = (TextView) card01.findViewById(R.id.textView_JewelryValue);
                if (textViewJewelry != null) {
                    textViewJewelry.setText(holder.itemView.getResources().getStringArray(R.array.array_season_jewelry)[seasonIndex]);
                }
                TextView textViewTips = (TextView) card01.findViewById(R.id.textView_TipsValue);
                if (textViewTips != null) {
                    textViewTips.setText(holder.itemView.getResources().getStringArray(R.array.array_season_tips)[seasonIndex]);
                }
                TextView hueTitle = (TextView) card01.findViewById(R.id.type_info_hue_title);
                if (hueTitle != null) {
                    String string = holder.itemView.getContext().getString(R.string.season_parameter_tone);
                    Locale locale = Locale.getDefault();
                    // Parameter titles are lowercased with the device's default locale.
                    hueTitle.setText(string.toLowerCase(locale));
                }
                TextView hueValue = (TextView) card01.findViewById(R.id.type_info_hue_value);
                if (hueValue != null) {
                    hueValue.setText(holder.itemView.getResources().getStringArray(R.array.array_season_tone_color)[seasonIndex]);
                }
                TextView lightnessTitle = (TextView) card01.findViewById(R.id.type_info_value_title);
                if (lightnessTitle != null) {
                    String string = holder.itemView.getContext().getString(R.string.season_parameter_lightness);
                    Locale locale = Locale.getDefault();
                    lightnessTitle.setText(string.toLowerCase(locale));
                }
                TextView lightnessValue = (TextView) card01.findViewById(R.id.type_info_value_value);
                if (lightnessValue != null) {
                    lightnessValue.setText(holder.itemView.getResources().getStringArray(R.array.array_season_lightness)[seasonIndex]);
                }
                TextView chromaTitle = (TextView) card01.findViewById(R.id.type_info_chroma_title);
                if (chromaTitle != null) {
                    String string = holder.itemView.getContext().getString(R.string.season_parameter_saturation);
                    Locale locale = Locale.getDefault();
                    chromaTitle.setText(string.toLowerCase(locale));
                }
                TextView chromaValue = (TextView) card01.findViewById(R.id.type_info_chroma_value);
                if (chromaValue != null) {
                    chromaValue.setText(holder.itemView.getResources().getStringArray(R.array.array_season_saturation)[seasonIndex]);
                }

                // narrow screens: squeeze the parameter texts
                if (MainActivity.screenWidth <= 480) {
                    // When MainActivity.screenWidth is 480 or less, the six parameter texts are
                    // squeezed horizontally to 80 %.
                    if (hueTitle != null) {
                        hueTitle.setTextScaleX(0.8f);
                    }
                    if (hueValue != null) {
                        hueValue.setTextScaleX(0.8f);
                    }
                    if (lightnessTitle != null) {
                        lightnessTitle.setTextScaleX(0.8f);
                    }
                    if (lightnessValue != null) {
                        lightnessValue.setTextScaleX(0.8f);
                    }
                    if (chromaTitle != null) {
                        chromaTitle.setTextScaleX(0.8f);
                    }
                    if (chromaValue != null) {
                        chromaValue.setTextScaleX(0.8f);
                    }
                }

                boolean altDType = false;
                // altDType copies MainActivity.dTypeCorrectionPending as it stands at bind time; a
                // later change shows only on the next bind.
                if (MainActivity.dTypeCorrectionPending) {
                    altDType = true;
                }

                final int viewPagerWidth;

                // Example: width 1080 gives 1050. Portrait yields 1050 × 700, and landscape yields
                // 525 × 350 per image, since (int)(1050 × 0.66667 / 2) = 350.
                viewPagerWidth = width - 30;


                // 0 and 1 index the season's imageBig list. Each index is used exactly once in
                // every branch, so both images always appear and only their order changes.
                int firstImageSource, secondImageSource;
                if (altDType) {
                    // While a dType correction is pending, seasons 7 and 10 show their second big
                    // image first; all others keep the order 0, 1.
                    if (holder.seasonIndex == 7 || holder.seasonIndex == 10) {
                        firstImageSource = 1;

                        secondImageSource = 0;
                    } else {
                        firstImageSource = 0;
                        secondImageSource = 1;
                    }

                } else {
                    firstImageSource = 0;
                    secondImageSource = 1;
                }


                // Landscape shows both images side by side. The pager, page restore and flip
                // button exist only in portrait.
                if (holder.itemView.getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {

                    /* display two images for landscape mode */
                    ImageView imageViewSeasonBig_1 = (ImageView) card01.findViewById(R.id.imageSeasonBig);
                    // In this branch pagerNumColumns is 2, so each image takes half of
                    // viewPagerWidth, and two of them fit side by side at 3:2.
                    if (imageViewSeasonBig_1 != null) {
                        imageViewSeasonBig_1.getLayoutParams().width =
                                (viewPagerWidth) / pagerNumColumns;
                        imageViewSeasonBig_1.getLayoutParams().height =
                                (int) (viewPagerWidth * 0.66667 / pagerNumColumns);               // 3:2 ratio

                        imageViewSeasonBig_1.requestLayout();
                        final Context context2 = ((holder.itemView)).getContext();
                        // imageBig of the season must hold at least two entries, since indices 0
                        // and 1 are both read.
                        holder.loadImage(context2,
                                CardRepository.getSeasons().get(holder.seasonIndex).imageBig.get(firstImageSource),
                                imageViewSeasonBig_1
                        );
                    }


                    // Sized exactly like the first image so the pair lines up in one row.
                    ImageView imageViewSeasonBig_2 = (ImageView) card01.findViewById(R.id.imageSeasonBig_2);
                    if (imageViewSeasonBig_2 != null) {
                        imageViewSeasonBig_2.getLayoutParams().width =
                                (viewPagerWidth) / pagerNumColumns;
                        imageViewSeasonBig_2.getLayoutParams().height =
                                (int) (viewPagerWidth * 0.66667 / pagerNumColumns);               // 3:2 ratio

                        imageViewSeasonBig_2.requestLayout();
                        final Context context2 = ((holder.itemView)).getContext();
                        holder.loadImage(context2,
                                CardRepository.getSeasons().get(holder.seasonIndex).imageBig.get(secondImageSource),
                                imageViewSeasonBig_2
                        );
                    }

                } else {


                    // In portrait pagerNumColumns is 1, so the pager takes the full
                    // viewPagerWidth, with two thirds of it as height.
                    ViewPager2 viewPager2_seasonBig = (ViewPager2) card01.findViewById(R.id.viewPager2_SeasonBig);
                    if (viewPager2_seasonBig != null) {

                        viewPager2_seasonBig.getLayoutParams().width =
                                (viewPagerWidth) / pagerNumColumns;

                        viewPager2_seasonBig.getLayoutParams().height =
                                (int) (viewPagerWidth * 0.66667 / pagerNumColumns);               // 3:2 ratio

                        viewPager2_seasonBig.requestLayout();

                        // A new page list and adapter are built on every bind, so the pages always
                        // follow the current firstImageSource order.
                        final List<ImagePage> pages = new ArrayList<>();

                        // The pager always has exactly two pages, matching the two-way flip of
                        // PagerFlipListener.
                        pages.add(new ImagePage(CardRepository.getSeasons().get(holder.seasonIndex).imageBig.get(firstImageSource))
                        );


                        // secondImageSource differs from firstImageSource in every branch above,
                        // so the two pages never show the same entry.
                        pages.add(new ImagePage(CardRepository.getSeasons().get(holder.seasonIndex).imageBig.get(secondImageSource))
                        );

                        final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pages);
                        // card01 is inflated fresh on every bind, so this pager never carries an
                        // adapter from an earlier bind.
                        viewPager2_seasonBig.setAdapter(
                                pagerAdapter
                        );

                        // MarginPageTransformer puts 20 px of space between neighbouring pages
                        // while the user swipes.
                        viewPager2_seasonBig.setPageTransformer(new MarginPageTransformer(20));
                        // The holder's listener stores each selected page under pagerIndexKey.
                        viewPager2_seasonBig.registerOnPageChangeCallback(holder.pageListener);
                        // reopen on the page the user saw last
                        viewPager2_seasonBig.setCurrentItem(PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext()).getInt(holder.pagerIndexKey, SeasonViewHolder.ZERO_VALUE), false);

                        ImageView flipButton = (ImageView) card01.findViewById(R.id.flipButton);
                        // Only the portrait path gets here; in landscape the flip button, if the
                        // layout has one, gets no listener.
                        if (flipButton != null) {
                            flipButton.setOnClickListener(
                                    new PagerFlipListener(viewPager2_seasonBig, 0)
                            );
                        }
                    }
                }

                // card01 was inflated without a parent and so has no layout params. These give it
                // full width, content height and zero margins, leaving the spacing to the CardView
                // wrapper.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                layoutParams2.leftMargin = 0;
                layoutParams2.topMargin = 0;
                layoutParams2.rightMargin = 0;
                layoutParams2.bottomMargin = 0;
                card01.setLayoutParams(layoutParams2);


                final View itemView = holder.itemView;
                // card01 is the only card in the list.
                final Iterable<View> cardViews = CardRepository.toIterable(new View[]{
                        card01,
                });

                // The container is cleared first so a rebind of the same holder does not stack
                // another copy of the card.
                for (final View cardView : cardViews) {

                    // Clearing runs in its own loop before the adding loop, so with several cards
                    // no card added earlier is removed by a later pass.
                    LinearLayout viewGroup = (LinearLayout) itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    if (viewGroup != null)
                        viewGroup.removeAllViews();
                }
                for (final View cardView : cardViews) {
                    // Same container as the one just cleared; with one card, it ends with exactly
                    // one CardView.
                    LinearLayout viewGroup2 = (LinearLayout) itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    if (viewGroup2 != null) {
                        // A new wrapper is built on every bind; the clearing above removes the
                        // previous wrapper and its card.
                        final CardView cardWrapper = new CardView(itemView.getContext(), null);
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        // Wrapper margins, radius and elevation are raw pixel values, not scaled
                        // by density.
                        layoutParams.leftMargin = 15;
                        layoutParams.topMargin = 15;
                        layoutParams.rightMargin = 15;
                        layoutParams.bottomMargin = 15;
                        cardWrapper.setLayoutParams(layoutParams);
                        cardWrapper.setRadius(20.0f);
                        cardWrapper.setCardElevation(10.0f);
                        // addView needs a view without a parent; card01 is freshly inflated with
                        // no parent on every bind, so the add succeeds.
                        cardWrapper.addView(cardView);
                        viewGroup2.addView(cardWrapper);
                    }
                }
            }

            // This part runs for every position, not only the info card. The layout must contain
            // both containers and the subtitle, or setVisibility and setText throw
            // NullPointerException.
            LinearLayout baseCardLayout = (LinearLayout) holder.itemView.findViewById(R.id.linearLayoutBaseSelectedCards);

            LinearLayout optionalCardlayout = (LinearLayout) holder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);

            // Made visible on every bind whatever the layout's initial visibility, though only
            // position 0 adds a card to it here.
            optionalCardlayout.setVisibility(View.VISIBLE);

            TextView textViewSubtitle = (TextView) holder.itemView.findViewById(R.id.textViewSeasonSelectedCards);

            // Shows the season captured when the holder was created, not the one current at bind
            // time.
            textViewSubtitle.setText(holder.seasonName);


            // The header click receives this holder and the card at this position.
            baseCardLayout.setOnClickListener(
                    new ResultClickDispatcher(1, holder, card)
            );

        }

    }


    @Override
    public int getItemCount() {
        // The info card is position 0 of this same list, so an empty list shows no info card
        // either.
        return cards.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes when earlier items are inserted or
        // removed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are never reused across positions. Only
        // position 0 builds the info card.
        return position;
    }
}
