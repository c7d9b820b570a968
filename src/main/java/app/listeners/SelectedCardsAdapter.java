/*
 * Binds the selected makeup cards into a RecyclerView, one card per position. Positions 0 to 4 are
 * palette cards and position 5 is the favorites card. Each bind inflates the card's own layout and
 * collects its color squares row by row from the table. It sizes those squares, locks them or
 * wires them to a listener depending on the purchase flag, and paints them from the season palette
 * or the favorite lists. It then wraps the card in a CardView inside the item's optional area and
 * shows tip text. Static fields on MainActivity and CardsFragment supply the screen size, purchase
 * flag, season, favorites and expanded state that every bind reads.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import catalog.MakeupCatalog;
import app.model.ColorCardSelectedMakeup;
import app.model.ColorCodesMakeup;
import app.model.SeasonMakeup;
import data.CardRepository;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The holder type is chosen per position, so each holder is only ever bound to the one position it
 * was created for, and the position switches in onBindViewHolder stay stable for it.
 */
public final class SelectedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Used for the synchronous inflation fallback in onCreateViewHolder and for the async inflater.
    */
   public final Context context;
   /**
    * Indexed by the bind position and sized by getItemCount, so it starts empty and nothing shows
    * until it is replaced or filled.
    */
   public List<ColorCardSelectedMakeup> cards;
   /**
    * Inflates item layouts off the main thread ahead of need.
    */
   public final AsyncLayoutInflater viewCache;
   /**
    * onCreateViewHolder pops a prepared item view from here before it falls back to inflating one
    * itself.
    */
   public final Stack<View> recycledViews;

   public SelectedCardsAdapter(Context context) {
      this.context = context;
      this.cards = new ArrayList<>();
      this.viewCache = new AsyncLayoutInflater(context);
      this.recycledViews = new Stack<>();

      // queue five item layouts ahead of time
      for (int i = 0; i < 5; ++i) {
         // Each request inflates with a null parent, so the resulting root has no layout params
         // suited to the list; onCreateViewHolder supplies them when it reuses such a view.
         this.viewCache.inflate(R.layout.layout_card_vector_selected_list_item, null, new TaggedCallback(3, this));
      }
   }

   @Override
   public final int getItemCount() {
      return this.cards.size();
   }

   @Override
   public final long getItemId(int position) {
      // The position doubles as a stable id, which only holds while items are not inserted,
      // removed or reordered.
      return position;
   }

   @Override
   public final int getItemViewType(int position) {
      // Returning the position gives every position its own view type, so the recycled pool never
      // hands a holder built for one card to another position.
      return position;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof CardViewHolder) {
         CardViewHolder cardHolder = (CardViewHolder) holder;
         // The card data comes from the bind parameter, while the layout decisions below use
         // getAdapterPosition; both name the same item during a normal bind.
         ColorCardSelectedMakeup card = this.cards.get(position);
         TextView titleTextView = (TextView) cardHolder.itemView.findViewById(R.id.textViewTitleSelectedCards);
         LinearLayout layout = (LinearLayout) cardHolder.itemView.findViewById(R.id.ll_titleArea);
         int widthPixels = cardHolder.itemView.getResources().getDisplayMetrics().widthPixels;
         int densityDpi = cardHolder.itemView.getResources().getDisplayMetrics().densityDpi;
         // Sets the title area to the screen width minus 118 dp in pixels. For example, 1080 px at
         // 480 dpi gives 1080 − 3 × 118 = 726 px. The density is cast to float so that dpi values
         // that are not multiples of 160 keep their fraction.
         layout.getLayoutParams().width = (int) (widthPixels - (float) densityDpi / 160 * 118);
         layout.requestLayout();
         Context context = cardHolder.itemView.getContext();
         int imageResId;
         // Positions 1 to 5 each pick a named image of the current season. Any other value falls
         // back to the lipstick image.
         switch (cardHolder.getAdapterPosition()) {
         case 1:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).eyeshadowIcon;
            break;
         case 2:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).eyePencilIcon;
            break;
         case 3:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).blushIcon;
            break;
         case 4:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).foundationIcon;
            break;
         case 5:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).favoriteIcon;
            break;
         default:
            imageResId = ((SeasonMakeup) MakeupCatalog.getSeasonImages().get(cardHolder.seasonIndex)).lipstickIcon;
         }

         View cardImage = cardHolder.itemView.findViewById(R.id.card_image_0);
         // Uses the palette icon of the season captured when the holder was created, not the
         // current season.
         cardHolder.loadCardImage(context, imageResId, (ImageView) cardImage);
         titleTextView.setText(card.cardTitle);
         if (cardHolder.getAdapterPosition() == 5) {
            ImageButton infoButton = (ImageButton) cardHolder.itemView.findViewById(R.id.button_Info);
            if (infoButton != null) {
               // 0 is View.VISIBLE. Only the card at position 5 shows the info button and wires its
               // click.
               infoButton.setVisibility(0);
            }

            // Looked up a second time so the click wiring runs independently of the visibility
            // step; the text is stored on the same card object the listener receives.
            ImageButton infoButtonForClick = (ImageButton) cardHolder.itemView.findViewById(R.id.button_Info);
            if (infoButtonForClick != null) {
               card.infoText = context.getString(R.string.makeup_favorites_info);
               infoButtonForClick.setOnClickListener(new ResultClickDispatcher(2, cardHolder, card));
            }
         } else {
            ImageButton infoButton = (ImageButton) cardHolder.itemView.findViewById(R.id.button_Info);
            if (infoButton != null) {
               // 8 is View.GONE. It hides the info button on every card except position 5,
               // whatever the layout's default.
               infoButton.setVisibility(8);
            }
         }

         // Inflated with a null parent, so the XML root's layout params are dropped; the loop at
         // the end of the bind assigns margins and sizes instead.
         View cardView = LayoutInflater.from(cardHolder.itemView.getContext()).inflate(card.cardLayout, null);
         for (View it : (ArrayList<View>) CardRepository.arrayListOf(new View[]{cardView})) {
            TextView title4x1 = (TextView) it.findViewById(R.id.textView_CardTitleTypeM_4x1);
            if (title4x1 != null) {
               ViewGroup.LayoutParams p = title4x1.getLayoutParams();
               // Each card layout carries at most one of these title ids, and missing ones are
               // skipped. Height is 9.8% of the screen width, so 1080 px gives 105 px after
               // truncation.
               p.height = (int) (MainActivity.screenWidth * 0.098F);
               title4x1.setLayoutParams(p);
            }

            TextView title4x2 = (TextView) it.findViewById(R.id.textView_CardTitleTypeM_4x2);
            if (title4x2 != null) {
               ViewGroup.LayoutParams p = title4x2.getLayoutParams();
               p.height = (int) (MainActivity.screenWidth * 0.098F);
               title4x2.setLayoutParams(p);
            }

            TextView title4x3 = (TextView) it.findViewById(R.id.textView_CardTitleTypeM_4x3);
            if (title4x3 != null) {
               ViewGroup.LayoutParams p = title4x3.getLayoutParams();
               p.height = (int) (MainActivity.screenWidth * 0.098F);
               title4x3.setLayoutParams(p);
            }

            TextView title4x4 = (TextView) it.findViewById(R.id.textView_CardTitleTypeM_4x4);
            if (title4x4 != null) {
               ViewGroup.LayoutParams p = title4x4.getLayoutParams();
               p.height = (int) (MainActivity.screenWidth * 0.098F);
               title4x4.setLayoutParams(p);
            }

            TextView titleFav = (TextView) it.findViewById(R.id.textView_CardTitleTypeM_fav);
            if (titleFav != null) {
               ViewGroup.LayoutParams p = titleFav.getLayoutParams();
               p.height = (int) (MainActivity.screenWidth * 0.098F);
               titleFav.setLayoutParams(p);
            }
         }

         ArrayList<TableRow> tableRows = new ArrayList<>();
         // Not null-checked, so every card layout must contain a ViewGroup with this id.
         ViewGroup table = (ViewGroup) cardView.findViewById(R.id.tableLayoutBase);
         int rowCount = table.getChildCount();

         for (int row = 0; row < rowCount; ++row) {
            View child = table.getChildAt(row);
            // Only direct TableRow children count; any other child of the table is ignored when
            // squares are collected.
            if (child instanceof TableRow) {
               tableRows.add((TableRow) child);
            }
         }

         // every cell that is neither a label nor an icon is a color square
         ArrayList<View> colorSquares = new ArrayList<>();
         // Squares are numbered row by row, left to right. This index drives the content
         // descriptions, the listeners, the locked-square choice and the palette lookups below, so
         // all of them must agree on this order.
         for (TableRow tableRow : tableRows) {
            int cellCount = tableRow.getChildCount();

            for (int cell = 0; cell < cellCount; ++cell) {
               View child = tableRow.getChildAt(cell);
               if (!(child instanceof TextView) && !(child instanceof ImageView)) {
                  colorSquares.add(child);
               }
            }
         }

         int index = 0;
         for (View square : colorSquares) {
            if (cardHolder.getAdapterPosition() != 5) {
               ViewGroup.LayoutParams p = square.getLayoutParams();
               // Palette squares are 15.6% of the screen width tall, so 1080 px gives 168 px.
               // Favorites squares use 13.2%, giving 142 px.
               p.height = (int) (MainActivity.screenWidth * 0.15599999F);
               square.setLayoutParams(p);
               // The two spaces before color field are part of the spoken description.
               square.setContentDescription(cardHolder.itemView.getContext().getString(card.cardTitle) + "  color field " + index);
            } else {
               ViewGroup.LayoutParams p = square.getLayoutParams();
               p.height = (int) (MainActivity.screenWidth * 0.132F);
               square.setLayoutParams(p);
            }

            // without premium, only a few squares of the makeup cards stay interactive
            if (!MainActivity.hasMakeupPurchase && cardHolder.getAdapterPosition() != 0 && cardHolder.getAdapterPosition() != 5) {
               int cardType = cardHolder.getAdapterPosition();
               if (1 <= cardType && cardType < 5) {
                  // When the condition holds, the foreground is cleared only if cardType is 3 or
                  // 4, because index is never -1. When it fails, the foreground is cleared as
                  // well. So the foreground stays only on squares 4, 8 and 12 at position 1, and
                  // on square 0 at position 2. These indices must match the ones that get a swatch
                  // further down.
                  if ((cardHolder.getAdapterPosition() != 1 || index == 4 || index == 8 || index == 12) && (cardHolder.getAdapterPosition() != 2 || index == 0)) {
                     int type = cardHolder.getAdapterPosition();
                     if (3 <= type && type < 5 && index != -1) {
                        square.setForeground(null);
                     }
                  } else {
                     square.setForeground(null);
                  }

                  // A FrameLayout square can carry its own child whose foreground is cleared too.
                  // Only the first child is touched.
                  if (square instanceof FrameLayout) {
                     View child = ((FrameLayout) square).getChildAt(0);
                     if (child != null) {
                        child.setForeground(null);
                     }
                  }

                  LinearLayout optionalLayout = (LinearLayout) cardHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
                  if (optionalLayout != null) {
                     // Assigned once per square, but each assignment replaces the last, so the
                     // optional area ends with a single premium listener.
                     optionalLayout.setOnClickListener(new SeasonPremiumClickListener(cardHolder, 0));
                  }
               }
            } else {
               // Reached when premium is bought or the card is at position 0 or 5. Each square
               // gets a listener carrying its running index and the card.
               square.setOnClickListener(new ColorSelectListener(cardHolder, card, index, 1));
            }
            ++index;
         }

         if (cardHolder.getAdapterPosition() == 0) {
            int i = 0;
            for (View square : colorSquares) {
               // Lipstick swatches are painted for every square regardless of purchase. The
               // season's lipstick list must hold at least as many entries as there are squares,
               // or get throws.
               square.setBackground(cardHolder.createSwatchBackground(cardHolder.palettes.get(cardHolder.seasonIndex).lipstickPaletteColors.get(i)));
               ++i;
            }
         }

         if (cardHolder.getAdapterPosition() == 1) {
            int i = 0;
            for (View square : colorSquares) {
               // Without premium, only squares 4, 8 and 12 get an eyeshadow color, matching the
               // squares that keep their foreground above. Other squares keep the background from
               // their layout.
               if (MainActivity.hasMakeupPurchase || i == 4 || i == 8 || i == 12) {
                  square.setBackground(cardHolder.createSwatchBackground(cardHolder.palettes.get(cardHolder.seasonIndex).eyeshadowPaletteColors.get(i)));
               }
               ++i;
            }
         }

         if (cardHolder.getAdapterPosition() == 2) {
            int i = 0;
            for (View square : colorSquares) {
               if (MainActivity.hasMakeupPurchase || i == 0) {
                  square.setBackground(cardHolder.createSwatchBackground(cardHolder.palettes.get(cardHolder.seasonIndex).eyepencilPaletteColors.get(i)));
               }
               ++i;
            }
         }

         if (cardHolder.getAdapterPosition() == 3) {
            int i = 0;
            for (View square : colorSquares) {
               // The index never equals −1, so blush swatches appear only when premium is bought.
               // The same holds for the eyebrow loop below.
               if (MainActivity.hasMakeupPurchase || i == -1) {
                  square.setBackground(cardHolder.createSwatchBackground(cardHolder.palettes.get(cardHolder.seasonIndex).blushPaletteColors.get(i)));
               }
               ++i;
            }
         }

         if (cardHolder.getAdapterPosition() == 4) {
            int i = 0;
            for (View square : colorSquares) {
               if (MainActivity.hasMakeupPurchase || i == -1) {
                  square.setBackground(cardHolder.createSwatchBackground(cardHolder.palettes.get(cardHolder.seasonIndex).eyebrowPaletteColors.get(i)));
               }
               ++i;
            }
         }

         // favorites: five rows of six squares, each row backed by its own list
         if (cardHolder.getAdapterPosition() == 5) {
            int i = 0;
            for (View square : colorSquares) {
               // Square i reads favorite list i / 6 at entry i % 6. For example, square 14 reads
               // the third list at entry 2; if that list has only two entries, the square turns
               // grey and is announced as empty. Squares from 30 on are left untouched.
               if (0 <= i && i < 6) {
                  if (MainActivity.favoriteMakeupLsColors.size() <= i) {
                     // Empty slots use a fixed light grey so the six-square row stays complete.
                     square.setBackground(cardHolder.createSwatchBackground("#E6E6E6"));
                     square.setContentDescription("Favorites color field " + i + " (Empty)");
                  } else {
                     square.setBackground(cardHolder.createSwatchBackground((String) MainActivity.favoriteMakeupLsColors.get(i)));
                     square.setContentDescription("Favorites color field " + i);
                  }
               } else if (6 <= i && i < 12) {
                  int size = MainActivity.favoriteMakeupEsColors.size();
                  int rowIndex = i - 6;
                  if (size <= rowIndex) {
                     square.setBackground(cardHolder.createSwatchBackground("#E6E6E6"));
                     square.setContentDescription("Favorites color field " + i + " (Empty)");
                  } else {
                     square.setBackground(cardHolder.createSwatchBackground((String) MainActivity.favoriteMakeupEsColors.get(rowIndex)));
                     square.setContentDescription("Favorites color field " + i);
                  }
               } else if (12 <= i && i < 18) {
                  int size = MainActivity.favoriteMakeupEpColors.size();
                  int rowIndex = i - 12;
                  if (size <= rowIndex) {
                     square.setBackground(cardHolder.createSwatchBackground("#E6E6E6"));
                     square.setContentDescription("Favorites color field " + i + " (Empty)");
                  } else {
                     square.setBackground(cardHolder.createSwatchBackground((String) MainActivity.favoriteMakeupEpColors.get(rowIndex)));
                     square.setContentDescription("Favorites color field " + i);
                  }
               } else if (18 <= i && i < 24) {
                  int size = MainActivity.favoriteMakeupBlColors.size();
                  int rowIndex = i - 18;
                  if (size <= rowIndex) {
                     square.setBackground(cardHolder.createSwatchBackground("#E6E6E6"));
                     square.setContentDescription("Favorites color field " + i + " (Empty)");
                  } else {
                     square.setBackground(cardHolder.createSwatchBackground((String) MainActivity.favoriteMakeupBlColors.get(rowIndex)));
                     square.setContentDescription("Favorites color field " + i);
                  }
               } else if (24 <= i && i < 30) {
                  int size = MainActivity.favoriteMakeupFoColors.size();
                  int rowIndex = i - 24;
                  if (size <= rowIndex) {
                     square.setBackground(cardHolder.createSwatchBackground("#E6E6E6"));
                     square.setContentDescription("Favorites color field " + i + " (Empty)");
                  } else {
                     square.setBackground(cardHolder.createSwatchBackground((String) MainActivity.favoriteMakeupFoColors.get(rowIndex)));
                     square.setContentDescription("Favorites color field " + i);
                  }
               }
               ++i;
            }
         }

         for (View view : (ArrayList<View>) CardRepository.arrayListOf(new View[]{cardView})) {
            // Supplies the margins the null-parent inflation dropped. addCardsToLayout gives the
            // wrapping CardView the same params.
            view.setLayoutParams(cardHolder.createCardLayoutParams());
         }

         CardViewHolder.setTitleText(CardRepository.arrayListOf(new View[]{cardView}), card.cardTitle);
         View itemView = cardHolder.itemView;
         // Clears the optional area before adding, so rebinding a holder replaces the card instead
         // of stacking a second copy.
         cardHolder.addCardsToLayout(itemView, CardRepository.arrayListOf(new View[]{cardView}));
         LinearLayout baseLayout = (LinearLayout) cardHolder.itemView.findViewById(R.id.linearLayoutBaseSelectedCards);
         LinearLayout optionalLayout = (LinearLayout) cardHolder.itemView.findViewById(R.id.linearLayoutOptionalSelectedCards);
         // Not null-checked, so the item layout must contain this view.
         TextView textSeason = (TextView) cardHolder.itemView.findViewById(R.id.textViewSeasonSelectedCards);
         if (cardHolder.getAdapterPosition() != 5) {
            textSeason.setText(cardHolder.seasonName);
         } else {
            textSeason.setText(R.string.card_Favorites_Title);
         }

         // The optional area is shown (0) only when the makeup flag matching this card's position
         // value is set. Otherwise it is GONE (8).
         optionalLayout.setVisibility(cardHolder.getAdapterPosition() == 0 && CardsFragment.isExpandedMakeupCard01 || cardHolder.getAdapterPosition() == 1 && CardsFragment.isExpandedMakeupCard02 || cardHolder.getAdapterPosition() == 2 && CardsFragment.isExpandedMakeupCard03
                 || cardHolder.getAdapterPosition() == 3 && CardsFragment.isExpandedMakeupCard04 || cardHolder.getAdapterPosition() == 4 && CardsFragment.isExpandedMakeupCard05 || cardHolder.getAdapterPosition() == 5 && CardsFragment.isExpandedMakeupCard06 ? 0 : 8);
         // The header row gets its click handler on every bind, independent of the locked state of
         // the squares.
         baseLayout.setOnClickListener(new CardActionListener(1, cardHolder, card));
         if (cardHolder.getAdapterPosition() == 0) {
            // The lipstick tip is shown whether or not premium is bought, unlike the tips for
            // positions 1 to 4.
            LinearLayout infoCard = (LinearLayout) cardHolder.itemView.findViewById(R.id.palette_info_card_4x3);
            if (infoCard != null) {
               infoCard.setVisibility(0);
            }

            TextView paletteInfo = (TextView) cardHolder.itemView.findViewById(R.id.palette_info_4x3);
            if (paletteInfo != null) {
               String[] tips = cardHolder.itemView.getResources().getStringArray(R.array.array_lipstick_tips);
               new MainActivity();
               // The tip arrays are indexed by the season resolved at bind time and must hold an
               // entry for every season index. The swatches instead use the season captured when
               // the holder was created.
               paletteInfo.setText(tips[MainActivity.seasonIndex(MainActivity.appSeason)]);
            }
         }

         if (cardHolder.getAdapterPosition() == 1 && MainActivity.hasMakeupPurchase) {
            LinearLayout infoCard = (LinearLayout) cardHolder.itemView.findViewById(R.id.palette_info_card_4x4);
            if (infoCard != null) {
               infoCard.setVisibility(0);
            }

            TextView paletteInfo = (TextView) cardHolder.itemView.findViewById(R.id.palette_info_4x4);
            if (paletteInfo != null) {
               String[] tips = cardHolder.itemView.getResources().getStringArray(R.array.array_eyeshadow_tips);
               new MainActivity();
               paletteInfo.setText(tips[MainActivity.seasonIndex(MainActivity.appSeason)]);
            }
         }

         if (cardHolder.getAdapterPosition() == 2 && MainActivity.hasMakeupPurchase) {
            // The cards at positions 2 and 3 share the 4x2 info ids. Both fill the same views with
            // different tips.
            LinearLayout infoCard = (LinearLayout) cardHolder.itemView.findViewById(R.id.palette_info_card_4x2);
            if (infoCard != null) {
               infoCard.setVisibility(0);
            }

            Context context2 = cardHolder.itemView.getContext();
            View infoIcon = cardHolder.itemView.findViewById(R.id.palette_info_icon_4x2);
            // The info icon is loaded without a null check, so layouts for positions 2 and 3 must
            // contain this image view.
            cardHolder.loadCardImage(context2, R.drawable.info2, (ImageView) infoIcon);
            TextView paletteInfo = (TextView) cardHolder.itemView.findViewById(R.id.palette_info_4x2);
            if (paletteInfo != null) {
               String[] tips = cardHolder.itemView.getResources().getStringArray(R.array.array_eyeliners_tips);
               new MainActivity();
               paletteInfo.setText(tips[MainActivity.seasonIndex(MainActivity.appSeason)]);
            }
         }

         if (cardHolder.getAdapterPosition() == 3 && MainActivity.hasMakeupPurchase) {
            LinearLayout infoCard = (LinearLayout) cardHolder.itemView.findViewById(R.id.palette_info_card_4x2);
            if (infoCard != null) {
               infoCard.setVisibility(0);
            }

            Context context3 = cardHolder.itemView.getContext();
            View infoIcon = cardHolder.itemView.findViewById(R.id.palette_info_icon_4x2);
            cardHolder.loadCardImage(context3, R.drawable.info2, (ImageView) infoIcon);
            TextView paletteInfo = (TextView) cardHolder.itemView.findViewById(R.id.palette_info_4x2);
            if (paletteInfo != null) {
               String[] tips = cardHolder.itemView.getResources().getStringArray(R.array.array_blushes_tips);
               new MainActivity();
               paletteInfo.setText(tips[MainActivity.seasonIndex(MainActivity.appSeason)]);
            }
         }

         if (cardHolder.getAdapterPosition() == 4 && MainActivity.hasMakeupPurchase) {
            LinearLayout infoCard = (LinearLayout) cardHolder.itemView.findViewById(R.id.palette_info_card_4x1);
            if (infoCard != null) {
               infoCard.setVisibility(0);
            }

            Context context4 = cardHolder.itemView.getContext();
            View infoIcon = cardHolder.itemView.findViewById(R.id.palette_info_icon_4x1);
            // Position 4 uses the 4x1 info ids, so its layout must contain those views.
            cardHolder.loadCardImage(context4, R.drawable.info2, (ImageView) infoIcon);
            TextView paletteInfo = (TextView) cardHolder.itemView.findViewById(R.id.palette_info_4x1);
            if (paletteInfo != null) {
               String[] tips = cardHolder.itemView.getResources().getStringArray(R.array.array_eyebrows_tips);
               new MainActivity();
               paletteInfo.setText(tips[MainActivity.seasonIndex(MainActivity.appSeason)]);
            }
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      if (this.recycledViews.isEmpty()) {
         view = LayoutInflater.from(this.context).inflate(R.layout.layout_card_vector_selected_list_item, parent, false);
      } else {
         view = this.recycledViews.pop();
         view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      }

      return new CardViewHolder(view);
   }

   /**
    * Holds the palettes, season index and season name for the season current when the holder is
    * built. A season change only shows in holders created afterwards.
    */
   public static final class CardViewHolder extends RecyclerView.ViewHolder {
      /**
       * Fetched once per holder and indexed by seasonIndex in every palette lookup.
       */
      public final ArrayList<ColorCodesMakeup> palettes = MakeupCatalog.getColorCodes();
      public final int seasonIndex;
      public final String seasonName;
      /**
       * Key strings matching the six CardsFragment expanded flags, one for each position from 0 to
       * 5.
       */
      public final String expandedPrefKey01;
      public final String expandedPrefKey02;
      public final String expandedPrefKey03;
      public final String expandedPrefKey04;
      public final String expandedPrefKey05;
      public final String expandedPrefKey06;

      public CardViewHolder(View itemView) {
         super(itemView);
         new MainActivity();
         this.seasonIndex = MainActivity.seasonIndex(MainActivity.appSeason);
         String[] seasonNames = itemView.getResources().getStringArray(R.array.array_season_names);
         new MainActivity();
         this.seasonName = seasonNames[MainActivity.seasonIndex(MainActivity.appSeason)];
         this.expandedPrefKey01 = "brilliantseasons.isExpandedMakeupCard01";
         this.expandedPrefKey02 = "brilliantseasons.isExpandedMakeupCard02";
         this.expandedPrefKey03 = "brilliantseasons.isExpandedMakeupCard03";
         this.expandedPrefKey04 = "brilliantseasons.isExpandedMakeupCard04";
         this.expandedPrefKey05 = "brilliantseasons.isExpandedMakeupCard05";
         this.expandedPrefKey06 = "brilliantseasons.isExpandedMakeupCard06";
      }

      /**
       * Sets the same title on whichever of the five title ids each card view carries. On screens
       * 480 px wide or less, text is narrowed to 90% width so longer titles fit.
       */
      public static void setTitleText(ArrayList<View> cardViews, int titleRes) {
         for (View cardView : cardViews) {
            TextView titleView = (TextView) cardView.findViewById(R.id.textView_CardTitleTypeM_4x1);
            if (titleView != null) {
               titleView.setText(titleRes);
               if (MainActivity.screenWidth <= 480) {
                  titleView.setTextScaleX(0.9F);
               }
            }
         }

         for (View cardView : cardViews) {
            TextView titleView = (TextView) cardView.findViewById(R.id.textView_CardTitleTypeM_4x2);
            if (titleView != null) {
               titleView.setText(titleRes);
               if (MainActivity.screenWidth <= 480) {
                  titleView.setTextScaleX(0.9F);
               }
            }
         }

         for (View cardView : cardViews) {
            TextView titleView = (TextView) cardView.findViewById(R.id.textView_CardTitleTypeM_4x3);
            if (titleView != null) {
               titleView.setText(titleRes);
               if (MainActivity.screenWidth <= 480) {
                  titleView.setTextScaleX(0.9F);
               }
            }
         }

         for (View cardView : cardViews) {
            TextView titleView = (TextView) cardView.findViewById(R.id.textView_CardTitleTypeM_4x4);
            if (titleView != null) {
               titleView.setText(titleRes);
               if (MainActivity.screenWidth <= 480) {
                  titleView.setTextScaleX(0.9F);
               }
            }
         }

         for (View cardView : cardViews) {
            TextView titleView = (TextView) cardView.findViewById(R.id.textView_CardTitleTypeM_fav);
            if (titleView != null) {
               titleView.setText(titleRes);
               if (MainActivity.screenWidth <= 480) {
                  titleView.setTextScaleX(0.9F);
               }
            }
         }
      }

      /**
       * All clearing finishes before any adding, so when several card views are passed in, each of
       * them ends up in the optional area.
       */
      public final void addCardsToLayout(View view, ArrayList<View> cardViews) {
         for (View cardView : cardViews) {
            LinearLayout optionalLayout = (LinearLayout) view.findViewById(R.id.linearLayoutOptionalSelectedCards);
            if (optionalLayout != null) {
               optionalLayout.removeAllViews();
            }
         }

         for (View cardView : cardViews) {
            LinearLayout optionalLayout = (LinearLayout) view.findViewById(R.id.linearLayoutOptionalSelectedCards);
            if (optionalLayout != null) {
               float radius = 20.0F;
               CardView card;
               if (MainActivity.screenWidth > 480) {
                  card = new CardView(view.getContext(), null);
                  card.setLayoutParams(this.createCardLayoutParams());
               } else {
                  card = new CardView(view.getContext(), null);
                  card.setLayoutParams(this.createCardLayoutParams());
                  // Smaller screens get a third of the corner radius, about 6.67 instead of 20.
                  // Both branches build the card the same way otherwise.
                  radius = 20.0F / 3;
               }

               card.setRadius(radius);
               card.setCardElevation(10.0F);
               card.addView(cardView);
               optionalLayout.addView(card);
            }
         }
      }

      /**
       * Full width and wrapped height, with equal pixel margins on all sides: 15 above a 480 px
       * screen width, 5 at or below it.
       */
      public final LinearLayout.LayoutParams createCardLayoutParams() {
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         int margin;
         if (MainActivity.screenWidth > 480) {
            margin = 15;
         } else {
            margin = 5;
         }

         params.leftMargin = margin;
         params.rightMargin = margin;
         params.topMargin = margin;
         params.bottomMargin = margin;
         return params;
      }

      public final GradientDrawable createSwatchBackground(String colorHex) {
         GradientDrawable drawable = new GradientDrawable();
         // Shape 0 is a rectangle. The eight radii are x/y pairs for the four corners, giving 10
         // px rounding above a 480 px screen width and 3 px otherwise.
         drawable.setShape(0);
         int screenHeight = MainActivity.screenHeight;
         if (MainActivity.screenWidth > 480) {
            drawable.setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
         } else {
            drawable.setCornerRadii(new float[]{3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F, 3.0F});
         }

         // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
         // palette and favorite entry must be a valid color string.
         drawable.setColor(Color.parseColor(colorHex));
         return drawable;
      }

      public final void loadCardImage(Context context, int imageResId, ImageView imageView) {
         RequestManager requestManager = Glide.with(context);
         // Applies a fresh default RequestOptions to the request manager before loading, so this
         // request uses Glide's defaults.
         requestManager.applyDefaultRequestOptions(new RequestOptions());
         // Glide loads the drawable resource by id and sets it on the view asynchronously.
         requestManager.load(imageResId).into(imageView);
      }
   }
}
