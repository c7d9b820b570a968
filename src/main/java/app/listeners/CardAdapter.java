/*
 * Builds a RecyclerView list of expandable color-card sections for the current season, with each
 * adapter position tied to one fixed section: base palette, trend, color map, combinations,
 * neutrals and favorites. onCreateViewHolder hands out list-item views, taking them from a small
 * pool that the constructor starts filling asynchronously, and each CardViewHolder records the
 * season index and palettes when it is built. On bind, the adapter inflates the section's card
 * layouts and sizes their fields from MainActivity.screenWidth. It then paints each field from the
 * season palette or the favorites list and wraps every card in a CardView inside the item's
 * optional layout. Premium flags read from MainActivity decide how many fields show color.
 * Expansion state is shared through static flags on CardsFragment: bind reads them to show or hide
 * the optional layout, and toggleExpanded flips one and writes all six to the default
 * SharedPreferences.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.brilliantseasons2.ColorPageActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;

import data.CardRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import app.model.ColorCardSelected;
import app.model.ColorCodes;
import app.model.Season;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when onCreateViewHolder must inflate a list item on the
     * spot because the pool is empty.
     */
    public final Context context;
    /**
     * LIFO pool of ready list-item views; onCreateViewHolder pops one whenever the stack is
     * non-empty, so an empty stack only costs a synchronous inflate.
     */
    public final Stack<View> recycledViews;
    /**
     * Its size is the item count, and the entry at the bound position is passed to the More button
     * and title-area listeners; it starts empty, so the list shows nothing until it is filled or
     * replaced.
     */
    public List<ColorCardSelected> cards;
    /**
     * Inflates off the main thread and delivers each finished view to its callback on the main
     * thread.
     */
    public final AsyncLayoutInflater fc;

    public CardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();
        fc = new AsyncLayoutInflater(context);
        recycledViews = new Stack<>();// Precreate views
        final int numViewsToPrecreate = 5;
        for (int i = 0; i < numViewsToPrecreate; i++) {
            // Five inflations are queued with a null parent; they finish after the constructor
            // returns, so the first onCreateViewHolder calls may find the pool still empty and
            // inflate synchronously instead.
            fc.inflate(R.layout.layout_card_vector_selected_list_item, null, new TaggedCallback(2, this));
        }
    }

    @Override
    public final int getItemCount() {
        return cards.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the ColorCardSelected
        // held in it.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView only hands a holder back to
        // the position it was built for; the child-count guards in onBindViewHolder rely on this,
        // because a rebound holder already carries its own section's cards.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CardViewHolder, so this early return is a type guard
        // before the cast.
        if (!(holder instanceof CardViewHolder)) {
            return;
        } else {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            ColorCardSelected card = cards.get(position);
            // The title text is set per section inside the switch below; the favorites section
            // sets its own string like the rest.
            TextView v = viewHolder.itemView.findViewById(R.id.textViewTitleSelectedCards);// Title view
            LinearLayout ll = viewHolder.itemView.findViewById(R.id.ll_titleArea);
            int displayWidth = viewHolder.itemView.getResources().getDisplayMetrics().widthPixels;
            int displayDpi = viewHolder.itemView.getResources().getDisplayMetrics().densityDpi;
            // Shrinks the title area to the display width minus 118 dp converted to pixels; for
            // example, a 1080 px wide screen at 480 dpi gives 480 / 160 = 3, then 3 * 118 = 354,
            // so the width becomes 726 px.
            ll.getLayoutParams().width = (int) (displayWidth - ((float) displayDpi / DisplayMetrics.DENSITY_DEFAULT) * (48 + 48 + 22 /* 118 */));
            // The width was changed on the existing params object rather than through
            // setLayoutParams, so a layout pass has to be requested explicitly.
            ll.requestLayout();
            ImageButton buttonInfo = viewHolder.itemView.findViewById(R.id.button_Info);
            if (buttonInfo != null) {
                // Both header buttons are looked up by id and skipped when the inflated item lacks
                // them, so a layout without them still binds.
                buttonInfo.setOnClickListener(new CardInfoClickListener(viewHolder, 0));
            }
            ImageButton buttonMore = viewHolder.itemView.findViewById(R.id.button_ContextMenu);// more button
            if (buttonMore != null) {
                buttonMore.setOnClickListener(new CardActionListener(0, viewHolder, card));
                buttonMore.setVisibility(View.VISIBLE);
            }
            // The section is chosen by adapter position, not by the card's contents: 0 base, 1
            // trend, 2 color map, 3 combinations, 4 neutrals, 5 favorites; any other position
            // builds no cards but still gets the header text, visibility and title-area click set
            // after this switch.
            switch (viewHolder.getAdapterPosition()) {
                case 0: {// Base palette
                    ((ImageView) viewHolder.itemView.findViewById(R.id.card_image_0)).setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).baseCardIcon);// Card icon
                    // The base section has no child-count guard, so each bind of position 0
                    // inflates and attaches its two cards again; addCards clears the old ones
                    // first.
                    v.setText(R.string.card_Base_Palette);
                    // Cards are inflated with a null parent, so the layout's root params are
                    // dropped; cardLayoutParams supplies new ones before the cards are attached.
                    View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);// Create card
                    View card02 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);

                    viewHolder.resizeCardTitles(CardRepository.toArrayList(card01, card02));

                    // Rows are listed card by card, top row first, so collectFields numbers every
                    // field of card01 before those of card02, and that running number indexes
                    // basePaletteColors.
                    ArrayList<TableRow> rows = CardRepository.toArrayList(
                            (TableRow) card01.findViewById(R.id.tableRow_01B), (TableRow) card01.findViewById(R.id.tableRow_02B),
                            (TableRow) card02.findViewById(R.id.tableRow_01B), (TableRow) card02.findViewById(R.id.tableRow_02B));

                    int i = 0;
                    // The base palette list must hold at least as many colors as the four rows
                    // have children, or get(i) throws on the first field past its end.
                    for (View color : viewHolder.collectFields(rows)) {
                        CardViewHolder.resizeBaseField(color);
                        color.setBackground(viewHolder.colorDrawable(viewHolder.palettes.get(viewHolder.seasonCode).basePaletteColors.get(i)));
                        color.setContentDescription("Base color field " + i);
                        // Type 0 is passed here, 1 for the color map and 2 for neutrals, together
                        // with the field's running index.
                        color.setOnClickListener(new ColorPageOpenListener(viewHolder, i, 0));
                        i++;
                    }

                    // Each card gets its own params object, because cardLayoutParams builds a new
                    // one on every call.
                    card01.setLayoutParams(viewHolder.cardLayoutParams());
                    card02.setLayoutParams(viewHolder.cardLayoutParams());

                    ArrayList<View> cardList = CardRepository.toArrayList(card01, card02);
                    // The season name is looked up with the holder's seasonCode, so the array must
                    // have an entry at that index.
                    CardViewHolder.setCardTitles(cardList,
                            viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)[viewHolder.seasonCode], R.string.card_Base_Palette);
                    viewHolder.addCards(viewHolder.itemView, CardRepository.toArrayList(card01, card02));// Add cards
                    break;
                }

                case 1: {// Trend palette
                    LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    // Building only when the optional layout has no children lets a rebind of this
                    // position keep the card it already shows instead of inflating a new one.
                    if (linearLayout != null && linearLayout.getChildCount() == 0) {
                        ImageView imageView = viewHolder.itemView.findViewById(R.id.card_image_0);
                        if (imageView != null) {
                            imageView.setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).baseCardIcon);// Card icon
                        }
                        v.setText(R.string.card_Trend);
                        View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);// Create card

                        viewHolder.resizeCardTitles(CardRepository.toArrayList(card01));

                        ArrayList<TableRow> rows = CardRepository.toArrayList(
                                (TableRow) card01.findViewById(R.id.tableRow_01B), (TableRow) card01.findViewById(R.id.tableRow_02B));
                        int i = 0;
                        for (View trendItem : viewHolder.collectFields(rows)) {
                            CardViewHolder.resizeBaseField(trendItem);
                            trendItem.setBackground(viewHolder.colorDrawable(viewHolder.palettes.get(viewHolder.seasonCode).trendPaletteColors.get(i)));
                            trendItem.setContentDescription("Trend color field " + i);
                            // Trend fields get a RadioToggleListener with their index and the
                            // constant 3 instead of a color-page listener.
                            trendItem.setOnClickListener(new RadioToggleListener(i, 3, viewHolder));
                            i++;
                        }

                        card01.setLayoutParams(viewHolder.cardLayoutParams());

                        ArrayList<View> cardList = CardRepository.toArrayList(card01);
                        CardViewHolder.setCardTitles(cardList,
                                viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)[viewHolder.seasonCode], R.string.card_color_trend);
                        viewHolder.addCards(viewHolder.itemView, CardRepository.toArrayList(card01));// Add cards
                    }
                    break;
                }

                // The icon is set before the guard, so it is refreshed on every bind even when the
                // cards are kept.
                case 2: {// Color map
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.card_image_0);
                    if (imageView != null) {
                        imageView.setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).colorMapCardIcon);// Card icon
                    }
                    LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    if (linearLayout != null && linearLayout.getChildCount() == 0) {
                        v.setText(R.string.card_Color_Map);
                        // The color map uses four cards of the map layout, which has both single
                        // fields and half-width cells.
                        View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_map_vector, null);// Create cards
                        View card02 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_map_vector, null);
                        View card03 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_map_vector, null);
                        View card04 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_map_vector, null);

                        viewHolder.resizeCardTitles(CardRepository.toArrayList(card01, card02, card03, card04));
                        // Each map card is sized before its fields are collected, since
                        // resizeMapFields looks them up by id inside the card.
                        CardViewHolder.resizeMapFields(card01);
                        CardViewHolder.resizeMapFields(card02);
                        CardViewHolder.resizeMapFields(card03);
                        CardViewHolder.resizeMapFields(card04);

                        // Sixteen rows, four per card, in card order; collectMapFields walks them
                        // in this order, so index i runs through all of card01's fields first.
                        ArrayList<TableRow> rows = CardRepository.toArrayList(
                                (TableRow) card01.findViewById(R.id.tableRow_01M), (TableRow) card01.findViewById(R.id.tableRow_02M),
                                (TableRow) card01.findViewById(R.id.tableRow_03M), (TableRow) card01.findViewById(R.id.tableRow_04M),
                                (TableRow) card02.findViewById(R.id.tableRow_01M), (TableRow) card02.findViewById(R.id.tableRow_02M),
                                (TableRow) card02.findViewById(R.id.tableRow_03M), (TableRow) card02.findViewById(R.id.tableRow_04M),
                                (TableRow) card03.findViewById(R.id.tableRow_01M), (TableRow) card03.findViewById(R.id.tableRow_02M),
                                (TableRow) card03.findViewById(R.id.tableRow_03M), (TableRow) card03.findViewById(R.id.tableRow_04M),
                                (TableRow) card04.findViewById(R.id.tableRow_01M), (TableRow) card04.findViewById(R.id.tableRow_02M),
                                (TableRow) card04.findViewById(R.id.tableRow_03M), (TableRow) card04.findViewById(R.id.tableRow_04M));

                        int i = 0;
                        // collectMapFields splits each half-width cell into its two fields, so i
                        // counts single fields, not table cells.
                        for (View byIndex : CardViewHolder.collectMapFields(rows)) {
                            // This section checks hasOutfitPurchase on MainActivity, while the
                            // combinations and neutrals sections check SharedState.isPremium().
                            if (MainActivity.hasOutfitPurchase) {// if premium
                                byIndex.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getColorMapColors().get(i)));
                                byIndex.setContentDescription("Map color field " + i);
                                byIndex.setOnClickListener(new ColorPageOpenListener(viewHolder, i, 1));
                            } else {
                                // Without premium, only the indices listed below get their map
                                // color, in runs of three (0–2, 10–12, 27–29, 37–39, 80–82, 90–92,
                                // 107–109, 117–119); every other field keeps the background from
                                // its layout and gets no click listener.
                                byIndex.setForeground(null);
                                // Without premium only these fields show their color
                                switch (i) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 37:
                                    case 38:
                                    case 39:
                                    case 80:
                                    case 81:
                                    case 82:
                                    case 90:
                                    case 91:
                                    case 92:
                                    case 107:
                                    case 108:
                                    case 109:
                                    case 117:
                                    case 118:
                                    case 119:
                                        byIndex.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getColorMapColors().get(i)));
                                        break;
                                    default:
                                        break;
                                }
                                // Each non-premium field sets the same kind of listener on the
                                // whole optional layout, so the last one set wins, and a tap
                                // anywhere on the cards goes to PremiumClickListener with argument
                                // 0.
                                View v1 = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                                if (v1 != null) {
                                    v1.setOnClickListener(new PremiumClickListener(viewHolder, 0));
                                }
                            }
                            i++;
                        }

                        card01.setLayoutParams(viewHolder.cardLayoutParams());
                        card02.setLayoutParams(viewHolder.cardLayoutParams());
                        card03.setLayoutParams(viewHolder.cardLayoutParams());
                        card04.setLayoutParams(viewHolder.cardLayoutParams());

                        ArrayList<View> cardList = CardRepository.toArrayList(card01, card02, card03, card04);
                        CardViewHolder.setCardTitles(cardList,
                                viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)[viewHolder.seasonCode], R.string.card_Color_Map);
                        viewHolder.addCards(viewHolder.itemView, CardRepository.toArrayList(card01, card02, card03, card04));// Add cards
                    }
                    break;
                }

                case 3: {// Combinations
                    ImageView imageView = viewHolder.itemView.findViewById(R.id.card_image_0);
                    if (imageView != null) {
                        imageView.setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).combinationCardIcon);// Card icon
                    }
                    LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    if (linearLayout != null && linearLayout.getChildCount() == 0) {
                        v.setText(R.string.card_Combinations);
                        // Two combination cards with four rows each give the eight rows that
                        // collectCombinationFields requires.
                        View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_comb_vector, null);// Create cards
                        View card02 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_comb_vector, null);

                        viewHolder.resizeCardTitles(CardRepository.toArrayList(card01, card02));
                        CardViewHolder.resizeCombinationFields(card01);
                        CardViewHolder.resizeCombinationFields(card02);

                        ArrayList<TableRow> rows = CardRepository.toArrayList(
                                (TableRow) card01.findViewById(R.id.tableRow_01C), (TableRow) card01.findViewById(R.id.tableRow_02C),
                                (TableRow) card01.findViewById(R.id.tableRow_03C), (TableRow) card01.findViewById(R.id.tableRow_04C),
                                (TableRow) card02.findViewById(R.id.tableRow_01C), (TableRow) card02.findViewById(R.id.tableRow_02C),
                                (TableRow) card02.findViewById(R.id.tableRow_03C), (TableRow) card02.findViewById(R.id.tableRow_04C));

                        // The fields come back interleaved in pairs of rows, column by column, so
                        // index i follows that zigzag order rather than reading row by row.
                        ArrayList<View> fieldList = CardViewHolder.collectCombinationFields(rows);

                        // IntRange is inclusive, so 23 yields the 24 indices 0 through 23.
                        final int lastColorCount = 23;
                        List allIndices = CollectionsKt.toList(new IntRange(0, lastColorCount));
                        // Joining two copies of 0..23 and sorting gives 48 entries with each index
                        // twice: [0, 0, 1, 1, …, 23, 23]; every combination field's listener gets
                        // this same list.
                        List otherIndices = CollectionsKt.sorted(CollectionsKt.plus(CollectionsKt.toList(new IntRange(0, lastColorCount)), allIndices));
                        int i = 0;
                        for (View item : fieldList) {
                            // With premium, every field gets its color, a description and a
                            // QuizCheckBoxListener built with its index.
                            if (MainActivity.SharedState.isPremium()) {
                                item.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getCombinationColors().get(i)));
                                item.setContentDescription("Combinations color field " + i);
                                item.setOnClickListener(new QuizCheckBoxListener(viewHolder, otherIndices, i));
                            } else {
                                // For non-premium users: show only colors 0-3 and 20-23
                                item.setForeground(null); // Remove any foreground mask
                                // Without premium, only fields 0–3 and 20–23 get their combination
                                // color; the other sixteen keep their layout background.
                                switch (i) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                        item.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getCombinationColors().get(i)));
                                        break;

                                    default:
                                        break;// For all other colors, keep them unchanged
                                }

                                // As in the color map, the whole optional layout takes a
                                // PremiumClickListener, here with argument 1.
                                View v1 = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                                if (v1 != null) {
                                    v1.setOnClickListener(new PremiumClickListener(viewHolder, 1));
                                }
                            }
                            i++;
                        }

                        card01.setLayoutParams(viewHolder.cardLayoutParams());
                        card02.setLayoutParams(viewHolder.cardLayoutParams());

                        ArrayList<View> cardList = CardRepository.toArrayList(card01, card02);
                        CardViewHolder.setCardTitles(cardList,
                                viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)[viewHolder.seasonCode], R.string.card_Combinations);
                        viewHolder.addCards(viewHolder.itemView, CardRepository.toArrayList(card01, card02));
                    }
                    break;
                }

                case 4: {// Neutrals
                    LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    // Unlike the color map and combinations, neutrals set the icon inside the
                    // guard, so a kept card keeps the icon it already had.
                    if (linearLayout != null && linearLayout.getChildCount() == 0) {
                        ImageView imageView = viewHolder.itemView.findViewById(R.id.card_image_0);
                        if (imageView != null) {
                            imageView.setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).getNeutralsCardIcon());// Card icon
                        }
                        v.setText(R.string.card_Neutrals);
                        View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);// Create card

                        viewHolder.resizeCardTitles(CardRepository.toArrayList(card01));
                        ArrayList<TableRow> rows = CardRepository.toArrayList(
                                (TableRow) card01.findViewById(R.id.tableRow_01B), (TableRow) card01.findViewById(R.id.tableRow_02B));

                        int i = 0;
                        // One base-layout card with two rows, numbered row by row through
                        // collectFields.
                        for (View neutralItem : viewHolder.collectFields(rows)) {
                            CardViewHolder.resizeBaseField(neutralItem);

                            if (MainActivity.SharedState.isPremium()) {
                                // The neutral palette must have at least as many entries as the
                                // card has fields when premium is on.
                                neutralItem.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getNeutralPaletteColors().get(i)));
                                neutralItem.setContentDescription("Neutral color field " + i);
                                neutralItem.setOnClickListener(new ColorPageOpenListener(viewHolder, i, 2));
                            } else {
                                neutralItem.setForeground(null);// Remove any foreground mask
                                // Without premium, only field 0 and field 11 are painted; the rest
                                // keep their layout background.
                                if (i == 0 || i == 11) {// Only two colors without premium
                                    neutralItem.setBackground(viewHolder.colorDrawable((String) viewHolder.palettes.get(viewHolder.seasonCode).getNeutralPaletteColors().get(i)));
                                }
                                View v1 = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                                if (v1 != null) {
                                    // The premium prompt for neutrals passes argument 2 to
                                    // PremiumClickListener.
                                    v1.setOnClickListener(new PremiumClickListener(viewHolder, 2));
                                }
                            }
                            i++;
                        }

                        card01.setLayoutParams(viewHolder.cardLayoutParams());

                        ArrayList<View> cardList = CardRepository.toArrayList(card01);
                        CardViewHolder.setCardTitles(cardList,
                                viewHolder.itemView.getResources().getStringArray(R.array.array_season_names)[viewHolder.seasonCode], R.string.card_Neutrals);
                        viewHolder.addCards(viewHolder.itemView, CardRepository.toArrayList(card01));// Add card
                    }
                    break;
                }

                case 5: {// Favorites
                    LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                    if (linearLayout != null && linearLayout.getChildCount() == 0) {
                        ((ImageView) viewHolder.itemView.findViewById(R.id.card_image_0)).setImageResource(((Season) CardRepository.getSeasons().get(viewHolder.seasonCode)).baseCardIcon);// Card icon

                        v.setText(R.string.card_Favorites);
                        // All four favorite cards are always inflated and filled, but only those
                        // needed for the current favorites count are attached further down.
                        View card01 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);// Create cards
                        View card02 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);
                        View card03 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);
                        View card04 = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_card_base_vector, null);

                        viewHolder.resizeCardTitles(CardRepository.toArrayList(card01, card02, card03, card04));

                        // Last selectable index, depending on how many favorites exist
                        Ref.IntRef lastIndex = new Ref.IntRef();
                        // The favorites list is read several times during this bind, so its size
                        // must not change in between for the painted fields and attached cards to
                        // agree.
                        int size = ((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).size();
                        // Maps the favorites count to the last selectable index: 0 to 12 gives 11,
                        // 13 to 24 gives 23, 25 to 36 gives 35, 37 to 48 gives 47; a size of 49 or
                        // more matches no branch and leaves the IntRef at its default of 0.
                        if (size >= 0 && size < 13) {
                            lastIndex.element = 11;
                        } else if (13 <= size && size < 25) {
                            lastIndex.element = 23;
                        } else if (25 <= size && size < 37) {
                            lastIndex.element = 35;
                        } else if (37 <= size && size < 49) {
                            lastIndex.element = 47;
                        }

                        ArrayList<TableRow> rows = CardRepository.toArrayList(
                                (TableRow) card01.findViewById(R.id.tableRow_01B), (TableRow) card01.findViewById(R.id.tableRow_02B),
                                (TableRow) card02.findViewById(R.id.tableRow_01B), (TableRow) card02.findViewById(R.id.tableRow_02B),
                                (TableRow) card03.findViewById(R.id.tableRow_01B), (TableRow) card03.findViewById(R.id.tableRow_02B),
                                (TableRow) card04.findViewById(R.id.tableRow_01B), (TableRow) card04.findViewById(R.id.tableRow_02B));

                        int i = 0;
                        // Fields are numbered across all four cards, so index i lines up with
                        // position i of the favorites list.
                        for (View field : viewHolder.collectFields(rows)) {
                            CardViewHolder.resizeBaseField(field);

                            // Fields past the end of the favorites list get a light gray fill and
                            // an "(Empty)" description, so the unused tail of each card still
                            // renders.
                            if (((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).size() > i) {
                                field.setBackground(viewHolder.colorDrawable(((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).get(i)));
                                field.setContentDescription("Favorites color field " + i);
                            } else {
                                field.setBackground(viewHolder.colorDrawable("#E6E6E6"));
                                field.setContentDescription("Favorites color field " + i + " (Empty)");
                            }

                            // Every field shares the same lastIndex IntRef together with its own
                            // index and the constant 0; the IntRef is created once per build and
                            // not updated afterwards.
                            field.setOnClickListener(new ColorSelectListener(viewHolder, lastIndex, i, 0));
                            i++;
                        }

                        // card01 is always attached, even with no favorites, so the section never
                        // appears without a card.
                        card01.setLayoutParams(viewHolder.cardLayoutParams());
                        // Titles here are set directly with the favorites strings instead of
                        // through setCardTitles, so the season line shows the favorites title
                        // rather than a season name.
                        TextView seasonTitle = card01.findViewById(R.id.textView_CardTitleSeason);
                        if (seasonTitle != null) {
                            seasonTitle.setText(R.string.card_Favorites_Title);
                        }
                        TextView typeTitle = card01.findViewById(R.id.textView_CardTitleType);
                        if (typeTitle != null) {
                            typeTitle.setText(R.string.card_Favorites);
                        }
                        ArrayList<View> cardList = CardRepository.toArrayList(card01);
                        // Each extra card is attached only past its threshold; with 30 favorites,
                        // 30 > 12 and 30 > 24 hold but 30 > 36 does not, so three cards are shown.
                        if (((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).size() > 12) {
                            card02.setLayoutParams(viewHolder.cardLayoutParams());
                            seasonTitle = card02.findViewById(R.id.textView_CardTitleSeason);
                            if (seasonTitle != null) {
                                seasonTitle.setText(R.string.card_Favorites_Title);
                            }
                            typeTitle = card02.findViewById(R.id.textView_CardTitleType);
                            if (typeTitle != null) {
                                typeTitle.setText(R.string.card_Favorites);
                            }
                            cardList.add(card02);
                        }
                        if (((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).size() > 24) {
                            card03.setLayoutParams(viewHolder.cardLayoutParams());
                            seasonTitle = card03.findViewById(R.id.textView_CardTitleSeason);
                            if (seasonTitle != null) {
                                seasonTitle.setText(R.string.card_Favorites_Title);
                            }
                            typeTitle = card03.findViewById(R.id.textView_CardTitleType);
                            if (typeTitle != null) {
                                typeTitle.setText(R.string.card_Favorites);
                            }
                            cardList.add(card03);
                        }
                        if (((ArrayList<String>) MainActivity.SharedState.getFavoriteColors()).size() > 36) {
                            card04.setLayoutParams(viewHolder.cardLayoutParams());
                            seasonTitle = card04.findViewById(R.id.textView_CardTitleSeason);
                            if (seasonTitle != null) {
                                seasonTitle.setText(R.string.card_Favorites_Title);
                            }
                            typeTitle = card04.findViewById(R.id.textView_CardTitleType);
                            if (typeTitle != null) {
                                typeTitle.setText(R.string.card_Favorites);
                            }
                            cardList.add(card04);
                        }
                        // Only the cards collected in cardList are wrapped and added; the others
                        // are discarded along with their listeners.
                        viewHolder.addCards(viewHolder.itemView, cardList);// Add cards to layout
                    }
                    break;
                }
                default:
                    break;
            }
            // The header and visibility settings after the switch apply to every position,
            // including those whose cards were kept from an earlier bind.
            View baseLayout = viewHolder.itemView.findViewById(R.id.linearLayoutBaseSelectedCards);
            View v1 = viewHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
            TextView textViewSeasonName = viewHolder.itemView.findViewById(R.id.textViewSeasonSelectedCards);
            // The favorites section shows its own title in the season slot, and every other
            // position shows the holder's seasonName.
            if (viewHolder.getAdapterPosition() != 5) {
                textViewSeasonName.setText(viewHolder.seasonName);
            } else {
                textViewSeasonName.setText(R.string.card_Favorites_Title);
            }
            // Visibility is taken from the static CardsFragment flag for this position on every
            // bind, so a rebind matches the state that toggleExpanded last wrote; positions
            // outside 0–5 are left as inflated.
            switch (viewHolder.getAdapterPosition()) {
                case 0:
                    if (!CardsFragment.isExpandedCard01) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (!CardsFragment.isExpandedCard02) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (!CardsFragment.isExpandedCard03) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (!CardsFragment.isExpandedCard04) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (!CardsFragment.isExpandedCard05) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (!CardsFragment.isExpandedCard06) {
                        v1.setVisibility(View.GONE);
                    } else {
                        v1.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // The title area's listener gets the holder and the bound card, and it is set on every
            // bind so it always refers to the current card.
            baseLayout.setOnClickListener(new ResultClickDispatcher(0, viewHolder, card));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every position gets the same list-item layout, and the per-position
        // types only keep holders apart in the recycled pool.
        View view;

        // Check if there are any recycled views available
        if (recycledViews.isEmpty()) {
            // If no recycled views are available, inflate a new one
            view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_card_vector_selected_list_item, parent, false);
        } else {
            // Reuse a view from the recycled views stack
            view = recycledViews.pop();

            // Reset the view's layout parameters
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Return a new CardViewHolder instance
        return new CardViewHolder(view);
    }

    /**
     * Holder for one list item, plus static helpers that size and collect the fields of a card
     * layout; it fixes the season and palettes at construction, so a holder keeps the season it
     * was created with.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        /**
         * Index into palettes and into the season-name array; taken once from
         * MainActivity.appSeason.
         */
        public final int seasonCode;
        public final String seasonName;
        public final ArrayList<ColorCodes> palettes;
        /**
         * This and the next five strings are the preference keys for the six expansion flags,
         * written by toggleExpanded in order from the first card to the sixth.
         */
        public final String arr;
        public final String arr1;
        public final String arr2;
        public final String arr3;
        public final String arr4;
        public final String arr5;

        public CardViewHolder(View itemView) {
            super(itemView);
            // Each holder loads its own copy of the palettes list, indexed by seasonCode in
            // onBindViewHolder.
            palettes = CardRepository.loadPalettes();
            new MainActivity();
            seasonCode = MainActivity.seasonIndex(MainActivity.appSeason);
            String[] seasonNames = itemView.getResources().getStringArray(R.array.array_season_names);
            new MainActivity();
            // The same season index selects the display name, so the names array must have an
            // entry at that index.
            seasonName = seasonNames[MainActivity.seasonIndex(MainActivity.appSeason)];
            arr = "brilliantseasons.isExpandedCard01";
            arr1 = "brilliantseasons.isExpandedCard02";
            arr2 = "brilliantseasons.isExpandedCard03";
            arr3 = "brilliantseasons.isExpandedCard04";
            arr4 = "brilliantseasons.isExpandedCard05";
            arr5 = "brilliantseasons.isExpandedCard06";
        }

        /**
         * Flattens the rows into single fields in order; a LinearLayout child counts as a
         * half-width cell and contributes its first two children, so a row [A, cell(B, C), D]
         * yields A, B, C, D.
         */
        public static ArrayList<View> collectMapFields(ArrayList<TableRow> rows) {
            ArrayList<View> arrayList = new ArrayList<View>();
            Iterator<TableRow> iterator = rows.iterator();

            while (iterator.hasNext()) {
                TableRow row = iterator.next();
                int childCount = row.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = row.getChildAt(i);
                    // A half-width cell holds two color fields
                    if (child instanceof LinearLayout) {
                        LinearLayout half = (LinearLayout) child;
                        arrayList.add(half.getChildAt(0));
                        // Only the first two children of a half-width cell are taken, and the
                        // second one is added by the shared add below.
                        child = half.getChildAt(1);
                    }
                    arrayList.add(child);
                }
            }

            return arrayList;
        }

        /**
         * Interleaves each pair of rows column by column: rows a and b with children a0, a1 and
         * b0, b1 give a0, b0, a1, b1. At least eight rows are needed, and the child count of the
         * first row is used for every pair.
         */
        public static ArrayList<View> collectCombinationFields(ArrayList<TableRow> rows) {
            ArrayList<View> fields = new ArrayList<View>();
            // Interleave each pair of rows column by column
            for (int pair = 0; pair < 8; pair += 2) {
                int childCount = rows.get(0).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    fields.add(rows.get(pair).getChildAt(i));
                    fields.add(rows.get(pair + 1).getChildAt(i));
                }
            }
            return fields;
        }

        /**
         * Each card layout holds at most one of the three title containers, so ids that are not
         * found are skipped.
         */
        public final void resizeCardTitles(ArrayList<View> cardViews) {
            for (View card : cardViews) {
                // Set height for card elements
                {
                    LinearLayout linearLayout = card.findViewById(R.id.textView_CardTitleB);
                    if (linearLayout != null) {
                        ViewGroup.LayoutParams p = linearLayout.getLayoutParams();
                        // The title height is 9.8% of the screen width; a width of 1080 gives
                        // 105.84, cast down to 105 px.
                        p.height = (int) (MainActivity.screenWidth * 0.098f);
                        linearLayout.setLayoutParams(p);
                    }
                }
                {
                    LinearLayout linearLayout = card.findViewById(R.id.textView_CardTitleM);
                    if (linearLayout != null) {
                        ViewGroup.LayoutParams p = linearLayout.getLayoutParams();
                        p.height = (int) (MainActivity.screenWidth * 0.098f);
                        linearLayout.setLayoutParams(p);
                    }
                }
                {
                    LinearLayout linearLayout = card.findViewById(R.id.textView_CardTitleC);
                    if (linearLayout != null) {
                        ViewGroup.LayoutParams p = linearLayout.getLayoutParams();
                        p.height = (int) (MainActivity.screenWidth * 0.098f);
                        linearLayout.setLayoutParams(p);
                    }
                }
            }
        }

        /**
         * The field's existing layout params are changed, so the field must already have params
         * from its inflated layout; a width of 1080 gives 1080 * 0.24 = 259.2, cast to 259 px.
         */
        public static void resizeBaseField(View colorItem) {
            ViewGroup.LayoutParams p;
            p = colorItem.getLayoutParams();
            p.height = (int) (MainActivity.screenWidth * 0.24f);
            colorItem.setLayoutParams(p);
        }

        /**
         * All 24 ids color_01 to color_24 must exist in the card, because each view's layout
         * params are read without a null check.
         */
        public static void resizeCombinationFields(View card) {
            List<View> colorsC = (List<View>) CardRepository.asList(card.findViewById(R.id.color_01),
                    card.findViewById(R.id.color_02), card.findViewById(R.id.color_03),
                    card.findViewById(R.id.color_04), card.findViewById(R.id.color_05),
                    card.findViewById(R.id.color_06), card.findViewById(R.id.color_07),
                    card.findViewById(R.id.color_08), card.findViewById(R.id.color_09),
                    card.findViewById(R.id.color_10), card.findViewById(R.id.color_11),
                    card.findViewById(R.id.color_12), card.findViewById(R.id.color_13),
                    card.findViewById(R.id.color_14), card.findViewById(R.id.color_15),
                    card.findViewById(R.id.color_16), card.findViewById(R.id.color_17),
                    card.findViewById(R.id.color_18), card.findViewById(R.id.color_19),
                    card.findViewById(R.id.color_20), card.findViewById(R.id.color_21),
                    card.findViewById(R.id.color_22), card.findViewById(R.id.color_23),
                    card.findViewById(R.id.color_24)
            );
            Iterator<View> iterator = colorsC.iterator();
            while (iterator.hasNext()) {
                View p = iterator.next();
                ViewGroup.LayoutParams params = p.getLayoutParams();
                // 12.0E-2f is 0.12; a width of 1080 gives 129.6, cast to 129 px.
                params.height = (int) (MainActivity.screenWidth * 12.0E-2f);
                p.setLayoutParams(params);
            }

        }

        /**
         * Sizes the sixteen single map fields and then the twelve half-width cell containers to
         * the same height, so the half cells are sized as whole containers.
         */
        public static void resizeMapFields(View card) {
            Iterator<View> iterator = ((List<View>) CardRepository.asList(
                    card.findViewById(R.id.color_03), card.findViewById(R.id.color_04),
                    card.findViewById(R.id.color_07), card.findViewById(R.id.color_08),
                    card.findViewById(R.id.color_13), card.findViewById(R.id.color_14),
                    card.findViewById(R.id.color_17), card.findViewById(R.id.color_18),
                    card.findViewById(R.id.color_23), card.findViewById(R.id.color_24),
                    card.findViewById(R.id.color_27), card.findViewById(R.id.color_28),
                    card.findViewById(R.id.color_33), card.findViewById(R.id.color_34),
                    card.findViewById(R.id.color_37), card.findViewById(R.id.color_38)
                    )).iterator();
            while (iterator.hasNext()) {
                View p = iterator.next();
                ViewGroup.LayoutParams params = p.getLayoutParams();
                // 12.6E-2f is 0.126; a width of 1080 gives 136.08, cast to 136 px.
                params.height = (int) (MainActivity.screenWidth * 12.6E-2f);
                p.setLayoutParams(params);
            }

            Iterator halves = CardRepository.asList(
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf0102),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf0506),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf0910),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf1112),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf1516),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf1920),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf2122),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf2526),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf2930),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf3132),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf3536),
                    (LinearLayout) card.findViewById(R.id.ll_ColorHalf3940)).iterator();

            // The twelve half-cell containers get the same factor as the single fields.
            while (halves.hasNext()) {
                View p = (LinearLayout) halves.next();
                ViewGroup.LayoutParams params = p.getLayoutParams();
                params.height = (int) (MainActivity.screenWidth * 12.6E-2f);
                p.setLayoutParams(params);
            }

        }

        /**
         * The season line is optional in a card layout, but the type line is required, because its
         * text is set without a null check.
         */
        public static void setCardTitles(ArrayList<View> cardViews, String season, int typeRes) {
            Iterator<View> iterator = cardViews.iterator();

            while (iterator.hasNext()) {
                View cardView = iterator.next();
                TextView seasonTitle = (TextView) cardView.findViewById(R.id.textView_CardTitleSeason);
                if (seasonTitle != null) {
                    seasonTitle.setText(season);
                }

                TextView typeTitle = (TextView) cardView.findViewById(R.id.textView_CardTitleType);
                typeTitle.setText(typeRes);
                // On screens 480 px wide or narrower, the type title is squeezed horizontally to
                // 90% to fit.
                if (MainActivity.screenWidth <= 480) {
                    typeTitle.setTextScaleX(0.9F);
                }
            }

        }

        /**
         * Returns a new params object on each call, so no two views share one; margins are in
         * pixels, 5 at widths up to 480 and 15 above.
         */
        public final LinearLayout.LayoutParams cardLayoutParams() {
            LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            int margins = 5;
            if (MainActivity.screenWidth > 480) {
                margins = 15;
            }

            cardViewParams.setMargins(margins, margins, margins,
                    margins); // Set margins for all directions

            return cardViewParams;
        }

        /**
         * Replaces the optional layout's children with the given cards, each wrapped in a new
         * CardView; when cardViews is non-empty, the root must contain the optional layout.
         */
        public final void addCards(View root, ArrayList<View> cardViews)
        {// Add cards to layout
            for (View cardView : cardViews) {
                LinearLayout optionalLayout = root.findViewById(R.id.linearLayoutOptionalSelectedCards);
                if (optionalLayout != null) {
                    // Clearing happens before any card is added, so a rebind replaces the old
                    // cards instead of stacking new ones; an empty cardViews list leaves the
                    // layout untouched.
                    optionalLayout.removeAllViews();
                }
            }

            for (View cardContent : cardViews) {
                LinearLayout optionalLayout = root.findViewById(R.id.linearLayoutOptionalSelectedCards);
                // Both branches build the same CardView with the same params and differ only in
                // the corner radius: 20 on wider screens, 20 / 3 ≈ 6.67 at 480 px or less.
                float radius = 20.0F;
                CardView cardView;
                if (MainActivity.screenWidth > 480) {
                    cardView = new CardView(root.getContext(), null);
                    cardView.setLayoutParams(this.cardLayoutParams());
                } else {
                    cardView = new CardView(root.getContext(), null);
                    cardView.setLayoutParams(this.cardLayoutParams());
                    radius = 20.0F / 3;
                }

                cardView.setRadius(radius);
                cardView.setCardElevation(10.0F);
                // Each card content view must have no parent yet, which holds for the cards
                // inflated with a null parent in onBindViewHolder.
                cardView.addView(cardContent);
                optionalLayout.addView(cardView);
            }
        }

        /**
         * Only sets static fields on ColorPageActivity: the page type, a range from 0 to i2, the
         * starting page i3 and a page setting of 0; nothing here starts an activity.
         */
        public final void setColorPage(int i, int i2, int i3) {
            ColorPageActivity.colorPageType = i;
            ColorPageActivity.rangeStart = 0;
            ColorPageActivity.rangeEnd = i2;
            ColorPageActivity.initialPage = i3;
            ColorPageActivity.pageSetting = 0;
        }

        /**
         * Flips the optional layout of one item and records the new state in the card, in the
         * CardsFragment flag for that position and in the preferences; cardType values outside 0–5
         * still flip visibility and the card but touch no flag.
         */
        public final void toggleExpanded(int cardType, View cardImageRef, ColorCardSelected cardCheckRef) {
            View optionalLayout = (LinearLayout) cardImageRef.findViewById(R.id.linearLayoutOptionalSelectedCards);
            // The toggle is decided by the layout's current visibility, not by the stored flag, so
            // the view state wins if the two disagree.
            if (optionalLayout.getVisibility() == View.VISIBLE) {
                optionalLayout.setVisibility(View.GONE);
                cardCheckRef.expanded = false;
                switch (cardType) {
                    case 0:
                        CardsFragment.isExpandedCard01 = false;
                        break;
                    case 1:
                        CardsFragment.isExpandedCard02 = false;
                        break;
                    case 2:
                        CardsFragment.isExpandedCard03 = false;
                        break;
                    case 3:
                        CardsFragment.isExpandedCard04 = false;
                        break;
                    case 4:
                        CardsFragment.isExpandedCard05 = false;
                        break;
                    case 5:
                        CardsFragment.isExpandedCard06 = false;
                        break;
                }
            } else {
                optionalLayout.setVisibility(View.VISIBLE);
                cardCheckRef.expanded = true;
                switch (cardType) {
                    case 0:
                        CardsFragment.isExpandedCard01 = true;
                        break;
                    case 1:
                        CardsFragment.isExpandedCard02 = true;
                        break;
                    case 2:
                        CardsFragment.isExpandedCard03 = true;
                        break;
                    case 3:
                        CardsFragment.isExpandedCard04 = true;
                        break;
                    case 4:
                        CardsFragment.isExpandedCard05 = true;
                        break;
                    case 5:
                        CardsFragment.isExpandedCard06 = true;
                        break;
                }
            }

            // All six flags are written on every toggle, not just the one that changed, each
            // through its own editor; apply() stores them asynchronously.
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr, CardsFragment.isExpandedCard01).apply();
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr1, CardsFragment.isExpandedCard02).apply();
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr2, CardsFragment.isExpandedCard03).apply();
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr3, CardsFragment.isExpandedCard04).apply();
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr4, CardsFragment.isExpandedCard05).apply();
            PreferenceManager.getDefaultSharedPreferences(cardImageRef.getContext()).edit().putBoolean(this.arr5, CardsFragment.isExpandedCard06).apply();
        }

        /**
         * Plain row-by-row flattening with no splitting of nested cells, used for the base-layout
         * cards.
         */
        public final ArrayList<View> collectFields(ArrayList<TableRow> rows) {
            ArrayList<View> result = new ArrayList<View>();

            Iterator<TableRow> iterator = rows.iterator();
            while (iterator.hasNext()) {
                TableRow row = iterator.next();
                int childCount = row.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    result.add(row.getChildAt(i));
                }
            }

            return result;
        }

        /**
         * Builds a fresh rounded-rectangle fill for one color field; corners are 10 px on screens
         * wider than 480 and 3 px otherwise.
         */
        public final GradientDrawable colorDrawable(String color) {
            GradientDrawable gradientDrawable = new GradientDrawable();// Set the shape of the rectangles
            // Shape 0 is GradientDrawable.RECTANGLE.
            gradientDrawable.setShape(0);// Set the corner radii for the rectangles
            if (MainActivity.screenWidth > 480) {
                // The eight values are x and y radius pairs, one pair per corner.
                gradientDrawable.setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});// Set corner radius values for each corner (clockwise)
            } else {
                gradientDrawable.setCornerRadii(new float[]{3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F});// Set corner radius values for each corner (clockwise)
            }

            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for an unparseable string, so every palette or favorites
            // entry must be in such a form.
            gradientDrawable.setColor(Color.parseColor(color));
            return gradientDrawable;
        }
    }
}
