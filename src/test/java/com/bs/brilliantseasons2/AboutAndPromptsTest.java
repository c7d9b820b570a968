/*
 * Robolectric tests of the About screen, the rating prompt and the drawer actions. setUp resets
 * the static state that MainActivity and the listeners share: purchase flags, analytics opt-in,
 * season and the six favorites lists. These are static fields an earlier test may have changed.
 * Each test seeds preferences or lists before starting an activity, because the activities read
 * them while being created. The helpers start activities, drain the main looper, fetch the latest
 * dialog and unwrap chooser intents. Analytics events are counted through log lines tagged
 * FirebaseAnalytics.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** About, the rating prompts and the drawer's Feedback, Share and Back. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndPromptsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Starts every test with no purchases owned in the billing client.
        BillingClient.clearOwnedPurchasesForTest();
        MainActivity.hasOutfitPurchase = false;
        MainActivity.hasMakeupPurchase = false;
        // Opted in, the state analyticsOptOutStopsEvents relies on at its start.
        MainActivity.analyticsEnabled = true;
        MainActivity.seasonSelected = false;
        MainActivity.appSeason = "";
        // New lists on every run, so entries one test adds never reach the next.
        MainActivity.favoriteColors = new ArrayList<>();
        MainActivity.favoriteMakeupLsColors = new ArrayList<>();
        MainActivity.favoriteMakeupEsColors = new ArrayList<>();
        MainActivity.favoriteMakeupEpColors = new ArrayList<>();
        MainActivity.favoriteMakeupBlColors = new ArrayList<>();
        MainActivity.favoriteMakeupFoColors = new ArrayList<>();
        // The same default preferences store that the activities read through PreferenceManager.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs everything queued on the main looper, so work posted by onCreate or by a click has
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity startMain(int run) {
        // commit writes synchronously, so MainActivity sees the season and run number while it is
        // created. The run number decides whether the rating prompt appears.
        prefs.edit().putString("brilliantseasons.appseason", "DEEP AUTUMN").putInt("brilliantseasons.runNumber", run).commit();
        // setup takes the activity through creation until it is resumed and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static AboutActivity startAbout() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        return activity;
    }

    private static AlertDialog latestDialog() {
        // The cast expects an androidx AlertDialog. The rating prompts are read as a plain Dialog
        // instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        // performClick runs the button's listener, and idle lets the dismissal and anything it
        // posted finish.
        dialog.getButton(button).performClick();
        idle();
    }

    private static Intent chosen(Intent chooser) {
        // Checks that the started intent is a chooser, then returns the intent it wraps from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static int analyticsEvents() {
        // Tests compare this count before and after an action to see whether an event was logged.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").size();
    }

    // --- About ---

    @Test
    public void aboutShowsVersionAndClearButtonsStartDisabled() {
        AboutActivity about = startAbout();
        assertEquals("1.34", ((TextView) about.findViewById(R.id.textViewVersionNumber)).getText().toString());
        assertEquals(about.getString(R.string.comp_name), ((TextView) about.findViewById(R.id.textViewCompName)).getText().toString());
        // Both clear buttons start disabled because setUp left every favorites list empty.
        assertFalse(about.findViewById(R.id.button_ClearOutfitFav).isEnabled());
        assertFalse(about.findViewById(R.id.button_ClearMakeupFav).isEnabled());
    }

    @Test
    public void clearOutfitFavouritesAsksFirstThenEmptiesThem() {
        // The favorites are seeded in both the list and the stored preference, since clearing is
        // checked in both places. The stored form joins entries with a pipe.
        MainActivity.favoriteColors.addAll(Arrays.asList("#112233", "#445566"));
        prefs.edit().putString("brilliantseasons.favoritecolors", "#112233|#445566").commit();
        AboutActivity about = startAbout();
        assertTrue(about.findViewById(R.id.button_ClearOutfitFav).isEnabled());

        about.findViewById(R.id.button_ClearOutfitFav).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Still two favorites while the dialog is open, which shows the question comes before any
        // clearing.
        assertEquals(2, MainActivity.favoriteColors.size());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(MainActivity.favoriteColors.isEmpty());
        assertEquals("", prefs.getString("brilliantseasons.favoritecolors", null));
        // The button switches itself off once there is nothing left to clear.
        assertFalse(about.findViewById(R.id.button_ClearOutfitFav).isEnabled());
        assertEquals(about.getString(R.string.about_favorites_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearMakeupFavouritesAsksFirstThenEmptiesThem() {
        // Entries go in the first and last makeup lists, and one makeup clear must empty both.
        MainActivity.favoriteMakeupLsColors.add("#aa0000");
        MainActivity.favoriteMakeupFoColors.add("#bb0000");
        prefs.edit().putString("brilliantseasons.favoritemakeuplscolors", "#aa0000")
                .putString("brilliantseasons.favoritemakeupfocolors", "#bb0000").commit();
        AboutActivity about = startAbout();
        assertTrue(about.findViewById(R.id.button_ClearMakeupFav).isEnabled());
        // The outfit list is empty, so its button stays off while the makeup button is on. Each
        // button follows only its own lists.
        assertFalse(about.findViewById(R.id.button_ClearOutfitFav).isEnabled());

        about.findViewById(R.id.button_ClearMakeupFav).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The entry is still there until OK is pressed.
        assertEquals(1, MainActivity.favoriteMakeupLsColors.size());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(MainActivity.favoriteMakeupLsColors.isEmpty());
        assertTrue(MainActivity.favoriteMakeupFoColors.isEmpty());
        assertEquals("", prefs.getString("brilliantseasons.favoritemakeuplscolors", null));
        assertEquals("", prefs.getString("brilliantseasons.favoritemakeupfocolors", null));
        assertFalse(about.findViewById(R.id.button_ClearMakeupFav).isEnabled());
    }

    @Test
    public void cancellingTheClearQuestionKeepsFavourites() {
        MainActivity.favoriteColors.add("#112233");
        MainActivity.favoriteMakeupEsColors.add("#334455");
        AboutActivity about = startAbout();
        about.findViewById(R.id.button_ClearOutfitFav).performClick();
        // Both questions are answered with the negative button, so the lists and both buttons must
        // stay as they were.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        about.findViewById(R.id.button_ClearMakeupFav).performClick();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, MainActivity.favoriteColors.size());
        assertEquals(1, MainActivity.favoriteMakeupEsColors.size());
        assertTrue(about.findViewById(R.id.button_ClearOutfitFav).isEnabled());
        assertTrue(about.findViewById(R.id.button_ClearMakeupFav).isEnabled());
    }

    @Test
    public void aboutFeedbackOpensEmailChooser() {
        AboutActivity about = startAbout();
        about.findViewById(R.id.button_Feedback).performClick();
        // The started activity is the chooser; chosen unwraps the mail intent inside it.
        Intent mail = chosen(shadowOf(about).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }

    @Test
    public void aboutMenuShowsCreditsAndOpensTermsAndPrivacy() {
        AboutActivity about = startAbout();
        shadowOf(about).clickMenuItem(R.id.about_credits);
        AlertDialog credits = latestDialog();
        assertTrue(credits.isShowing());
        assertEquals(about.getString(R.string.credit_shutter), text(credits, android.R.id.message));
        click(credits, DialogInterface.BUTTON_POSITIVE);
        // The credits dialog's positive button only closes it.
        assertFalse(credits.isShowing());

        shadowOf(about).clickMenuItem(R.id.about_termsandconditions);
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Only a substring of each link is checked, not the full address.
        assertTrue(terms.getDataString().contains("terms"));
        shadowOf(about).clickMenuItem(R.id.about_privacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));
    }

    @Test
    public void privacySettingsRejectAndAcceptSwitchAnalytics() {
        AboutActivity about = startAbout();
        shadowOf(about).clickMenuItem(R.id.about_privacy_settings);
        // Negative is Reject, which turns sharing off.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(MainActivity.analyticsEnabled);
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertFalse(prefs.getBoolean("brilliantseasons.ppAppr", true));

        shadowOf(about).clickMenuItem(R.id.about_privacy_settings);
        // Positive is Accept, handled by AboutAcceptListener, which turns sharing back on.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(MainActivity.analyticsEnabled);
        // Again the default is the opposite of the expected value, so the check fails unless the
        // key was written.
        assertTrue(prefs.getBoolean("brilliantseasons.ppAppr", false));
    }

    @Test
    public void analyticsOptOutStopsEvents() {
        // Opted in (the default): opening the store from the drawer is reported.
        MainActivity main = startMain(1);
        // The baseline is taken after start-up, so only the drawer action's logs are compared.
        int before = analyticsEvents();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_premium, 0);
        assertTrue(analyticsEvents() > before);

        // Rejected in About: nothing more is sent, neither there nor on the main screen.
        AboutActivity about = startAbout();
        shadowOf(about).clickMenuItem(R.id.about_privacy_settings);
        // Reject turns sharing off before the new baseline is taken.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // After this baseline, the credits click and a new main screen with a drawer action must
        // add no events.
        before = analyticsEvents();
        shadowOf(about).clickMenuItem(R.id.about_credits);
        // Run 30 keeps the rating prompt away, since the next run, 31, is not a multiple of 35.
        main = startMain(30);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_premium, 0);
        assertEquals(before, analyticsEvents());
    }

    // --- Rating prompt ---

    @Test
    public void ratePromptYesLeadsToRateDialogAndStoreLink() {
        // With run 34 the next run is 35, a multiple of 35, so a non-buyer sees the prompt as soon
        // as the screen starts.
        MainActivity main = startMain(34);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.rate_DialogTitle1), text(prompt, R.id.textView_Title_Feedback));

        // Yes closes the first prompt and opens the rate dialog. needRate is already stored false
        // at this point, before the store is even opened.
        prompt.findViewById(R.id.textView_RateIt_Feedback).performClick();
        assertFalse(prompt.isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rate_DialogTitle2), text(rate, R.id.textView_Title_Feedback));
        assertFalse(prefs.getBoolean("brilliantseasons.needRate", true));

        rate.findViewById(R.id.textView_RateIt_Feedback).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is compared in full.
        assertEquals("market://details?id=com.bs.brilliantseasons2", store.getDataString());
    }

    @Test
    public void ratePromptNoLeadsToFeedbackDialogAndEmail() {
        MainActivity main = startMain(34);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // No leads to the feedback dialog instead, and its button opens the mail chooser.
        prompt.findViewById(R.id.textView_RateNo_Feedback).performClick();
        assertFalse(prompt.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rate_DialogTitle3), text(feedback, R.id.textView_Title_Feedback));
        assertFalse(prefs.getBoolean("brilliantseasons.needRate", true));

        feedback.findViewById(R.id.textView_RateIt_Feedback).performClick();
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }

    @Test
    public void ratePromptRunRule() {
        // Non-buyers: only when the next run is a multiple of 35, and never once answered.
        startMain(33);
        // Run 33 makes the next run 34, not a multiple of 35, so no dialog appears.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        startMain(69);
        // Run 69 makes the next run 70, twice 35. getShownDialogs counts every dialog shown so far
        // in this test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        prefs.edit().putBoolean("brilliantseasons.needRate", false).commit();
        // Run 104 makes the next run 105, but needRate is false, so the count stays at 1.
        startMain(104);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Buyers: not on the 35 rule, but 8 runs after the run their purchase was first seen.
        prefs.edit().putBoolean("brilliantseasons.needRate", true).putBoolean("brilliantseasons.act", true).commit();
        startMain(34);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Run 34 would meet the 35 rule but shows nothing; instead 34 is stored as the purchase
        // run.
        assertEquals(34, prefs.getInt("brilliantseasons.runNumberAtPurchase", 0));
        // 42 is 34 plus 8, so the second prompt appears.
        startMain(42);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    // --- Drawer ---

    @Test
    public void drawerFeedbackAndShareOpenTheirChoosers() {
        MainActivity main = startMain(1);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must carry the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.bs.brilliantseasons2"));
    }

    @Test
    public void backClosesOpenDrawer() {
        MainActivity main = startMain(1);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open after one idle.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back must go to the open drawer, not to the activity.
        main.onBackPressed();
        // Robolectric draws no frames: run the drawer's closing animation by hand.
        for (int frame = 0; frame < 100; frame++) {
            // Each frame lets the drawer advance its settling scroll, then moves the looper clock
            // 16 ms, for 1.6 seconds over the 100 frames.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The activity is not finishing, which shows the drawer consumed the first back.
        assertFalse(main.isFinishing());

        // With the drawer closed, back leaves the screen.
        main.onBackPressed();
        // The second back, with the drawer closed, finishes the activity.
        assertTrue(main.isFinishing());
    }
}
