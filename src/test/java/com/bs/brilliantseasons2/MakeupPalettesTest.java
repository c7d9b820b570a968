/*
 * Checks the makeup palette cards of the main screen and the makeup colour page under Robolectric,
 * with DEEP AUTUMN stored as the app season. setUp clears purchases and the static favourite lists
 * and selects the makeup palettes. It also loads the season's ColorCodesMakeup from MakeupCatalog,
 * whose colour lists the tests compare swatches against. Tests start MainActivity, reach a card
 * through row() and read its colour squares through squares(). They open a colour page through
 * tapSwatch(), which takes the intent MainActivity started and builds ColorPageActivityMakeup from
 * it. Purchases are added with BillingClient's test hooks before a MainActivity is started.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.CardsFragment;
import app.listeners.SelectedCardsAdapter;
import app.model.ColorCodesMakeup;
import catalog.MakeupCatalog;

@RunWith(RobolectricTestRunner.class)
public class MakeupPalettesTest {
    private static final String SEASON = "DEEP AUTUMN";
    /**
     * Prefix of the per-card expanded flags, with the card number 1 to 6 appended. Row position p
     * uses p + 1, so the eyebrow card at row 4 uses EXPANDED + 5, that is isExpandedMakeupCard05.
     */
    private static final String EXPANDED = "brilliantseasons.isExpandedMakeupCard0";
    /**
     * Lipstick favourites are stored as one string of colour codes joined by |, and as an empty
     * string once none is left.
     */
    private static final String LIPSTICKS = "brilliantseasons.favoritemakeuplscolors";
    private SharedPreferences prefs;
    /**
     * Colour lists of the season under test, taken at the index MainActivity.seasonIndex gives for
     * SEASON.
     */
    private ColorCodesMakeup palette;

    @Before
    public void setUp() {
        // A purchase left from an earlier test could otherwise set hasMakeupPurchase and unlock
        // every card.
        BillingClient.clearOwnedPurchasesForTest();
        MainActivity.hasMakeupPurchase = false;
        MainActivity.hasOutfitPurchase = false;
        // Fresh lists, so favourites starred in one test do not carry into the next.
        MainActivity.favoriteMakeupLsColors = new ArrayList<>();
        MainActivity.favoriteMakeupEsColors = new ArrayList<>();
        MainActivity.favoriteMakeupEpColors = new ArrayList<>();
        MainActivity.favoriteMakeupBlColors = new ArrayList<>();
        MainActivity.favoriteMakeupFoColors = new ArrayList<>();
        // The colour page's static selector and reserved counter start at 0; tests read them after
        // opening a page.
        ColorPageActivityMakeup.listSelector = 0;
        ColorPageActivityMakeup.reservedIntL = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // selectedPalettes 1 is the value the Makeup tab stores, so MainActivity opens straight on
        // the makeup cards.
        prefs.edit().putString("brilliantseasons.appseason", SEASON)
                .putInt("brilliantseasons.selectedPalettes", 1).commit();
        palette = MakeupCatalog.getColorCodes().get(MainActivity.seasonIndex(SEASON));
    }

    @After
    public void clearOwnedPurchases() {
        // The stand-in's owned purchases are static: none may carry over to the next test class.
        BillingClient.clearOwnedPurchasesForTest();
    }

    // --- jobs ---

    @Test
    public void makeupTabAndDrawerOpenTheMakeupPalettes() {
        // Starting from 0 makes the tab click the thing that switches to makeup, which stores 1.
        prefs.edit().putInt("brilliantseasons.selectedPalettes", 0).commit();
        MainActivity main = startMain();
        main.findViewById(R.id.btn_Makeup_Main).performClick();
        idle();
        assertEquals(1, prefs.getInt("brilliantseasons.selectedPalettes", -1));
        assertTrue(cards(main).getAdapter() instanceof SelectedCardsAdapter);
        assertEquals(6, cards(main).getAdapter().getItemCount());
        View lipsticks = row(main, 0);
        assertEquals("Lipsticks", ((TextView) lipsticks.findViewById(R.id.textViewTitleSelectedCards)).getText().toString());
        assertEquals(View.VISIBLE, optional(lipsticks).getVisibility());
        // All 12 lipstick squares show their palette colour even without the pack.
        assertEquals(12, swatched(squares(lipsticks), palette.lipstickPaletteColors).size());
        // Square counts per card in list order; the favourites card, last, holds 30.
        int[] sizes = {12, 16, 8, 8, 4, 30};
        for (int pos = 0; pos < 6; pos++) {
            assertEquals(sizes[pos], squares(row(main, pos)).size());
            // No menu button: only the outfit cards have a menu
            assertEquals(View.GONE, row(main, pos).findViewById(R.id.button_ContextMenu).getVisibility());
        }

        // The drawer item leads to the same list
        prefs.edit().putInt("brilliantseasons.selectedPalettes", 0).commit();
        // Stored as 0 again before the second activity starts, so the drawer item is what switches
        // it to makeup.
        MainActivity other = startMain();
        NavigationView nav = other.findViewById(R.id.nav_view);
        other.onNavigationItemSelected(nav.getMenu().findItem(R.id.navigation_makeupPalettes));
        idle();
        assertTrue(cards(other).getAdapter() instanceof SelectedCardsAdapter);
        assertEquals(12, squares(row(other, 0)).size());
    }

    @Test
    public void headerTapExpandsAndCollapsesAMakeupCard() {
        MainActivity main = startMain();
        // Row 4 is the eyebrow card, collapsed because its flag EXPANDED + 5 is unset.
        View eyebrows = row(main, 4);
        assertEquals(View.GONE, optional(eyebrows).getVisibility());
        eyebrows.findViewById(R.id.linearLayoutBaseSelectedCards).performClick();
        assertEquals(View.VISIBLE, optional(eyebrows).getVisibility());
        // Expanding writes the makeup flag, both static and stored, and leaves the outfit flag of
        // card 05 untouched.
        assertTrue(CardsFragment.isExpandedMakeupCard05);
        assertTrue(prefs.getBoolean(EXPANDED + 5, false));
        assertFalse(CardsFragment.isExpandedCard05);
        assertFalse(prefs.contains("brilliantseasons.isExpandedCard05"));
        eyebrows.findViewById(R.id.linearLayoutBaseSelectedCards).performClick();
        assertEquals(View.GONE, optional(eyebrows).getVisibility());
        assertFalse(CardsFragment.isExpandedMakeupCard05);
        assertFalse(prefs.getBoolean(EXPANDED + 5, true));
    }

    @Test
    public void lockedCardsOfferTheStoreWhileTheMakeupPackIsNotOwned() {
        // Expands the eyeshadow card at row 1 so its locked swatch area can be tapped; the
        // eye-pencil card at row 2 stays collapsed until its header is tapped.
        prefs.edit().putBoolean(EXPANDED + 2, true).commit();
        MainActivity main = startMain();
        // Tapping the locked eyeshadow card: notice, whose action opens the store
        optional(row(main, 1)).performClick();
        idle();
        assertEquals("Unlock all colors with Premium", snackbarText(main));
        clickSnackbarAction(main);
        assertStarted(main, StoreActivity.class);

        // Opening a locked card shows the same notice, whose action opens the store too
        row(main, 2).findViewById(R.id.linearLayoutBaseSelectedCards).performClick();
        idle();
        assertEquals("Unlock all colors with Premium", snackbarText(main));
        clickSnackbarAction(main);
        assertStarted(main, StoreActivity.class);
    }

    @Test
    public void swatchTapOpensTheMakeupColourPageOnThatColour() {
        // Lipstick square 3 opens a page range over positions 0 to 11 of the lipstick list, both
        // ends included. It starts on page 3, whose number label is one-based, so it reads 4.
        ViewPager2 pager = tapSwatch(startMain(), 0, 3);
        assertEquals(0, ColorPageActivityMakeup.listSelector);
        assertEquals(0, ColorPageActivityMakeup.rangeStart);
        assertEquals(11, ColorPageActivityMakeup.rangeEnd);
        assertEquals(3, ColorPageActivityMakeup.initialPage);
        assertEquals(12, pager.getAdapter().getItemCount());
        assertEquals(3, pager.getCurrentItem());
        View shown = pageView(pager, 3);
        assertEquals(color(palette.lipstickPaletteColors.get(3)),
                colorOf(shown.findViewById(R.id.view_ColorPage_Color).getBackground()));
        assertEquals("4", text(shown, R.id.textView_ColorPage_Number));
        assertEquals("Lipsticks", text(shown, R.id.textView_ColorPage_CardType));
    }

    @Test
    public void starTogglesAMakeupFavourite() {
        MainActivity main = startMain();
        // Builds a colour page for lipstick 5 and returns the view of that page.
        View shown = openPage(main, 0, 5);
        String code = palette.lipstickPaletteColors.get(5);
        View star = shown.findViewById(R.id.button_Fav);
        assertStar(R.drawable.star_off_thin, star);
        star.performClick();
        assertEquals(List.of(code), MainActivity.favoriteMakeupLsColors);
        // With one favourite the stored string is just its code, with no separator.
        assertEquals(code, prefs.getString(LIPSTICKS, null));
        assertStar(R.drawable.star_on, star);

        // Unstarring removes it and stores an empty string rather than dropping the key.
        star.performClick();
        assertTrue(MainActivity.favoriteMakeupLsColors.isEmpty());
        assertEquals("", prefs.getString(LIPSTICKS, null));
        assertStar(R.drawable.star_off_thin, star);
    }

    @Test
    public void favouritesCardAndPageShowTheStarredColours() {
        String ls0 = palette.lipstickPaletteColors.get(0), ls1 = palette.lipstickPaletteColors.get(1);
        String bl0 = palette.blushPaletteColors.get(2);
        // Two lipsticks and one blush are starred, and the favourites card (row 5, flag 6) is
        // expanded.
        prefs.edit().putString(LIPSTICKS, ls0 + "|" + ls1)
                .putString("brilliantseasons.favoritemakeupblcolors", bl0)
                .putBoolean(EXPANDED + 6, true).commit();
        MainActivity main = startMain();
        // Lipstick favourites fill squares 0 and 1 and leave 2 grey. Blush favourites start at
        // square 18, so with one blush square 19 is grey.
        List<View> squares = squares(row(main, 5));
        assertEquals(color(ls1), colorOf(squares.get(1).getBackground()));
        assertEquals(color("#E6E6E6"), colorOf(squares.get(2).getBackground()));
        assertEquals(color(bl0), colorOf(squares.get(18).getBackground()));
        assertEquals(color("#E6E6E6"), colorOf(squares.get(19).getBackground()));

        // Tapping favourites square 18 gives listSelector 5 and a 30-page range ending at 29,
        // opened on page 18.
        ViewPager2 pager = tapSwatch(main, 5, 18);
        assertEquals(5, ColorPageActivityMakeup.listSelector);
        assertEquals(29, ColorPageActivityMakeup.rangeEnd);
        assertEquals(30, pager.getAdapter().getItemCount());
        assertEquals(18, pager.getCurrentItem());
        View shown = pageView(pager, 18);
        assertEquals(color(bl0), colorOf(shown.findViewById(R.id.view_ColorPage_Color).getBackground()));
        // The page names the category of that slot and the card it came from.
        assertEquals("Blushes", text(shown, R.id.textView_ColorPage_Comp));
        assertEquals("Favorites", text(shown, R.id.textView_ColorPage_CardType));
        assertStar(R.drawable.star_on, star(pager, 18));
        // An empty slot is grey and has no star
        assertEquals(color("#E6E6E6"), colorOf(pageView(pager, 19).findViewById(R.id.view_ColorPage_Color).getBackground()));
        assertEquals(View.GONE, star(pager, 19).getVisibility());
    }

    @Test
    public void favouritesCardInfoButtonShowsItsDialog() {
        // The favourites card shows an info button; the lipstick card checked next does not.
        prefs.edit().putBoolean(EXPANDED + 6, true).commit();
        MainActivity main = startMain();
        View info = row(main, 5).findViewById(R.id.button_Info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.button_Info).getVisibility());
        info.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // Title and message are joined, so the expected sentence may sit in either.
        String shown = text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle)
                + text(dialog.getWindow().getDecorView(), android.R.id.message);
        assertTrue(shown, shown.contains("Tap the star on a color page to add the color to your favorites."));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void longPressShowsTheHexCodeOnceTheMakeupPackIsOwned() {
        MainActivity main = startMain();
        // Without the makeup pack, a long press on the page number is not handled and shows no
        // toast.
        View number = openPage(main, 0, 2).findViewById(R.id.textView_ColorPage_Number);
        assertFalse(number.performLongClick());
        assertNull(ShadowToast.getLatestToast());

        // The first start after adding the purchase sets MainActivity.hasMakeupPurchase. The page
        // is then opened from a second MainActivity, which starts with the flag already true.
        BillingClient.addOwnedPurchaseForTest(new Purchase("advanced_functions_makeup", "makeup-token", 1, true));
        startMain();
        assertTrue(MainActivity.hasMakeupPurchase);
        MainActivity owned = startMain();
        number = openPage(owned, 0, 2).findViewById(R.id.textView_ColorPage_Number);
        assertTrue(number.performLongClick());
        // The toast shows the lipstick's colour code exactly as the palette holds it.
        assertEquals(palette.lipstickPaletteColors.get(2), ShadowToast.getTextOfLatestToast());
    }

    // --- rules ---

    @Test
    public void makeupCardsFollowTheMakeupFlagsNotTheOutfitOnes() {
        // Outfit flags are set opposite to the makeup flags: every outfit card but 3 is expanded,
        // and among makeup cards just card 3.
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 1; i <= 6; i++) {
            edit.putBoolean("brilliantseasons.isExpandedCard0" + i, i != 3);
            edit.putBoolean(EXPANDED + i, i == 3);
        }
        edit.commit();
        MainActivity main = startMain();
        for (int pos = 0; pos < 6; pos++) {
            // Row 2 (card 3) is the one open, so the makeup flags decide.
            assertEquals("row " + pos, pos == 2 ? View.VISIBLE : View.GONE, optional(row(main, pos)).getVisibility());
        }
    }

    @Test
    public void onlyLipsticksAndFavouritesAreOpenWithoutThePack() {
        // Every makeup card is flagged expanded so that each swatch table is laid out.
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 1; i <= 6; i++) {
            edit.putBoolean(EXPANDED + i, true);
        }
        edit.commit();
        MainActivity main = startMain();
        for (int pos = 0; pos < 6; pos++) {
            // Without the pack, lipsticks (row 0) and favourites (row 5) have clickable squares.
            // In the other cards the squares take no clicks and the swatch area does, leading to
            // the store notice.
            boolean open = pos == 0 || pos == 5;
            List<View> squares = squares(row(main, pos));
            for (View square : squares) {
                assertEquals("row " + pos, open, square.hasOnClickListeners());
            }
            assertEquals("row " + pos, !open, optional(row(main, pos)).hasOnClickListeners());
        }
        // Locked cards show only their sample swatches
        assertEquals(List.of(4, 8, 12), swatched(squares(row(main, 1)), palette.eyeshadowPaletteColors));
        assertEquals(List.of(0), swatched(squares(row(main, 2)), palette.eyepencilPaletteColors));
        assertEquals(List.of(), swatched(squares(row(main, 3)), palette.blushPaletteColors));
        assertEquals(List.of(), swatched(squares(row(main, 4)), palette.eyebrowPaletteColors));

        // The same two starts as in the long-press test: the first sets the flag, and the second
        // is the activity checked.
        BillingClient.addOwnedPurchaseForTest(new Purchase("advanced_functions_makeup", "makeup-token", 1, true));
        startMain();
        MainActivity owned = startMain();
        for (int pos = 0; pos < 6; pos++) {
            for (View square : squares(row(owned, pos))) {
                assertTrue("row " + pos, square.hasOnClickListeners());
            }
        }
        // Once owned, every eyeshadow and eyebrow square shows its palette colour.
        assertEquals(16, swatched(squares(row(owned, 1)), palette.eyeshadowPaletteColors).size());
        assertEquals(4, swatched(squares(row(owned, 4)), palette.eyebrowPaletteColors).size());
    }

    @Test
    public void eachCategoryHoldsAtMostSixFavourites() {
        // The first six lipsticks are stored as favourites, filling the category.
        prefs.edit().putString(LIPSTICKS,
                String.join("|", palette.lipstickPaletteColors.subList(0, 6))).commit();
        MainActivity main = startMain();
        View seventh = openPage(main, 0, 6);
        // Starring a seventh is refused: the list stays at six, the star stays off and a snackbar
        // names the category.
        seventh.findViewById(R.id.button_Fav).performClick();
        idle();
        assertEquals(6, MainActivity.favoriteMakeupLsColors.size());
        assertFalse(MainActivity.favoriteMakeupLsColors.contains(palette.lipstickPaletteColors.get(6)));
        assertStar(R.drawable.star_off_thin, seventh.findViewById(R.id.button_Fav));
        // The snackbar is in the colour page activity, reached through the page view's context.
        assertEquals("No more favorite colors can be added (Lipsticks)", snackbarText((Activity) seventh.getContext()));

        // A freed slot takes the colour
        View first = openPage(main, 0, 0);
        // Unstarring lipstick 0 on a freshly built page frees one slot.
        first.findViewById(R.id.button_Fav).performClick();
        assertEquals(5, MainActivity.favoriteMakeupLsColors.size());
        seventh = openPage(main, 0, 6);
        // A new page for lipstick 6 can then take that slot.
        seventh.findViewById(R.id.button_Fav).performClick();
        assertEquals(6, MainActivity.favoriteMakeupLsColors.size());
        assertTrue(MainActivity.favoriteMakeupLsColors.contains(palette.lipstickPaletteColors.get(6)));
    }

    @Test
    public void favouritesPageKeepsTheSlotsOfColoursUnstarredThere() {
        String a = palette.lipstickPaletteColors.get(0), b = palette.lipstickPaletteColors.get(1);
        prefs.edit().putString(LIPSTICKS, a + "|" + b)
                .putBoolean(EXPANDED + 6, true).commit();
        MainActivity main = startMain();
        // Preset to 4 to show that opening the favourites page resets it to 0.
        ColorPageActivityMakeup.reservedIntL = 4;
        ViewPager2 pager = tapSwatch(main, 5, 0);
        assertEquals(0, ColorPageActivityMakeup.reservedIntL);
        // Unstarring slot 0 on the favourites page removes the colour from the list yet holds its
        // slot: reservedIntL counts one held lipstick slot, while reservedIntM stays 0.
        star(pager, 0).performClick();
        assertEquals(List.of(b), MainActivity.favoriteMakeupLsColors);
        assertEquals(1, ColorPageActivityMakeup.reservedIntL);
        assertEquals(0, ColorPageActivityMakeup.reservedIntM);
        // Redrawn, both slots keep their star; the third stays empty
        pager.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(View.VISIBLE, star(pager, 0).getVisibility());
        assertStar(R.drawable.star_off_thin, star(pager, 0));
        assertEquals(View.VISIBLE, star(pager, 1).getVisibility());
        assertEquals(View.GONE, star(pager, 2).getVisibility());

        // Starring it again appends the code after b, giving b then a, and releases the held slot.
        star(pager, 0).performClick();
        assertEquals(List.of(b, a), MainActivity.favoriteMakeupLsColors);
        assertEquals(0, ColorPageActivityMakeup.reservedIntL);
    }

    // --- helpers ---

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a new MainActivity and does not destroy earlier ones; a test reads only the
     * one returned.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static RecyclerView cards(Activity activity) {
        return activity.findViewById(R.id.recycler_view_cards);
    }

    /**
     * Scrolls the position into view and idles before asking for its holder, since RecyclerView
     * gives null for rows not laid out; the assert then names the missing row.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = cards(activity);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static View optional(View row) {
        return row.findViewById(R.id.linearLayoutOptionalSelectedCards);
    }

    // The colour squares of a card, in row then cell order
    private static List<View> squares(View row) {
        ViewGroup table = optional(row).findViewById(R.id.tableLayoutBase);
        List<View> squares = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup tableRow = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < tableRow.getChildCount(); c++) {
                View cell = tableRow.getChildAt(c);
                // Cells that are TextView or ImageView are left out; every other cell counts as a
                // colour square.
                if (!(cell instanceof TextView) && !(cell instanceof ImageView)) squares.add(cell);
            }
        }
        return squares;
    }

    // Indices of the squares that show their palette colour
    private static List<Integer> swatched(List<View> squares, List<String> colors) {
        // Compares square i with colour i, so colors needs at least as many entries as there are
        // squares, or get throws IndexOutOfBoundsException. For the locked eyeshadow card this
        // yields 4, 8 and 12.
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < squares.size(); i++) {
            if (colorOf(squares.get(i).getBackground()) == color(colors.get(i))) {
                indices.add(i);
            }
        }
        return indices;
    }

    // Taps a swatch of a makeup card and starts the colour page it asks for
    private static ViewPager2 tapSwatch(MainActivity main, int card, int index) {
        squares(row(main, card)).get(index).performClick();
        // The intent the tap started is taken off the queue and checked, and the page activity is
        // built from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorPageActivityMakeup.class.getName(), intent.getComponent().getClassName());
        ColorPageActivityMakeup page = Robolectric.buildActivity(ColorPageActivityMakeup.class, intent).setup().get();
        idle();
        return page.findViewById(R.id.viewPager2_color);
    }

    private static View openPage(MainActivity main, int card, int index) {
        return pageView(tapSwatch(main, card, index), index);
    }

    private static View star(ViewPager2 pager, int position) {
        return pageView(pager, position).findViewById(R.id.button_Fav);
    }

    private static View pageView(ViewPager2 pager, int position) {
        // Jumping without smooth scroll and idling lets the page bind. ViewPager2's first child is
        // its internal RecyclerView, which holds the page holders.
        pager.setCurrentItem(position, false);
        idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        assertNotNull("page " + position, holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing view reads as an empty string, so a dialog without a title still yields its
        // message.
        return view == null ? "" : view.getText().toString();
    }

    private static String snackbarText(Activity activity) {
        // Looks for the snackbar text in the activity's decor view; with no snackbar shown the
        // result is an empty string.
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    private static void clickSnackbarAction(Activity activity) {
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    private static int color(String hex) {
        // parseColor takes #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
        // else.
        return android.graphics.Color.parseColor(hex);
    }

    private static int colorOf(Drawable drawable) {
        // Swatch and colour-page backgrounds are cast to GradientDrawable; their fill is read as
        // the default colour of its ColorStateList.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private static void assertStar(int drawableId, View star) {
        Drawable expected = ContextCompat.getDrawable(star.getContext(), drawableId);
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // star shows that resource.
        assertEquals(expected.getConstantState(), star.getBackground().getConstantState());
    }

    private static void assertStarted(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the next started intent and checks its target class; a null intent means nothing
        // was started.
        assertNotNull(intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }
}
