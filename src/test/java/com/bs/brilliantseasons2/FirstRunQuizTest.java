/*
 * Exercises the first-run flow of MainActivity and the quiz rules under Robolectric. Each test
 * first resets the static flags and default season names that MainActivity, QuizFragment and
 * SeasonListForSelectionFragment keep outside any activity. It then builds an activity and taps
 * views through click(), which idles the main looper so navigation and fragment work finish before
 * the next assertion. destination() reads where the first-run navigation graph stands, and text()
 * and background() read what a view shows. calculate() writes quiz answers straight into shared
 * preferences before tapping Calculate. Answers are kept as strings with one character per option,
 * '1' marking a chosen option.
 */
package com.bs.brilliantseasons2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.PrivacyPolicySpan;
import app.listeners.TermsAndConditionsSpan;

/** First run (welcome, quiz, choosing a season by hand) and the quiz's rules. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunQuizTest {
    /**
     * Background colour a chosen option row gets; unchosen rows show Color.TRANSPARENT, so
     * background() can check both states.
     */
    private static final int SELECTED = Color.parseColor("#cccccc");

    private SharedPreferences prefs;
    private MainActivity activity;

    /**
     * These fields belong to the classes rather than to an activity, so values one test leaves
     * would reach the next; each is set back to what a fresh first run expects. seasonSelection
     * holds twelve flags with only the first set.
     */
    @Before
    public void resetStatics() {
        MainActivity.seasonSelected = false;
        MainActivity.appSeason = "";
        QuizFragment.resetAnswersPending = false;
        QuizFragment.dialogShowing = false;
        QuizFragment.firstLaunch = true;
        QuizFragment.pendingSeasonName = "";
        QuizFragment.defaultSeasonName = "WARM SPRING";
        SeasonListForSelectionFragment.defaultSeasonName = "LIGHT SPRING";
        SeasonListForSelectionFragment.resetSelectionPending = false;
        SeasonListForSelectionFragment.seasonSelection =
                new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false};
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task queued on the main looper, so posted navigation, fragment transactions and
     * snackbars have taken effect before anything is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used without an app season in the preferences, so MainActivity shows the first-run screens
     * hosted in nav_host_first_run; the activity is kept for the helpers below.
     */
    private void startFirstRun() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * If the activity has no fragment in nav_host_first_run, the lookup gives null and
     * getNavController throws a NullPointerException.
     */
    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_first_run);
        return host.getNavController().getCurrentDestination().getId();
    }

    /**
     * Clicking and idling together make every step's effects visible before the next step reads
     * the screen.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the row background is a plain ColorDrawable; any other drawable type throws
     * ClassCastException.
     */
    private int background(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private void openQuiz() {
        startFirstRun();
        click(R.id.button_StartQuiz);
    }

    /** Stores the answers as the quiz keeps them, taps Calculate and returns the season shown. */
    private String calculate(String rHairs, String cHairs, String rEyes, String cEyes, String rSkins, String cSkins) {
        // The strings are committed synchronously before Calculate is tapped, so the quiz scores
        // exactly these answers. Lengths follow the groups: hair rows 9, hair checkboxes 3, eye
        // rows and eye checkboxes 10 each, skin rows 7, skin checkboxes 10. For example, the taps
        // Hair_01, Eyes_10 and Skin_05 give 100000000, 0000000001 and 0000100.
        prefs.edit().putString("brilliantseasons.rHairs", rHairs).putString("brilliantseasons.cHairs", cHairs)
                .putString("brilliantseasons.rEyes", rEyes).putString("brilliantseasons.cEyes", cEyes)
                .putString("brilliantseasons.rSkins", rSkins).putString("brilliantseasons.cSkins", cSkins).commit();
        click(R.id.button_calculateType_Quiz);
        return text(R.id.textView_QUIZ_Result_Season_Footer);
    }

    /**
     * Builds the runner-up line as the footer shows it: text03, a space, the season in title case,
     * a full stop and space, then text04.
     */
    private String runnerUpSentence(String season) {
        return activity.getString(R.string.quiz_result_text03) + " " + season + ". "
                + activity.getString(R.string.quiz_result_text04);
    }

    /**
     * Walks the tree depth-first, parent before children, so two walks of an unchanged tree list
     * the same views in the same order. Switch is left out because it is itself a TextView, and
     * views without an id are skipped.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView && !(view instanceof Switch) && view.getId() != View.NO_ID) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ---- jobs ----

    @Test
    public void termsAndPrivacyLinksOpenTheBrowser() {
        startFirstRun();
        TextView terms = activity.findViewById(R.id.textView_Welcome_Terms);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String phrase = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(terms);
            // getNextStartedActivity removes the intent it returns, so each pass checks the intent
            // its own span started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            if (span instanceof TermsAndConditionsSpan) {
                assertEquals("Terms and Conditions", phrase);
                assertTrue(intent.getDataString().contains("terms-and-conditions"));
            } else {
                assertTrue(span instanceof PrivacyPolicySpan);
                assertEquals("Privacy Policy", phrase);
                assertTrue(intent.getDataString().contains("privacy-policy"));
            }
        }
    }

    @Test
    public void startQuizOpensTheQuiz() {
        openQuiz();
        assertEquals(R.id.destination_quiz, destination());
        assertTrue(activity.findViewById(R.id.button_calculateType_Quiz).isShown());
        // The result footer stays hidden until a calculation gives a season.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Result_Footer).getVisibility());
    }

    @Test
    public void answeringAllGroupsAndCalculatingShowsTheSeason() {
        openQuiz();
        click(R.id.ll_Hair_01);   // light blonde
        click(R.id.ll_Eyes_10);
        click(R.id.ll_Skin_05);
        click(R.id.button_calculateType_Quiz);

        assertTrue(activity.findViewById(R.id.ll_Result_Footer).isShown());
        assertTrue(activity.findViewById(R.id.ll_button_Palettes_Quiz).isShown());
        assertEquals("Light Spring", text(R.id.textView_QUIZ_Result_Season_Footer));
        assertEquals("LIGHT SPRING", QuizFragment.defaultSeasonName);
        // Text2 carries the runner-up sentence, so a single winner leaves it gone.
        assertEquals(View.GONE, activity.findViewById(R.id.textView_QUIZ_Result_Text2_Footer).getVisibility());
        // quizRunNumber counts calculations that produced a season: 1 here. The unanswered quiz in
        // the next test leaves it at 0.
        assertEquals(1, prefs.getInt("brilliantseasons.quizRunNumber", 0));
    }

    @Test
    public void calculatingWithAnUnansweredGroupShowsSnackbar() {
        openQuiz();
        click(R.id.ll_Hair_01);
        click(R.id.ll_Eyes_01);
        // No skin row has been chosen, so Calculate shows the snackbar prompt instead of a result.
        click(R.id.button_calculateType_Quiz);

        String prompt = activity.getString(R.string.quiz_result_text02);
        List<TextView> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The snackbar is found by scanning the whole decor view for a snackbar_text view holding
        // the quiz_result_text02 prompt; the OR keeps one match from being lost by later views.
        boolean shown = false;
        for (TextView tv : texts) {
            shown |= tv.getId() == com.google.android.material.R.id.snackbar_text
                    && tv.getText().toString().equals(prompt);
        }
        assertTrue(shown);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Result_Footer).getVisibility());
        assertEquals(0, prefs.getInt("brilliantseasons.quizRunNumber", 0));
    }

    @Test
    public void englishSwitchSwapsTheLabels() {
        openQuiz();
        Switch english = activity.findViewById(R.id.switch_QuizENGLanguage);
        // The English build hides the switch; its listener still swaps the texts.
        assertEquals(View.GONE, english.getVisibility());
        // Labels are collected once and paired with their resource texts by index, which relies on
        // collectTexts keeping the same order.
        List<TextView> labels = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.textView_HairTitle).getRootView(), labels);
        List<String> resourceTexts = new ArrayList<>();
        for (TextView tv : labels) {
            resourceTexts.add(tv.getText().toString());
        }

        // Every label is blanked before the switch changes, so afterwards a non-empty text marks a
        // label the listener wrote. Each pass flips the checked state, so the listener runs in
        // both. Both times it rewrites 71 labels with the texts the resources gave them.
        for (boolean checked : new boolean[]{true, false}) {
            for (TextView tv : labels) {
                tv.setText("");
            }
            english.setChecked(checked);
            int swapped = 0;
            for (int i = 0; i < labels.size(); i++) {
                String now = labels.get(i).getText().toString();
                if (!now.isEmpty()) {
                    swapped++;
                    // the default resources hold the same English texts
                    assertEquals(resourceTexts.get(i), now);
                }
            }
            assertEquals(71, swapped);
        }
        assertEquals("Hair", text(R.id.textView_HairTitle));
    }

    @Test
    public void skinGuideTitleTogglesTheGuide() {
        openQuiz();
        View content = activity.findViewById(R.id.ll_SkinType_Guide_Content);
        assertEquals(View.GONE, content.getVisibility());
        // Each tap on the title flips the guide content between GONE and VISIBLE.
        click(R.id.ll_SkinType_Guide_Title);
        assertEquals(View.VISIBLE, content.getVisibility());
        click(R.id.ll_SkinType_Guide_Title);
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void palettesSavesTheSeasonAndOpensTheMainScreen() {
        openQuiz();
        // These are the answers of the three taps in
        // answeringAllGroupsAndCalculatingShowsTheSeason, so the result is again Light Spring.
        calculate("100000000", "000", "0000000001", "0000000000", "0000100", "0000000000");
        // Palettes saves the season both in preferences and in MainActivity.appSeason, shows a
        // progress dialog, starts a new MainActivity and finishes this one.
        click(R.id.button_Palettes_Quiz_Footer);

        assertEquals("LIGHT SPRING", prefs.getString("brilliantseasons.appseason", ""));
        assertEquals("LIGHT SPRING", MainActivity.appSeason);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setSeasonManuallyPickNextSelectSavesItAndOpensTheMainScreen() {
        startFirstRun();
        click(R.id.button_SetSeasonManually);
        assertEquals(R.id.destination_seasonlist, destination());
        // Child 7 of the radio group is DEEP AUTUMN; choosing it and pressing Next opens its
        // season info with two pages in the pager.
        ViewGroup group = activity.findViewById(R.id.radioGroupSeasons);
        assertEquals("DEEP AUTUMN", ((TextView) group.getChildAt(7)).getText().toString());
        group.getChildAt(7).performClick();
        click(R.id.button_SeasonListNext);

        assertEquals(R.id.destination_quiz_result, destination());
        assertEquals("DEEP AUTUMN", text(R.id.textView_SeasonInfo_Name));
        ViewPager2 pager = activity.findViewById(R.id.viewPager2_SeasonInfo);
        assertEquals(2, pager.getAdapter().getItemCount());

        // Select saves the season, marks it chosen on MainActivity and starts MainActivity again
        // in place of the first-run one.
        click(R.id.button_Select_SeasonInfo);
        assertEquals("DEEP AUTUMN", prefs.getString("brilliantseasons.appseason", ""));
        assertTrue(MainActivity.seasonSelected);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seasonInfoFlipButtonTurnsToTheOtherImage() {
        startFirstRun();
        click(R.id.button_SetSeasonManually);
        // No season is tapped, so Next goes on with the preselected one from seasonSelection and
        // still reaches the season info.
        click(R.id.button_SeasonListNext);
        ViewPager2 pager = activity.findViewById(R.id.viewPager2_SeasonInfo);
        assertEquals(0, pager.getCurrentItem());
        // The flip button moves the pager from page 0 to 1 and from 1 back to 0.
        click(R.id.button_Flip_SeasonInfo);
        assertEquals(1, pager.getCurrentItem());
        click(R.id.button_Flip_SeasonInfo);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backOnEachFirstRunScreenGoesBack() {
        openQuiz();
        // Each Back returns one screen: quiz to welcome, season info to season list, season list
        // to welcome, all without finishing the activity.
        click(R.id.button_Back_Quiz);
        assertEquals(R.id.destination_welcome, destination());

        click(R.id.button_SetSeasonManually);
        click(R.id.button_SeasonListNext);
        assertEquals(R.id.destination_quiz_result, destination());
        click(R.id.button_Back_SeasonInfo);
        assertEquals(R.id.destination_seasonlist, destination());
        click(R.id.button_Back_SeasonList);
        assertEquals(R.id.destination_welcome, destination());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerAndToolbarQuizOpenQuizActivity() {
        // With an app season stored before start, MainActivity opens its main screen, with drawer
        // and toolbar, instead of the first run.
        prefs.edit().putString("brilliantseasons.appseason", "DEEP AUTUMN").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The drawer item and the toolbar action each start QuizActivity; each
        // getNextStartedActivity call takes the one intent just started.
        drawer.getMenu().performIdentifierAction(R.id.navigation_checkSeasons, 0);
        Intent fromDrawer = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), fromDrawer.getComponent().getClassName());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_quiz, 0));
        Intent fromToolbar = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), fromToolbar.getComponent().getClassName());

        // Built from the toolbar's intent, the quiz hides its first-run title, and its Back button
        // finishes the activity.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, fromToolbar).setup().get();
        idle();
        assertTrue(quiz.findViewById(R.id.button_calculateType_Quiz).isShown());
        assertEquals(View.GONE, quiz.findViewById(R.id.textView_Quiz_Title).getVisibility());
        quiz.findViewById(R.id.button_Back_Quiz).performClick();
        assertTrue(quiz.isFinishing());
    }

    // ---- rules ----

    @Test
    public void palettesFromTheDrawerQuizSavesTheSeasonAndOnlyCloses() {
        // These statics make QuizActivity behave as when opened after a season was chosen.
        MainActivity.seasonSelected = true;
        MainActivity.appSeason = "DEEP AUTUMN";
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        idle();
        // The answers are written after setup and Calculate still scores them, so they are read
        // when the button is tapped. The checkbox strings are left unset.
        prefs.edit().putString("brilliantseasons.rHairs", "100000000").putString("brilliantseasons.rEyes", "0000000001")
                .putString("brilliantseasons.rSkins", "0000100").commit();
        quiz.findViewById(R.id.button_calculateType_Quiz).performClick();
        quiz.findViewById(R.id.button_Palettes_Quiz_Footer).performClick();
        idle();

        assertEquals("LIGHT SPRING", prefs.getString("brilliantseasons.appseason", ""));
        // From here Palettes starts no activity: it saves the season and finishes the quiz.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void scoringCountsHairCheckboxesAndBreaksTiesByPriority() {
        openQuiz();
        // dark hair, dark eyes, very dark skin: deep autumn and deep winter tie, winter goes first
        // and autumn is named as the runner-up
        String deepHair = "000010000";
        String deepEyes = "0000100000";
        String deepSkin = "0000001";
        String none3 = "000";
        String none10 = "0000000000";
        // calculate returns the footer text in title case. pendingSeasonName holds the runner-up
        // in capitals, and firstLaunch turns false when there is one.
        assertEquals("Deep Winter", calculate(deepHair, none3, deepEyes, none10, deepSkin, none10));
        assertEquals("DEEP AUTUMN", QuizFragment.pendingSeasonName);
        assertFalse(QuizFragment.firstLaunch);
        assertTrue(activity.findViewById(R.id.textView_QUIZ_Result_Text2_Footer).isShown());
        assertEquals(runnerUpSentence("Deep Autumn"), text(R.id.textView_QUIZ_Result_Text2_Footer));
        // warm, golden hair tones tip it to autumn
        assertEquals("Deep Autumn", calculate(deepHair, "100", deepEyes, none10, deepSkin, none10));
        // A single result clears the runner-up left by the previous calculation and sets
        // firstLaunch back to true.
        assertEquals("", QuizFragment.pendingSeasonName);
        assertTrue(QuizFragment.firstLaunch);
        assertEquals(View.GONE, activity.findViewById(R.id.textView_QUIZ_Result_Text2_Footer).getVisibility());
        // ash or cool tones make winter the single result
        assertEquals("Deep Winter", calculate(deepHair, "010", deepEyes, none10, deepSkin, none10));
        assertEquals("", QuizFragment.pendingSeasonName);
        // the skin checkbox "burns easily" is not a warm hair tone
        assertEquals("Deep Winter", calculate(deepHair, none3, deepEyes, none10, deepSkin, "1000000000"));
        assertEquals("DEEP AUTUMN", QuizFragment.pendingSeasonName);

        // light-brown hair, gray eyes, peachy skin: light spring and light summer tie;
        // soft greyish hair tones bring the soft seasons level, and soft autumn leads the tie
        String lightHair = "001000000";
        String lightEyes = "1000000000";
        String lightSkin = "0000100";
        assertEquals("Light Spring", calculate(lightHair, none3, lightEyes, none10, lightSkin, none10));
        assertEquals("Soft Autumn", calculate(lightHair, "001", lightEyes, none10, lightSkin, none10));
        // Soft Autumn wins and Soft Summer is kept as the runner-up.
        assertEquals("SOFT SUMMER", QuizFragment.pendingSeasonName);
    }

    @Test
    public void optionRowsActAsRadioGroupsThatCanBeUnselected() {
        openQuiz();
        click(R.id.ll_Hair_02);
        // Row n of a group sets character n-1 of its r string: Hair_02 gives 010000000.
        assertEquals("010000000", prefs.getString("brilliantseasons.rHairs", ""));
        assertEquals(SELECTED, background(R.id.ll_Hair_02));

        // Choosing another row moves the single 1 and clears the old row's background.
        click(R.id.ll_Hair_05);
        assertEquals("000010000", prefs.getString("brilliantseasons.rHairs", ""));
        assertEquals(SELECTED, background(R.id.ll_Hair_05));
        assertEquals(Color.TRANSPARENT, background(R.id.ll_Hair_02));

        // Tapping the chosen row again unselects it, leaving all zeros.
        click(R.id.ll_Hair_05);
        assertEquals("000000000", prefs.getString("brilliantseasons.rHairs", ""));
        assertEquals(Color.TRANSPARENT, background(R.id.ll_Hair_05));

        // each group keeps its own answer
        click(R.id.ll_Eyes_03);
        click(R.id.ll_Skin_07);
        click(R.id.ll_Hair_09);
        // Eyes_03, Skin_07 and Hair_09 set the third of ten, the last of seven and the last of
        // nine characters, each in its own string.
        assertEquals("0010000000", prefs.getString("brilliantseasons.rEyes", ""));
        assertEquals("0000001", prefs.getString("brilliantseasons.rSkins", ""));
        assertEquals("000000001", prefs.getString("brilliantseasons.rHairs", ""));
        assertEquals(SELECTED, background(R.id.ll_Eyes_03));
        assertEquals(SELECTED, background(R.id.ll_Skin_07));
    }

    @Test
    public void checkboxesAreStoredInTheirGroupsString() {
        openQuiz();
        // Checkbox n likewise sets character n-1 of its group's c string: Hair02 gives 010, Eyes10
        // the last of ten, Skin01 the first.
        click(R.id.checkboxHair02);
        click(R.id.checkboxEyes10);
        click(R.id.checkboxSkin01);
        assertEquals("010", prefs.getString("brilliantseasons.cHairs", ""));
        assertEquals("0000000001", prefs.getString("brilliantseasons.cEyes", ""));
        assertEquals("1000000000", prefs.getString("brilliantseasons.cSkins", ""));

        // Unchecking writes that character back to 0.
        click(R.id.checkboxHair02);
        assertEquals("000", prefs.getString("brilliantseasons.cHairs", ""));
    }

    @Test
    public void savedAnswersAreRestoredUnlessAResetIsPending() {
        // These strings select hair row 4, hair checkbox 3, eye row 2, skin row 6 and skin
        // checkbox 10, which the quiz shows as soon as it is built.
        prefs.edit().putString("brilliantseasons.rHairs", "000100000").putString("brilliantseasons.cHairs", "001")
                .putString("brilliantseasons.rEyes", "0100000000").putString("brilliantseasons.cEyes", "0000000000")
                .putString("brilliantseasons.rSkins", "0000010").putString("brilliantseasons.cSkins", "0000000001").commit();
        QuizActivity restored = Robolectric.buildActivity(QuizActivity.class).setup().get();
        idle();
        assertEquals(SELECTED, ((ColorDrawable) restored.findViewById(R.id.ll_Hair_04).getBackground()).getColor());
        assertEquals(SELECTED, ((ColorDrawable) restored.findViewById(R.id.ll_Skin_06).getBackground()).getColor());
        assertTrue(((CheckBox) restored.findViewById(R.id.checkboxHair03)).isChecked());
        assertTrue(((CheckBox) restored.findViewById(R.id.checkboxSkin10)).isChecked());

        // Start quiz asks for a reset: the answers are cleared once, and the flag with them
        openQuiz();
        // After the reset every answer string is all zeros at its group's length, and the new quiz
        // shows no row or checkbox chosen.
        assertFalse(QuizFragment.resetAnswersPending);
        assertEquals("000000000", prefs.getString("brilliantseasons.rHairs", ""));
        assertEquals("000", prefs.getString("brilliantseasons.cHairs", ""));
        assertEquals("0000000000", prefs.getString("brilliantseasons.rEyes", ""));
        assertEquals("0000000", prefs.getString("brilliantseasons.rSkins", ""));
        assertEquals("0000000000", prefs.getString("brilliantseasons.cSkins", ""));
        assertEquals(Color.TRANSPARENT, background(R.id.ll_Hair_04));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkboxHair03)).isChecked());
    }
}
