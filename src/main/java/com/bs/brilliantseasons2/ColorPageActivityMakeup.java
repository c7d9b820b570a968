/*
 * Builds the pages for a full-screen ViewPager2 from static fields the caller sets before starting
 * the activity. onCreate reads listSelector. Value 5 gathers the five makeup favorites lists
 * through addFavorites; any other value picks one palette list of the current season from the
 * makeup catalog and copies the inclusive range rangeStart..rangeEnd. The pager then opens on
 * initialPage without animation. onResume turns on full screen each time the activity comes to the
 * front.
 */
package com.bs.brilliantseasons2;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ColorPageMakeupAdapter;
import app.model.ColorCodesMakeup;
import app.model.ColorPageMakeup;
import catalog.MakeupCatalog;

/**
 * Shows a swipeable pager of makeup color pages built from the static settings below, which must be
 * set before the activity starts (ColorSelectListener does). listSelector 0..4 picks lipsticks,
 * eyeshadows, eyeliners, blushes or eyebrows of the current season, from rangeStart to rangeEnd;
 * 5 shows the favorites, six slots per category in that order, "#E6E6E6" where a slot is empty.
 */
public final class ColorPageActivityMakeup extends AppCompatActivity {
    /**
     * Any value other than 0 to 3 and 5 falls to the eyebrow palette through the switch's default
     * branch, not only 4.
     */
    public static int listSelector;
    /**
     * Both ends are inclusive and must be valid indices of the chosen palette, or palette.get
     * throws. For example, rangeStart 2 and rangeEnd 4 give three pages.
     */
    public static int rangeStart;
    public static int rangeEnd;
    /**
     * Index into the pages built in onCreate. In favorites mode each category takes six pages, so
     * lipsticks are 0 to 5 and the first eyeshadow page is 6.
     */
    public static int initialPage;
    // Favorites page only: how many stars of each category were taken off while the page is open,
    // so those slots keep their star (lipsticks, eyeshadows, eyeliners, blushes, eyebrows)
    public static int reservedIntL;
    public static int reservedIntM;
    public static int reservedIntN;
    public static int reservedIntO;
    public static int reservedIntP;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_page);
        ArrayList<ColorPageMakeup> pages = new ArrayList<>();
        // This branch always yields exactly 30 pages, five calls of six slots, whatever the list
        // sizes.
        if (listSelector == 5) {
            addFavorites(pages, MainActivity.favoriteMakeupLsColors);
            addFavorites(pages, MainActivity.favoriteMakeupEsColors);
            addFavorites(pages, MainActivity.favoriteMakeupEpColors);
            addFavorites(pages, MainActivity.favoriteMakeupBlColors);
            addFavorites(pages, MainActivity.favoriteMakeupFoColors);
        } else {
            // The catalog list is indexed by MainActivity.seasonIndex of appSeason, so its order
            // must match that index.
            ColorCodesMakeup codes = (ColorCodesMakeup) MakeupCatalog.getColorCodes().get(MainActivity.seasonIndex(MainActivity.appSeason));
            List<String> palette;
            switch (listSelector) {
                case 0:
                    palette = codes.lipstickPaletteColors;
                    break;
                case 1:
                    palette = codes.eyeshadowPaletteColors;
                    break;
                case 2:
                    palette = codes.eyepencilPaletteColors;
                    break;
                case 3:
                    palette = codes.blushPaletteColors;
                    break;
                default:
                    palette = codes.eyebrowPaletteColors;
                    break;
            }
            for (int i = rangeStart; i <= rangeEnd; i++) {
                pages.add(new ColorPageMakeup(palette.get(i)));
            }
        }
        ViewPager2 viewPager = findViewById(R.id.viewPager2_color);
        viewPager.setAdapter(new ColorPageMakeupAdapter(pages));
        // Passing false jumps straight to initialPage instead of scrolling through the pages
        // before it.
        viewPager.setCurrentItem(initialPage, false);
        // Leaves a 20 pixel gap between neighbouring pages while swiping.
        viewPager.setPageTransformer(new MarginPageTransformer(20));
    }

    // Six slots of one category: its favorites first, then grey placeholders
    private static void addFavorites(ArrayList<ColorPageMakeup> pages, ArrayList favorites) {
        for (int i = 0; i < 6; i++) {
            // Entries past the sixth are never shown. With three favorites, slots 3, 4 and 5 get
            // the grey placeholder.
            pages.add(new ColorPageMakeup(i < favorites.size() ? (String) favorites.get(i) : "#E6E6E6"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getWindow();
        if (window != null) {
            // Done in onResume rather than once in onCreate, so full screen is set again each time
            // the activity returns to the front.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
