/*
 * Tests the season list activity and the main screen's Info tab card by driving real activities
 * under Robolectric. The screens keep state in static fields of MainActivity and SeasonsFragment
 * and in the default SharedPreferences. reset() puts all of them back to known values before each
 * test. The helpers follow one pattern: start an activity, call settle() to run delayed
 * main-looper work, then fetch a card's view holder with card(), scrolling first if it is not laid
 * out. Image checks read what Glide was asked to load, or the drawable resource a pager page was
 * built from.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.listeners.SeasonsFragment;
import app.model.Season;
import data.CardRepository;

/** The season list screen (drawer's Seasons item) and the Info tab's season card. */
@RunWith(RobolectricTestRunner.class)
public class SeasonListTest {
    /**
     * Preference key holding the list's first visible position. It is written when the list pauses
     * and read again when the list is opened without the drawer.
     */
    private static final String SCROLL_KEY = "brilliantseasons.seasonscroll";
    /**
     * Preference key holding the info card image pager's current page. It is written on every
     * swipe or flip and restored when the card is shown again.
     */
    private static final String PAGE_KEY = "brilliantseasons.seasonImageViewPager2DefaultIndex";

    @Before
    public void reset() {
        // Static fields outlive one activity, so each test starts from an empty season, no pending
        // correction and palette mode 0.
        MainActivity.appSeason = "";
        MainActivity.seasonSelected = false;
        MainActivity.dTypeCorrectionPending = false;
        MainActivity.paletteMode = 0;
        SeasonsFragment.restoreSkipped = false;
        // Every card starts expanded, so each collapse a test sees comes from its own clicks.
        setAllExpanded();
        // A saved season makes MainActivity start on its main screen with the drawer instead of
        // the first-run welcome, as StartTest shows. The Info card then shows Deep Autumn.
        prefs().edit().putString("brilliantseasons.appseason", "DEEP AUTUMN").commit();
    }

    // ---- jobs ----

    @Test
    public void drawerSeasonsItemOpensListOfTwelveSeasonsWithTextsAndImages() throws Exception {
        SeasonListActivity list = openSeasonsFromDrawer();
        RecyclerView rv = list.findViewById(R.id.recycler_view_seasons);
        assertEquals(12, rv.getAdapter().getItemCount());
        Resources res = list.getResources();
        List<Season> seasons = CardRepository.getSeasons();
        // card() scrolls to cards that are off screen, so all twelve can be checked in one loop.
        for (int i = 0; i < 12; i++) {
            View card = card(rv, i);
            assertEquals(res.getStringArray(R.array.array_season_names)[i], text(card, R.id.textViewSeasonText1));
            assertEquals("tone", text(card, R.id.type_info_hue_title));
            assertEquals(res.getStringArray(R.array.array_season_tone_color)[i], text(card, R.id.type_info_hue_value));
            assertEquals(res.getStringArray(R.array.array_season_saturation)[i], text(card, R.id.type_info_chroma_value));
            assertEquals(res.getStringArray(R.array.array_season_hair)[i], text(card, R.id.textView_HairValue));
            assertEquals(res.getStringArray(R.array.array_season_tips)[i], text(card, R.id.textView_TipsValue));
            // The small avatar background is expected to be a plain ColorDrawable in the season's
            // base colour.
            assertEquals(Color.parseColor(seasons.get(i).baseColor),
                    ((ColorDrawable) card.findViewById(R.id.smallAvatarContainer).getBackground()).getColor());
            // The first image view gets entry 0 of the season's image list and the second gets
            // entry 1. The rules test below checks when this order is swapped.
            assertEquals(seasons.get(i).imageSeasonList.get(0), glideModel(card.findViewById(R.id.imageSeason)));
            assertEquals(seasons.get(i).imageSeasonList.get(1), glideModel(card.findViewById(R.id.imageSeason_2)));
        }
    }

    @Test
    public void tappingSeasonHeaderCollapsesAndExpandsCardAndTheStateIsKept() {
        RecyclerView rv = openSeasonsDirectly().get().findViewById(R.id.recycler_view_seasons);
        // Tapping the header toggles the card and writes the new state to SeasonsFragment's static
        // flag for that position.
        card(rv, 2).findViewById(R.id.linearLayoutBase).performClick();
        assertEquals(View.GONE, card(rv, 2).findViewById(R.id.linearLayoutOptional).getVisibility());
        assertFalse(SeasonsFragment.expandedSeason2);

        // Coming back to the list (not from the drawer) shows the card still collapsed
        RecyclerView again = openSeasonsDirectly().get().findViewById(R.id.recycler_view_seasons);
        assertEquals(View.GONE, card(again, 2).findViewById(R.id.linearLayoutOptional).getVisibility());
        assertEquals(View.VISIBLE, card(again, 1).findViewById(R.id.linearLayoutOptional).getVisibility());

        card(again, 2).findViewById(R.id.linearLayoutBase).performClick();
        assertEquals(View.VISIBLE, card(again, 2).findViewById(R.id.linearLayoutOptional).getVisibility());
        assertTrue(SeasonsFragment.expandedSeason2);
    }

    @Test
    public void seasonCardMenuShowsToggleItemThatCollapsesTheCard() {
        RecyclerView rv = openSeasonsDirectly().get().findViewById(R.id.recycler_view_seasons);
        // Opening the card's menu shows a PopupWindow. Robolectric's application shadow keeps the
        // latest one so the test can reach its item list.
        card(rv, 0).findViewById(R.id.button_ContextMenuSeason).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // The popup's ListView sits somewhere under its content view, so it is found by recursive
        // search.
        ListView items = findListView(popup.getContentView());
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Expand or collapse", items.getAdapter().getItem(0).toString());

        // The item runs through the popup's own listener (ForwardingCallback kind 1)
        items.performItemClick(null, 0, 0);
        settle();
        assertEquals(View.GONE, card(rv, 0).findViewById(R.id.linearLayoutOptional).getVisibility());
        assertFalse(SeasonsFragment.expandedSeason0);
    }

    @Test
    public void scrollPositionIsKeptWhenComingBackButDrawerOpensAtTop() {
        // A stored position of 5 is restored when the list is opened directly.
        prefs().edit().putInt(SCROLL_KEY, 5).commit();
        ActivityController<SeasonListActivity> back = openSeasonsDirectly();
        RecyclerView rv = back.get().findViewById(R.id.recycler_view_seasons);
        assertEquals(5, firstVisible(rv));

        // Scrolling to 8 and then pausing must save the new first visible position. The value read
        // back has to match the list and be past 5.
        rv.scrollToPosition(8);
        settle();
        back.pause();
        assertEquals(firstVisible(rv), prefs().getInt(SCROLL_KEY, -1));
        assertTrue(prefs().getInt(SCROLL_KEY, -1) > 5);

        // The stored value is set back to 5 so that the top position seen next comes from the
        // drawer entry, not from an empty preference.
        prefs().edit().putInt(SCROLL_KEY, 5).commit();
        RecyclerView fromDrawer = openSeasonsFromDrawer().findViewById(R.id.recycler_view_seasons);
        assertEquals(0, firstVisible(fromDrawer));
    }

    @Test
    public void infoTabShowsCurrentSeasonCardWithItsParameters() {
        MainActivity main = startMain();
        // The Info button switches MainActivity.paletteMode to 2 and fills the cards list with the
        // single season card.
        main.findViewById(R.id.btn_Info_Main).performClick();
        settle();
        assertEquals(2, MainActivity.paletteMode);
        RecyclerView cards = main.findViewById(R.id.recycler_view_cards);
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = card(cards, 0);
        Resources res = main.getResources();
        // Index into the season string arrays that the test uses for Deep Autumn, the season saved
        // in reset().
        int deepAutumn = 7;
        assertEquals(res.getString(R.string.card_ColorTypeInfo), text(card, R.id.textViewTitleSelectedCards));
        assertEquals(res.getStringArray(R.array.array_season_names)[deepAutumn], text(card, R.id.textViewSeasonSelectedCards));
        // On the Info card the card's own info and menu buttons are hidden.
        assertEquals(View.GONE, card.findViewById(R.id.button_Info).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.button_ContextMenu).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.linearLayoutOptionalSelectedCards).getVisibility());
        // Its header (ResultClickDispatcher kind 1) keeps the card open
        card.findViewById(R.id.linearLayoutBaseSelectedCards).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.linearLayoutOptionalSelectedCards).getVisibility());
        assertEquals("tone", text(card, R.id.type_info_hue_title));
        assertEquals("lightness", text(card, R.id.type_info_value_title));
        assertEquals("saturation", text(card, R.id.type_info_chroma_title));
        assertEquals(res.getStringArray(R.array.array_season_tone_color)[deepAutumn], text(card, R.id.type_info_hue_value));
        assertEquals(res.getStringArray(R.array.array_season_lightness)[deepAutumn], text(card, R.id.type_info_value_value));
        assertEquals(res.getStringArray(R.array.array_season_saturation)[deepAutumn], text(card, R.id.type_info_chroma_value));
        assertEquals(res.getStringArray(R.array.array_season_hair)[deepAutumn], text(card, R.id.textView_HairValue));
        assertEquals(res.getStringArray(R.array.array_season_eyes)[deepAutumn], text(card, R.id.textView_EyesValue));
        assertEquals(res.getStringArray(R.array.array_season_skin)[deepAutumn], text(card, R.id.textView_SkinValue));
        assertEquals(res.getStringArray(R.array.array_season_best_colors)[deepAutumn], text(card, R.id.textView_BestColorsValue));
        assertEquals(res.getStringArray(R.array.array_season_jewelry)[deepAutumn], text(card, R.id.textView_JewelryValue));
        assertEquals(res.getStringArray(R.array.array_season_tips)[deepAutumn], text(card, R.id.textView_TipsValue));
        ViewPager2 pager = card.findViewById(R.id.viewPager2_SeasonBig);
        assertEquals(0, pager.getCurrentItem());
        // The portrait card has a two-page image pager that opens on the first big image.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(R.drawable.season_deep_autumn_big_1, pageImage(pager, 0));
    }

    @Test
    public void infoCardImagesSwipeAndFlipAndThePageIsKept() {
        // With this stored value the main screen opens straight on the Info card. infoPager reads
        // its pager without clicking the Info button.
        prefs().edit().putInt("brilliantseasons.selectedPalettes", 2).commit();
        ViewPager2 pager = infoPager(startMain());
        assertEquals(0, pager.getCurrentItem());

        // swipe to the second image
        pager.beginFakeDrag();
        // A negative drag of most of a page width moves the pager forward, so it settles on page
        // 1.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.season_deep_autumn_big_2, pageImage(pager, 1));
        assertEquals(1, prefs().getInt(PAGE_KEY, -1));

        // flip back and forth
        View flip = ((View) pager.getParent()).findViewById(R.id.flipButton);
        flip.performClick();
        settle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, prefs().getInt(PAGE_KEY, -1));
        flip.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, prefs().getInt(PAGE_KEY, -1));

        // the info card reopens on the page seen last
        assertEquals(1, infoPager(startMain()).getCurrentItem());
    }

    // ---- rules ----

    @Test
    public void imagesOfSeasons7And10AreSwappedOnlyWhileDTypeCorrectionIsPending() throws Exception {
        List<Season> seasons = CardRepository.getSeasons();
        // While the static flag is set, cards 7 and 10 show their two images in reverse order and
        // card 0 keeps the normal order.
        MainActivity.dTypeCorrectionPending = true;
        RecyclerView rv = openSeasonsDirectly().get().findViewById(R.id.recycler_view_seasons);
        for (int i : new int[] {0, 7, 10}) {
            boolean swapped = i == 7 || i == 10;
            View card = card(rv, i);
            assertEquals(seasons.get(i).imageSeasonList.get(swapped ? 1 : 0), glideModel(card.findViewById(R.id.imageSeason)));
            assertEquals(seasons.get(i).imageSeasonList.get(swapped ? 0 : 1), glideModel(card.findViewById(R.id.imageSeason_2)));
        }

        // The info card reads the flag that MainActivity restores from its preference
        prefs().edit().putInt("brilliantseasons.selectedPalettes", 2)
                .putBoolean("brilliantseasons.dTypeCorrection", true).commit();
        ViewPager2 pager = infoPager(startMain());
        assertEquals(R.drawable.season_deep_autumn_big_2, pageImage(pager, 0));

        prefs().edit().putBoolean("brilliantseasons.dTypeCorrection", false).commit();
        // Starting MainActivity with the preference set to false also clears the static flag. That
        // is why the list opened next shows card 7 in normal order again, and why this step must
        // come before it.
        assertEquals(R.drawable.season_deep_autumn_big_1, pageImage(infoPager(startMain()), 0));
        RecyclerView plain = openSeasonsDirectly().get().findViewById(R.id.recycler_view_seasons);
        assertEquals(seasons.get(7).imageSeasonList.get(0), glideModel(card(plain, 7).findViewById(R.id.imageSeason)));
    }

    @Test
    public void drawerEntryResetsCollapsedCardsAndSkipsOnlyOneScrollRestore() {
        // Two collapsed cards and a stored scroll position set up state that a drawer entry is
        // expected to override.
        SeasonsFragment.expandedSeason3 = false;
        SeasonsFragment.expandedSeason11 = false;
        prefs().edit().putInt(SCROLL_KEY, 3).commit();
        ActivityController<SeasonListActivity> controller = Robolectric.buildActivity(SeasonListActivity.class,
                openSeasonsFromDrawerIntent()).setup();
        settle();
        RecyclerView rv = controller.get().findViewById(R.id.recycler_view_seasons);
        assertTrue(SeasonsFragment.expandedSeason3);
        assertTrue(SeasonsFragment.expandedSeason11);
        assertEquals(View.VISIBLE, card(rv, 3).findViewById(R.id.linearLayoutOptional).getVisibility());
        // restoreSkipped is expected to be false once the list is built, so the skipped restore
        // does not carry over to a later opening.
        assertFalse(SeasonsFragment.restoreSkipped);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeInfoCardShowsBothImagesSideBySide() throws Exception {
        prefs().edit().putInt("brilliantseasons.selectedPalettes", 2).commit();
        MainActivity main = startMain();
        View card = card(main.findViewById(R.id.recycler_view_cards), 0);
        assertNull(card.findViewById(R.id.viewPager2_SeasonBig));
        assertNull(card.findViewById(R.id.flipButton));
        ImageView first = card.findViewById(R.id.imageSeasonBig);
        ImageView second = card.findViewById(R.id.imageSeasonBig_2);
        assertEquals(R.drawable.season_deep_autumn_big_1, glideModel(first));
        assertEquals(R.drawable.season_deep_autumn_big_2, glideModel(second));
        // Each image is (width - 30) / 2 wide, and its height is (width - 30) times 0.66667,
        // halved and then truncated. For a width of 800 this gives 385 wide and 256 high (770
        // times 0.66667 is about 513.34, halved to 256.67).
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals((width - 30) / 2, first.getLayoutParams().width);
        assertEquals((width - 30) / 2, second.getLayoutParams().width);
        assertEquals((int) ((width - 30) * 0.66667 / 2), first.getLayoutParams().height);
    }

    @Test
    public void infoParameterTextsAreSqueezedOnlyOnNarrowScreens() {
        prefs().edit().putInt("brilliantseasons.selectedPalettes", 2).commit();
        View narrow = card(startMain().findViewById(R.id.recycler_view_cards), 0);
        // The default test screen counts as narrow (screenWidth at most 480), so the parameter
        // texts are drawn at 0.8 horizontal scale.
        assertTrue(MainActivity.screenWidth <= 480);
        assertEquals(0.8f, ((TextView) narrow.findViewById(R.id.type_info_hue_title)).getTextScaleX(), 0.001f);
        assertEquals(0.8f, ((TextView) narrow.findViewById(R.id.type_info_chroma_value)).getTextScaleX(), 0.001f);

        // A wider qualifier set before the next start makes screenWidth greater than 480, so the
        // text scale stays at 1.
        RuntimeEnvironment.setQualifiers("w600dp-h900dp");
        View wide = card(startMain().findViewById(R.id.recycler_view_cards), 0);
        assertTrue(MainActivity.screenWidth > 480);
        assertEquals(1f, ((TextView) wide.findViewById(R.id.type_info_hue_title)).getTextScaleX(), 0.001f);
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // Tests write and read their keys in the application's default SharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets all twelve static expanded flags to true with chained assignments.
     */
    private static void setAllExpanded() {
        SeasonsFragment.expandedSeason0 = SeasonsFragment.expandedSeason1 = SeasonsFragment.expandedSeason2 = true;
        SeasonsFragment.expandedSeason3 = SeasonsFragment.expandedSeason4 = SeasonsFragment.expandedSeason5 = true;
        SeasonsFragment.expandedSeason6 = SeasonsFragment.expandedSeason7 = SeasonsFragment.expandedSeason8 = true;
        SeasonsFragment.expandedSeason9 = SeasonsFragment.expandedSeason10 = SeasonsFragment.expandedSeason11 = true;
    }

    /**
     * Advances the main looper clock by 500 ms in five steps, so delayed posts such as scrolls,
     * popups and pager settling get to run.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Picks the drawer's Seasons item and returns the intent MainActivity starts. */
    private static Intent openSeasonsFromDrawerIntent() {
        // The drawer's Seasons item does not open the list in this environment. It only records
        // the intent, so the intent is taken from the shadow and checked before the caller builds
        // the activity with it.
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(R.id.navigation_seasons, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SeasonListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static SeasonListActivity openSeasonsFromDrawer() {
        // Building with the drawer's intent is what sets this path apart from openSeasonsDirectly,
        // which passes no intent.
        SeasonListActivity list = Robolectric.buildActivity(SeasonListActivity.class, openSeasonsFromDrawerIntent()).setup().get();
        settle();
        return list;
    }

    private static ActivityController<SeasonListActivity> openSeasonsDirectly() {
        // The controller is returned, not the activity, so a test can later pause it and trigger
        // the scroll save.
        ActivityController<SeasonListActivity> c = Robolectric.buildActivity(SeasonListActivity.class).setup();
        settle();
        return c;
    }

    private static View card(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // RecyclerView then scrolls there and settles before looking again. If the position is
        // still missing, reading itemView throws a NullPointerException.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            rv.scrollToPosition(position);
            settle();
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static int firstVisible(RecyclerView rv) {
        // Gives -1 when no item is visible.
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ViewPager2 infoPager(MainActivity main) {
        // The pager exists only in the portrait layout. In landscape this lookup gives null.
        return card(main.findViewById(R.id.recycler_view_cards), 0).findViewById(R.id.viewPager2_SeasonBig);
    }

    /** The drawable resource shown on a page of the info card's image pager. */
    private static int pageImage(ViewPager2 pager, int page) {
        // Each page of the inner RecyclerView is itself an ImageView. Robolectric's drawable
        // shadow reports the resource id the drawable was created from.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ImageView image = (ImageView) card(pages, page);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The resource id Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request under this view tag. The private field named model, read by
        // reflection, holds what was passed to load. getDeclaredField searches only the request's
        // own class, and a missing field ends the test with the exception.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree
     * holds none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
