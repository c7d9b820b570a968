/*
 * Checks that ColorPageActivityOutfitPlus builds one pager page per colour for each outfit type.
 * Each test writes the static fields the activity reads, then builds the activity through start().
 * It reads a page by jumping the ViewPager2 to that position and taking the view holder from the
 * pager's inner RecyclerView. setUp must reset MainActivity's static season, favourite, purchase
 * and custom-colour fields first, because these statics keep their values across tests. The
 * expected colours come from the same PaletteRepository entry the activity uses.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.OutfitType;
import app.model.SeasonPalette;
import data.PaletteRepository;

@RunWith(RobolectricTestRunner.class)
public class OutfitPlusTest {
    private SeasonPalette palette;

    @Before
    public void setUp() {
        MainActivity.appSeason = "DEEP AUTUMN";
        MainActivity.favoriteColors = new ArrayList<>();
        MainActivity.hasOutfitPurchase = false;
        MainActivity.firstCustomColors = new ArrayList<>();
        MainActivity.secondCustomColors = new ArrayList<>();
        MainActivity.thirdCustomColors = new ArrayList<>();
        // The expected palette is looked up through MainActivity.seasonIndex with the same season
        // string given to appSeason, so expected and shown colours come from one repository entry.
        palette = PaletteRepository.palettes().get(MainActivity.seasonIndex("DEEP AUTUMN"));
    }

    @Test
    public void showsOnePagePerColourOfTheSeasonsOutfitOpenedOnInitialPage() {
        // selectedCount 5 gives 6 pages, which is one more than the count. Initial page 4 is shown
        // first, and its number label reads "5", which is the position plus one.
        ViewPager2 pager = start(OutfitType.OUTFIT_FAMILY_BASE, 5, 4);
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(4, pager.getCurrentItem());
        View shown = page(pager, 4);
        assertEquals(Color.parseColor(palette.outfit_family_base.get(4)), colorOf(shown, R.id.view_ColorPage_Color));
        assertEquals("5", text(shown, R.id.textView_ColorPage_Number));
        assertEquals("Deep Autumn", text(shown, R.id.textView_ColorPage_Season));
        // The second swatch is hidden for a single-colour outfit type, while the business pair
        // pages show it.
        assertEquals(View.GONE, shown.findViewById(R.id.view_ColorPage_Color2).getVisibility());
        assertEquals(Color.parseColor(palette.outfit_family_base.get(0)), colorOf(page(pager, 0), R.id.view_ColorPage_Color));
    }

    @Test
    public void businessThreeShowsPairsAndCustomSlotsFallBackToGrey() {
        // selectedCount 5 over pairs: (0,1), (2,3), (4,5) on three pages
        ViewPager2 pager = start(OutfitType.OUTFIT_BUSINESS_3, 5, 0);
        assertEquals(3, pager.getAdapter().getItemCount());
        View pair = page(pager, 2);
        assertEquals(Color.parseColor(palette.outfit_business_3.get(4)), colorOf(pair, R.id.view_ColorPage_Color));
        assertEquals(Color.parseColor(palette.outfit_business_3.get(5)), colorOf(pair, R.id.view_ColorPage_Color2));
        assertEquals(View.VISIBLE, pair.findViewById(R.id.view_ColorPage_Color2).getVisibility());

        // Custom: six slots per group, "#f4f4f4" where a group has fewer colours
        MainActivity.firstCustomColors.add("#112233");
        MainActivity.secondCustomColors.add("#445566");
        MainActivity.thirdCustomColors.add("#778899");
        pager = start(OutfitType.OUTFIT_CUSTOM, 17, 0);
        // selectedCount 17 gives 18 pages, which is three groups of six slots. Each custom list
        // holds one colour, so slots 0, 6 and 12 show it and the other fifteen slots show grey.
        assertEquals(18, pager.getAdapter().getItemCount());
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            expected.add(Color.parseColor(i == 0 ? "#112233" : i == 6 ? "#445566" : i == 12 ? "#778899" : "#f4f4f4"));
        }
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            shown.add(colorOf(page(pager, i), R.id.view_ColorPage_Color));
        }
        assertEquals(expected, shown);
    }

    /**
     * The activity reads these three statics when it is created, so they must be set before
     * buildActivity.
     */
    private static ViewPager2 start(OutfitType type, int selectedCount, int initialPage) {
        ColorPageActivityOutfitPlus.outfitType = type;
        ColorPageActivityOutfitPlus.selectedCount = selectedCount;
        ColorPageActivityOutfitPlus.initialPage = initialPage;
        ColorPageActivityOutfitPlus activity = Robolectric.buildActivity(ColorPageActivityOutfitPlus.class).setup().get();
        // Idling the main looper runs posted layout work, so the pager and its adapter are ready
        // before pages are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewPager2_color);
    }

    private static View page(ViewPager2 pager, int position) {
        // Without smooth scrolling the jump is immediate. ViewPager2 keeps holders only for pages
        // near the current one, so a far page would otherwise have no holder.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is the RecyclerView that holds its pages.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        assertNotNull("page " + position, holder);
        return holder.itemView;
    }

    private static int colorOf(View page, int id) {
        // The swatch background must be a GradientDrawable. Its ColorStateList default colour is
        // the int that gets compared with Color.parseColor results.
        return ((GradientDrawable) page.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
