/*
 * Robolectric tests that drive the main screen's six card rows and the colour page, checking
 * titles, expansion, info dialogs, context menus, locked fields, favourites, hex codes and season
 * switching. Each test starts from preferences holding DEEP AUTUMN and no owned purchases. Tests
 * that need the purchase call ownOutfitPack before startOwned, so MainActivity has taken the
 * purchase before any colour page opens. Helpers find rows by scrolling the RecyclerView, find
 * colour fields by exact content description, and read colours from GradientDrawable backgrounds.
 * Statics on MainActivity, CardsFragment and ColorPageActivity carry state between the two
 * screens, so tests read and set them directly.
 */
package com.bs.brilliantseasons2;

import static com.google.android.material.R.id.snackbar_action;
import static com.google.android.material.R.id.snackbar_text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.CardsFragment;
import app.model.ColorCodes;
import data.CardRepository;

/** The outfit palettes of the main screen and the outfit colour page. */
@RunWith(RobolectricTestRunner.class)
public class OutfitPalettesTest {
    /**
     * Prefix of every preference key the test reads or writes; for example K + "appseason" gives
     * "brilliantseasons.appseason". It must match the app's keys or the preference assertions read
     * defaults.
     */
    private static final String K = "brilliantseasons.";
    /**
     * The application's default preferences, the store MainActivity reads on create; writes use
     * commit so they are on disk before an activity starts.
     */
    private SharedPreferences prefs;

    @Before
    public void reset() {
        // MainActivity.onCreate loads its statics (season, favourites, purchases, card flags) from
        // the preferences; a tap on a colour sets the colour page's statics.
        BillingClient.clearOwnedPurchasesForTest();
        // Taken fresh in each test, so edits made by earlier tests are not reused through a stale
        // reference.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The season matches the one palette() looks up, so colours read from the screen can be
        // compared with palette().
        prefs.edit().putString(K + "appseason", "DEEP AUTUMN").commit();
    }

    @After
    public void clearOwnedPurchases() {
        // The stand-in's owned purchases are static: none may carry over to the next test class.
        BillingClient.clearOwnedPurchasesForTest();
    }

    // ---- the jobs ----

    @Test
    public void openingOutfitPalettesShowsSixCardsOfTheSeason() {
        MainActivity main = startMain().get();
        assertEquals("DEEP AUTUMN", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(R.id.nav_premium, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(0).getItemId());
        // Six rows, one per card title below, in the same order as the titles array.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recycler_view_cards)).getAdapter().getItemCount());
        int[] titles = {R.string.card_Base_Palette, R.string.card_Trend, R.string.card_Color_Map,
                R.string.card_Combinations, R.string.card_Neutrals, R.string.card_Favorites};
        for (int p = 0; p < 6; p++) {
            assertEquals(main.getString(titles[p]), text(row(main, p), R.id.textViewTitleSelectedCards));
            // No expansion flag is stored yet, so only row 0 is expected to be open.
            assertEquals(p == 0 ? View.VISIBLE : View.GONE, cards(main, p).getVisibility());
        }
        assertEquals(main.getString(R.string.card_Favorites_Title), text(row(main, 5), R.id.textViewSeasonSelectedCards));
        assertEquals("Deep Autumn", text(row(main, 0), R.id.textViewSeasonSelectedCards));
        // Index 23 is the last base field; the base colour page likewise ends at rangeEnd 23, i.e.
        // 24 colours.
        assertEquals(rgb(palette().basePaletteColors.get(23)), colour(field(row(main, 0), "Base color field 23")));
    }

    @Test
    public void headerExpandsAndCollapsesCardAndIsKeptAfterRestart() {
        MainActivity main = startMain().get();
        // Expand row 1 first, then collapse row 0, so both flags change in one test.
        in(main, 1, R.id.linearLayoutBaseSelectedCards).performClick();
        in(main, 0, R.id.linearLayoutBaseSelectedCards).performClick();
        assertEquals(View.VISIBLE, cards(main, 1).getVisibility());
        assertEquals(View.GONE, cards(main, 0).getVisibility());
        assertTrue(CardsFragment.isExpandedCard02 && !CardsFragment.isExpandedCard01);
        // The defaults are the opposite of the expected values, so these checks fail if the key
        // was never written.
        assertTrue(prefs.getBoolean(K + "isExpandedCard02", false));
        assertFalse(prefs.getBoolean(K + "isExpandedCard01", true));

        // Setting the statics against the stored flags shows that the restarted screen takes its
        // state from preferences, not from leftover statics.
        CardsFragment.isExpandedCard01 = true;
        CardsFragment.isExpandedCard02 = false;
        MainActivity again = startMain().get();
        assertEquals(View.GONE, cards(again, 0).getVisibility());
        assertEquals(View.VISIBLE, cards(again, 1).getVisibility());
    }

    @Test
    public void infoButtonShowsTheCardsInfoDialog() {
        MainActivity main = startMain().get();
        // Row 2 is the Color Map card; its info button opens an AlertDialog with that card's title
        // and text.
        in(main, 2, R.id.button_Info).performClick();
        View dialog = latestDialog();
        assertEquals(main.getString(R.string.card_Color_Map), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(main.getString(R.string.card_Color_Map_Info), text(dialog, android.R.id.message));
        assertEquals(main.getString(R.string.button_OK), text(dialog, android.R.id.button1));
        // Dismissed so the next latestDialog check sees the new dialog showing, not this one.
        ShadowDialog.getLatestDialog().dismiss();

        in(main, 4, R.id.button_Info).performClick();
        assertEquals(main.getString(R.string.card_Neutrals_Info), text(latestDialog(), android.R.id.message));
    }

    @Test
    public void contextMenuShowsInfoAndToggleItemsThatActOnTheCard() {
        MainActivity main = startMain().get();
        // Row 3 is the Combinations card; its menu has two entries, Info first.
        ListView items = openContextMenu(main, 3);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals(main.getString(R.string.appmenu_Info), items.getAdapter().getItem(0).toString());
        // The list item is clicked by position 0 with no item view.
        items.performItemClick(null, 0, 0);
        assertEquals(main.getString(R.string.card_Combinations_Info), text(latestDialog(), android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();

        // The second entry toggles the card; row 3 starts collapsed, so it opens and writes
        // isExpandedCard04, whose key numbers rows from 1.
        openContextMenu(main, 3).performItemClick(null, 1, 1);
        idle();
        assertEquals(View.VISIBLE, cards(main, 3).getVisibility());
        assertTrue(prefs.getBoolean(K + "isExpandedCard04", false));
    }

    @Test
    public void tappingAColourOfEachCardOpensTheColourPageOnThatColour() {
        // Purchase, three favourites and all six rows expanded, so every card has clickable
        // fields.
        ownOutfitPack();
        prefs.edit().putString(K + "favoritecolors", "#111111|#222222|#333333").commit();
        expand(1, 2, 3, 4, 5, 6);
        MainActivity main = startOwned().get();
        // row, field, colour page type, last page index, page shown
        Object[][] taps = {
                {0, "Base color field 5", 1, 23, 5},
                {1, "Trend color field 7", 2, 11, 7},
                {2, "Map color field 94", 3, 159, 94},
                {3, "Combinations color field 5", 4, 47, 2},
                {4, "Neutral color field 3", 6, 11, 3},
                {5, "Favorites color field 1", 5, 11, 1}};
        // For example, combination field 5 belongs to the pair of fields 4 and 5, so the page
        // shown is 5 / 2 = 2, while rangeEnd stays 47.
        for (Object[] tap : taps) {
            // The colour is read before the click, while the row is still laid out.
            int tapped = colour(field(row(main, (Integer) tap[0]), (String) tap[1]));
            field(row(main, (Integer) tap[0]), (String) tap[1]).performClick();
            // Takes the intent from the queue, so each tap reads exactly one started activity.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ColorPageActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tap[2], ColorPageActivity.colorPageType);
            assertEquals(tap[3], ColorPageActivity.rangeEnd);
            assertEquals(tap[4], ColorPageActivity.initialPage);
            Activity page = Robolectric.buildActivity(ColorPageActivity.class, intent).setup().get();
            idle();
            // A combination page shows two colours, so the tapped one may be in either view.
            assertTrue((String) tap[1], tapped == colour(on(page, R.id.view_ColorPage_Color))
                    || tapped == colour(on(page, R.id.view_ColorPage_Color2)));
        }
    }

    @Test
    public void starOnColourPageAddsTheColourToFavouritesAndRemovesIt() {
        View star = on(openBaseColourPage(4), R.id.button_Fav);
        String colour = palette().basePaletteColors.get(4);
        // A colour not yet among the favourites shows the thin empty star.
        assertTrue(isStar(star, R.drawable.star_off_thin) && !isStar(star, R.drawable.star_on));
        star.performClick();
        assertTrue(MainActivity.favoriteColors.contains(colour));
        // With one favourite the stored string is that colour alone, with no separator.
        assertEquals(colour, prefs.getString(K + "favoritecolors", null));
        assertTrue(isStar(star, R.drawable.star_on));
        star.performClick();
        assertFalse(MainActivity.favoriteColors.contains(colour));
        // After removal the key still exists and holds an empty string, not null.
        assertEquals("", prefs.getString(K + "favoritecolors", null));
        assertTrue(isStar(star, R.drawable.star_off_thin));
    }

    @Test
    public void favouritesCardShowsStarredColours() {
        expand(6);
        ActivityController<MainActivity> main = startMain();
        // Starring on the colour page changes MainActivity.favoriteColors; the pause and resume
        // make the main screen redraw its favourites card.
        on(openFrom(main.get(), 0, "Base color field 2"), R.id.button_Fav).performClick();
        main.pause().resume();
        idle();
        View favourites = row(main.get(), 5);
        assertEquals(rgb(palette().basePaletteColors.get(2)), colour(field(favourites, "Favorites color field 0")));
        // Slot 1 has no favourite, so it shows the empty grey and carries " (Empty)" in its
        // description.
        assertEquals(rgb("#E6E6E6"), colour(field(favourites, "Favorites color field 1 (Empty)")));
    }

    @Test
    public void longPressOnNumberShowsHexCodeOnlyWithTheOutfitPack() {
        // Without the purchase the long press is not handled: it returns false and no toast
        // appears.
        assertFalse(on(openBaseColourPage(0), R.id.textView_ColorPage_Number).performLongClick());
        assertNull(ShadowToast.getLatestToast());

        ownOutfitPack();
        // The purchase is taken by MainActivity, which sets the static flag the colour page reads.
        startOwned();
        assertTrue(MainActivity.hasOutfitPurchase);
        assertTrue(on(openBaseColourPage(6), R.id.textView_ColorPage_Number).performLongClick());
        assertEquals(palette().basePaletteColors.get(6), ShadowToast.getTextOfLatestToast());
        // Each shown hex code raises the counter; one long press gives 1.
        assertEquals(1, prefs.getInt(K + "hCodeShowNumber", 0));
    }

    @Test
    public void lockedCardSnackbarOpensTheStore() {
        // Rows 2, 3 and 4 (keys 3, 4, 5) are expanded so their containers can be clicked.
        expand(3, 4, 5);
        MainActivity main = startMain().get();
        // Clicking the container of a locked card shows the unlock snackbar.
        for (int p = 2; p <= 4; p++) {
            cards(main, p).performClick();
            assertSnackbarOpensStore(main);
        }
        // expanding a locked card from its header offers the store too
        in(main, 2, R.id.linearLayoutBaseSelectedCards).performClick();
        in(main, 2, R.id.linearLayoutBaseSelectedCards).performClick();
        assertSnackbarOpensStore(main);
    }

    @Test
    public void toolbarSeasonMenuSwitchesSeasonAndColours() {
        MainActivity main = startMain().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("COOL WINTER", toolbar.getMenu().findItem(R.id.action_cool_winter).getTitle().toString());
        // Runs the menu action as if chosen; it returns true when an item handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_cool_winter, 0));
        idle();
        assertEquals("COOL WINTER", prefs.getString(K + "appseason", null));
        assertEquals("COOL WINTER", toolbar.getTitle().toString());
        assertEquals("Cool Winter", text(row(main, 0), R.id.textViewSeasonSelectedCards));
        // The new season's base colours come from the palette list, not from the DEEP AUTUMN
        // palette.
        assertEquals(rgb(CardRepository.loadPalettes().get(9).basePaletteColors.get(0)), colour(field(row(main, 0), "Base color field 0")));
    }

    // ---- the rules they rest on ----

    @Test
    public void favouritesAreCappedAt48() {
        // Builds 48 distinct colours: "#000000" then "#000001" up to "#00002F" (i = 47 gives
        // "#00002F").
        StringBuilder full = new StringBuilder("#000000");
        for (int i = 1; i < 48; i++) {
            full.append(String.format("|#0000%02X", i));
        }
        prefs.edit().putString(K + "favoritecolors", full.toString()).commit();
        Activity page = openBaseColourPage(1);
        on(page, R.id.button_Fav).performClick();
        idle();
        // At 48 the star adds nothing and the list keeps its size.
        assertEquals(48, MainActivity.favoriteColors.size());
        assertFalse(MainActivity.favoriteColors.contains(palette().basePaletteColors.get(1)));
        assertEquals(page.getString(R.string.max_favorite_colors_notification), snackbarText(page));

        // a combination page's two stars keep the same cap, and a starred colour can still go
        ColorPageActivity.colorPageType = 4;
        ColorPageActivity.rangeEnd = 47;
        ColorPageActivity.initialPage = 0;
        Activity pairs = Robolectric.buildActivity(ColorPageActivity.class).setup().get();
        idle();
        // Both stars are refused while the list is full.
        on(pairs, R.id.button_Fav_Comb_1).performClick();
        on(pairs, R.id.button_Fav_Comb_2).performClick();
        assertEquals(48, MainActivity.favoriteColors.size());
        // Replacing the first favourite with combination 1 makes the second star a removal: 48
        // becomes 47.
        MainActivity.favoriteColors.set(0, palette().combinationColors.get(1));
        on(pairs, R.id.button_Fav_Comb_2).performClick();
        assertEquals(47, MainActivity.favoriteColors.size());
        // With one slot free, the first star can add combination 0 again.
        on(pairs, R.id.button_Fav_Comb_1).performClick();
        assertTrue(MainActivity.favoriteColors.contains(palette().combinationColors.get(0)));
    }

    @Test
    public void mapCombinationsAndNeutralsAreLockedWithoutTheOutfitPack() {
        expand(3, 4, 5);
        MainActivity main = startMain().get();
        ColorCodes codes = palette();
        // Colour that every locked field shows instead of its own.
        int locked = ContextCompat.getColor(main, R.color.field_locked);
        // Indices of the colours shown without the purchase, one list each for the map,
        // combinations and neutrals cards.
        List<?>[] free = {Arrays.asList(0, 1, 2, 10, 11, 12, 27, 28, 29, 37, 38, 39, 80, 81, 82, 90, 91, 92, 107, 108, 109, 117, 118, 119),
                Arrays.asList(0, 1, 2, 3, 20, 21, 22, 23), Arrays.asList(0, 11)};
        List<?>[] colours = {codes.colorMapColors, codes.combinationColors, codes.neutralPaletteColors};
        for (int k = 0; k < 3; k++) {
            List<View> fields = fields(cards(main, 2 + k));
            // One plain field per colour of the card.
            assertEquals(colours[k].size(), fields.size());
            List<Integer> shown = new ArrayList<>();
            List<Integer> expected = new ArrayList<>();
            for (View field : fields) {
                // Without the purchase no field is clickable, not even the shown ones.
                assertFalse(field.hasOnClickListeners());
                // Locked fields are skipped; the shown colours are then compared as sorted lists,
                // so field order does not matter.
                if (colour(field) != locked) {
                    shown.add(colour(field));
                }
            }
            for (Object i : free[k]) {
                expected.add(rgb((String) colours[k].get((Integer) i)));
            }
            Collections.sort(shown);
            Collections.sort(expected);
            assertEquals("card " + (2 + k), expected, shown);
            // The container itself takes the click that offers the store.
            assertTrue(cards(main, 2 + k).hasOnClickListeners());
        }
        // collapsing a locked card, or expanding an open one, shows no snackbar
        in(main, 3, R.id.linearLayoutBaseSelectedCards).performClick();
        in(main, 1, R.id.linearLayoutBaseSelectedCards).performClick();
        idle();
        assertNull(snackbarText(main));
    }

    @Test
    public void colourPageListsPagesPerType() {
        ColorCodes codes = palette();
        ownOutfitPack();
        // Thirteen favourites, "#100000" to "#10000C" (i = 12 gives "#10000C"), so the favourites
        // card needs a second card.
        StringBuilder thirteen = new StringBuilder("#100000");
        for (int i = 1; i < 13; i++) {
            thirteen.append(String.format("|#1000%02X", i));
        }
        prefs.edit().putString(K + "favoritecolors", thirteen.toString()).commit();
        expand(4, 6);
        MainActivity main = startOwned().get();

        // type 4: one page per pair
        Activity pairs = openFrom(main, 3, "Combinations color field 47");
        // 48 combination colours make 24 pages of two.
        assertEquals(24, pager(pairs).getAdapter().getItemCount());
        // Field 47 opens the last page, which shows colours 46 and 47.
        assertEquals(rgb(codes.combinationColors.get(46)), colour(on(pairs, R.id.view_ColorPage_Color)));
        assertEquals(rgb(codes.combinationColors.get(47)), colour(on(pairs, R.id.view_ColorPage_Color2)));

        // type 5: a card per 12 favourites; slots past them are "#E6E6E6" without star or hex code
        assertEquals(2, ((ViewGroup) cards(main, 5)).getChildCount());
        Activity favourites = openFrom(main, 5, "Favorites color field 14 (Empty)");
        // Two cards of 12 slots give 24 pages, so the last index is 23.
        assertEquals(23, ColorPageActivity.rangeEnd);
        assertEquals(24, pager(favourites).getAdapter().getItemCount());
        assertEquals(rgb("#E6E6E6"), colour(on(favourites, R.id.view_ColorPage_Color)));
        assertEquals(View.GONE, on(favourites, R.id.button_Fav).getVisibility());
        assertEquals(main.getString(R.string.card_Favorites_Title), text(page(favourites).itemView, R.id.textView_ColorPage_Season));
        on(favourites, R.id.textView_ColorPage_Number).performLongClick();
        assertNull(ShadowToast.getLatestToast());
        // unstarring the first favourite keeps the pages as they were opened
        pager(favourites).setCurrentItem(0, false);
        idle();
        on(favourites, R.id.button_Fav).performClick();
        // Page 12 still shows the thirteenth favourite as loaded when the page opened, not the
        // colour shifted into it.
        pager(favourites).setCurrentItem(12, false);
        idle();
        on(favourites, R.id.textView_ColorPage_Number).performLongClick();
        assertEquals("#10000C", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private ActivityController<MainActivity> startMain() {
        // setup runs the activity through create, start and resume; idle then runs what those
        // steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Starts the main screen, lets the app take the stand-in's purchase, and comes back to it. */
    private ActivityController<MainActivity> startOwned() {
        ActivityController<MainActivity> controller = startMain();
        controller.pause().resume();
        idle();
        return controller;
    }

    private static void ownOutfitPack() {
        // The product id "advanced_functions" is the purchase that turns
        // MainActivity.hasOutfitPurchase on, as the hex code test shows.
        BillingClient.addOwnedPurchaseForTest(new Purchase("advanced_functions", "outfit-token", 1, true));
    }

    private void expand(int... cards) {
        for (int n : cards) {
            // Card numbers run from 1: n = 4 writes "brilliantseasons.isExpandedCard04", the flag
            // of row position 3.
            prefs.edit().putBoolean(K + "isExpandedCard0" + n, true).commit();
        }
    }

    private Activity openBaseColourPage(int index) {
        // Row 0 is the base palette card.
        return openFrom(startMain().get(), 0, "Base color field " + index);
    }

    /** Taps a colour field of a card row and opens the colour page the app asks for. */
    private static Activity openFrom(MainActivity main, int position, String field) {
        field(row(main, position), field).performClick();
        // The started intent is replayed into a new ColorPageActivity, since Robolectric records
        // the start but does not launch it.
        Activity page = Robolectric.buildActivity(ColorPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return page;
    }

    private static ColorCodes palette() {
        // Looks up the palette of the season set in reset.
        return CardRepository.loadPalettes().get(MainActivity.seasonIndex("DEEP AUTUMN"));
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms, which takes in short delayed posts as
        // well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The item view of a card row, scrolled into the laid-out part of the list. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_cards);
        // RecyclerView binds only laid-out rows; scrolling and idling put the row on screen so its
        // holder is non-null.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static View in(Activity activity, int position, int id) {
        return row(activity, position).findViewById(id);
    }

    /** The container that holds a card row's cards. */
    private static View cards(Activity activity, int position) {
        return in(activity, position, R.id.linearLayoutOptionalSelectedCards);
    }

    private static ViewPager2 pager(Activity page) {
        return page.findViewById(R.id.viewPager2_color);
    }

    private static RecyclerView.ViewHolder page(Activity page) {
        ViewPager2 pager = pager(page);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the holder of
        // the current item is the page shown.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        assertNotNull("page " + pager.getCurrentItem(), holder);
        return holder;
    }

    /** A view of the colour page the pager shows. */
    private static View on(Activity page, int id) {
        return page(page).itemView.findViewById(id);
    }

    private static ListView openContextMenu(MainActivity main, int position) {
        assertEquals(View.VISIBLE, in(main, position, R.id.button_ContextMenu).getVisibility());
        in(main, position, R.id.button_ContextMenu).performClick();
        // The popup is the latest PopupWindow the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ListView) popup.getContentView();
    }

    private static View latestDialog() {
        idle();
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rgb(String colour) {
        return Color.parseColor(colour);
    }

    private static int colour(View view) {
        // Colour fields draw a GradientDrawable; its ColorStateList's default colour is the
        // field's colour.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    private static boolean isStar(View star, int drawable) {
        // Drawables loaded from the same resource share a constant state, so this compares which
        // image the star shows.
        return star.getBackground().getConstantState() == ContextCompat.getDrawable(star.getContext(), drawable).getConstantState();
    }

    /** The view with exactly this content description. */
    private static View field(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings, so "Base color field 2" also finds field 23; the
        // next line keeps only exact matches. Null when none match.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !description.contentEquals(view.getContentDescription()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The colour fields (plain views) under root. */
    private static List<View> fields(View root) {
        List<View> out = new ArrayList<>();
        // The exact class test leaves out subclasses such as TextView, so only plain colour fields
        // are collected.
        if (root.getClass() == View.class) {
            out.add(root);
        }
        // The loop runs only for view groups and recurses into every child.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(fields(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The text of the snackbar on the screen (one at a time), or null when none shows. */
    private static String snackbarText(Activity activity) {
        // The material snackbar text id is looked up in the activity's views; no snackbar shown
        // means null.
        TextView text = activity.findViewById(snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void assertSnackbarOpensStore(MainActivity main) {
        idle();
        assertEquals(main.getString(R.string.premium_unlock_notification), snackbarText(main));
        // Clicking the snackbar action must start StoreActivity, read from the queue of started
        // activities.
        main.findViewById(snackbar_action).performClick();
        idle();
        assertEquals(StoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
