/*
 * Runs a colour-season quiz whose answers are kept in the default SharedPreferences as strings of
 * '0' and '1', one character per option row or checkbox. onViewCreated gathers the option views
 * into six ordered lists and, if asked, wipes every stored answer string. It then paints each row
 * and checkbox from its stored character and hands every view to a listener with its list index
 * and a group number. The set*Radio methods flip one character of a stored string and the is*
 * methods read one back, so a view's list position must equal its character position. Several
 * static fields carry state from one fragment instance to the next.
 */
package com.bs.brilliantseasons2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.listeners.NavigateClickListener;
import app.listeners.QuizCheckBoxListener;
import app.listeners.QuizLanguageToggleListener;
import app.listeners.ResultClickDispatcher;
import app.listeners.RadioToggleListener;
import app.listeners.CardActionListener;
import app.listeners.DispatchClickListener;
import app.listeners.ProgressNotifier;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

/**
 * A fragment containing the quiz question list.
 */
public final class QuizFragment extends Fragment {

    public final String keyAppSeason = "brilliantseasons.appseason";
    public final String keySeasonImageIndex = "brilliantseasons.seasonImageViewPager2DefaultIndex";
    public final String keyDTypeCorrection = "brilliantseasons.dTypeCorrection";
    public final String keyDTypeCorrectionSet = "brilliantseasons.isDTypeCorrectionSet";
    public final String keyQuizRunNumber = "brilliantseasons.quizRunNumber";
    public final String keyQuizRunNumberPeriod = "brilliantseasons.quizRunNumberPeriod";
    public final String keyQuizRunNumberPeriodTime = "brilliantseasons.quizRunNumberPeriodTime";
    public final String keyRHairs = "brilliantseasons.rHairs";
    public final String keyCHairs = "brilliantseasons.cHairs";
    public final String keyREyes = "brilliantseasons.rEyes";
    public final String keyCEyes = "brilliantseasons.cEyes";
    public final String keyRSkins = "brilliantseasons.rSkins";
    public final String keyCSkins = "brilliantseasons.cSkins";
    /**
     * Fallback answer strings made only of zeros. Each length equals the size of the matching view
     * list built in onViewCreated: hair rows 9, hair checkboxes 3, eye rows 10, eye checkboxes 10,
     * skin rows 7 and skin checkboxes 10. Because the lengths match, every index the loops pass to
     * charAt stays in range.
     */
    public final String defaultRHairs = "000000000";
    public final String defaultCHairs = "000";
    public final String defaultREyes = "0000000000";
    public final String defaultCEyes = "0000000000";
    public final String defaultRSkins = "0000000";
    public final String defaultCSkins = "0000000000";
    /**
     * These fields are static, so their values outlive any one fragment instance and are shared by
     * all of them.
     */
    public static boolean firstLaunch = true;
    public static String pendingSeasonName = "";
    public static String defaultSeasonName = "WARM SPRING";
    /**
     * When this is true at the next onViewCreated, every answer string is overwritten with zeros
     * and the flag is cleared, so each request causes one reset.
     */
    public static boolean resetAnswersPending = false;
    /**
     * A single notifier held statically. onStop dismisses the dialog it holds while dialogShowing
     * is true.
     */
    public static final ProgressNotifier progressDialogHolder = new ProgressNotifier();
    public static boolean dialogShowing = false;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Emptied in onDestroyView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Background for selected option rows, converted with Color.parseColor. Unselected rows get
     * Color.TRANSPARENT.
     */
    public final String selectedColor = "#cccccc";
    /**
     * Filled in onViewCreated. Each view's index in these lists is the character position it maps
     * to in its stored answer string.
     */
    public ArrayList<CheckBox> checkBoxHairs;
    public ArrayList<CheckBox> checkBoxEyes;
    public ArrayList<CheckBox> checkBoxSkins;

    public ArrayList<LinearLayout> radioHairs;
    public ArrayList<LinearLayout> radioEyes;
    public ArrayList<LinearLayout> radioSkins;

    // Inflates the quiz layout without attaching it to the container.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkseasons, container, false);
    }

    // Dismisses the dialog if it is still showing.
    @Override
    public final void onStop() {
        // The flag is cleared after dismissing, so a later onStop does not dismiss the same dialog
        // again.
        if (dialogShowing) {
            progressDialogHolder.getDialog().dismiss();
            dialogShowing = false;
        }
        // The dialog is dismissed before the superclass stop runs.
        super.onStop();
    }

    // Binds the quiz views, restores the saved answers and sets up the listeners.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        // Order matters here. Each row's position in this list becomes its index into the
        // nine-character rHairs string and the index given to its RadioToggleListener.
        radioHairs = CollectionsKt.arrayListOf(
                (LinearLayout) view.findViewById(R.id.ll_Hair_01),
                (LinearLayout) view.findViewById(R.id.ll_Hair_02),
                (LinearLayout) view.findViewById(R.id.ll_Hair_03),
                (LinearLayout) view.findViewById(R.id.ll_Hair_04),
                (LinearLayout) view.findViewById(R.id.ll_Hair_05),
                (LinearLayout) view.findViewById(R.id.ll_Hair_06),
                (LinearLayout) view.findViewById(R.id.ll_Hair_07),
                (LinearLayout) view.findViewById(R.id.ll_Hair_08),
                (LinearLayout) view.findViewById(R.id.ll_Hair_09)
        );

        // These three checkboxes pair with the three-character cHairs string, in this order.
        checkBoxHairs = CollectionsKt.arrayListOf(
                (CheckBox)view.findViewById(R.id.checkboxHair01),
                (CheckBox)view.findViewById(R.id.checkboxHair02),
                (CheckBox)view.findViewById(R.id.checkboxHair03)
        );

        // Ten eye rows, matched by position to the ten characters of rEyes.
        radioEyes = CollectionsKt.arrayListOf(
                (LinearLayout) view.findViewById(R.id.ll_Eyes_01),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_02),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_03),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_04),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_05),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_06),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_07),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_08),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_09),
                (LinearLayout) view.findViewById(R.id.ll_Eyes_10)
        );

        checkBoxEyes = CollectionsKt.arrayListOf(
                (CheckBox)view.findViewById(R.id.checkboxEyes01),
                (CheckBox)view.findViewById(R.id.checkboxEyes02),
                (CheckBox)view.findViewById(R.id.checkboxEyes03),
                (CheckBox)view.findViewById(R.id.checkboxEyes04),
                (CheckBox)view.findViewById(R.id.checkboxEyes05),
                (CheckBox)view.findViewById(R.id.checkboxEyes06),
                (CheckBox)view.findViewById(R.id.checkboxEyes07),
                (CheckBox)view.findViewById(R.id.checkboxEyes08),
                (CheckBox)view.findViewById(R.id.checkboxEyes09),
                (CheckBox)view.findViewById(R.id.checkboxEyes10)
        );

        // Seven skin rows, matched by position to the seven characters of rSkins.
        radioSkins = CollectionsKt.arrayListOf(
                (LinearLayout) view.findViewById(R.id.ll_Skin_01),
                (LinearLayout) view.findViewById(R.id.ll_Skin_02),
                (LinearLayout) view.findViewById(R.id.ll_Skin_03),
                (LinearLayout) view.findViewById(R.id.ll_Skin_04),
                (LinearLayout) view.findViewById(R.id.ll_Skin_05),
                (LinearLayout) view.findViewById(R.id.ll_Skin_06),
                (LinearLayout) view.findViewById(R.id.ll_Skin_07)
        );

        checkBoxSkins = CollectionsKt.arrayListOf(
                (CheckBox)view.findViewById(R.id.checkboxSkin01),
                (CheckBox)view.findViewById(R.id.checkboxSkin02),
                (CheckBox)view.findViewById(R.id.checkboxSkin03),
                (CheckBox)view.findViewById(R.id.checkboxSkin04),
                (CheckBox)view.findViewById(R.id.checkboxSkin05),
                (CheckBox)view.findViewById(R.id.checkboxSkin06),
                (CheckBox)view.findViewById(R.id.checkboxSkin07),
                (CheckBox)view.findViewById(R.id.checkboxSkin08),
                (CheckBox)view.findViewById(R.id.checkboxSkin09),
                (CheckBox)view.findViewById(R.id.checkboxSkin10)
        );

        // MainActivity.seasonSelected and MainActivity.analyticsEnabled are static fields read
        // only while the view is being built, so later changes take effect at the next
        // onViewCreated. When a season is already selected, the quiz title is hidden.
        if (MainActivity.seasonSelected) {
            TextView textViewQuizTitle = (TextView)view.findViewById(R.id.textView_Quiz_Title);
            if (textViewQuizTitle != null) {
                TextView textViewQuizTitle1 = textViewQuizTitle;
                textViewQuizTitle1.setVisibility(View.GONE);
            }

            // Logs an event named "QuizMenuNr" whose bundle maps "quiz_menu_nr" to that same name.
            if (MainActivity.analyticsEnabled) {
                String valueName = "QuizMenuNr";
                String contentId = "quiz_menu_nr";
                Bundle bundle = new Bundle();
                bundle.putString(contentId, valueName);
                firebaseAnalytics.logEvent(valueName, bundle);
            }

        }

        // This reset runs before the painting loops below, so the rows and checkboxes show the
        // cleared state. Each line opens its own editor and calls apply(), which gives six
        // separate writes. The literals have the same lengths as the matching default strings.
        if (resetAnswersPending) {
            String emptyHairs = "000000000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyRHairs, emptyHairs).apply();
            String emptyCHairs = "000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyCHairs, emptyCHairs).apply();
            String emptyEyes = "0000000000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyREyes, emptyEyes).apply();
            String emptyCEyes = "0000000000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyCEyes, emptyCEyes).apply();
            String emptySkins = "0000000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyRSkins, emptySkins).apply();
            String emptyCSkins = "0000000000";
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(this.keyCSkins, emptyCSkins).apply();
            // Clearing the static flag here stops the next view creation from wiping the answers
            // again.
            resetAnswersPending = false;
        }


        int hairsRadioIndex = 0;

        // Highlights each hair row whose character in rHairs is '1'. For example, a stored
        // "001000000" paints only the third row (index 2) grey and leaves the other eight
        // transparent.
        for (Object item1: radioHairs) {
            int index = hairsRadioIndex++;
            // The counter can only turn negative by wrapping past Integer.MAX_VALUE, which these
            // short lists cannot reach.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item1)
                    .setBackgroundColor(isHairsRadioSelected(index) ? Color.parseColor(this.selectedColor) : Color.TRANSPARENT);
        }

        int hairsCheckboxIndex = 0;

        // Each hair checkbox is checked when its character in cHairs is '1'. For example, "010"
        // checks only the second box.
        for (Object item2: checkBoxHairs) {
            int index2 = hairsCheckboxIndex++;
            if (index2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((CheckBox)item2).setChecked(isHairsCheckBoxChecked(index2));
        }


        int eyesRadioIndex = 0;

        // Paints the eye rows from rEyes the same way the hair rows were painted.
        for (Object item3: radioEyes) {
            int index3 = eyesRadioIndex++;
            if (index3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item3)
                    .setBackgroundColor(isEyesRadioSelected(index3) ? Color.parseColor(this.selectedColor) : Color.TRANSPARENT);
        }

        int eyesCheckboxIndex = 0;

        // Sets the ten eye checkboxes from the characters of cEyes.
        for (Object item4: checkBoxEyes) {
            int index4 = eyesCheckboxIndex++;
            if (index4 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((CheckBox)item4).setChecked(isEyesCheckBoxChecked(index4));
        }


        int skinsRadioIndex = 0;

        // Paints the seven skin rows from rSkins.
        for (Object item5: radioSkins) {
            int index5 = skinsRadioIndex++;
            if (index5 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item5)
                    .setBackgroundColor(isSkinsRadioSelected(index5) ? Color.parseColor(this.selectedColor) : Color.TRANSPARENT);
        }

        int skinsCheckboxIndex = 0;

        // Sets the ten skin checkboxes from the characters of cSkins.
        for (Object item6: checkBoxSkins) {
            int index6 = skinsCheckboxIndex++;
            if (index6 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((CheckBox)item6).setChecked(isSkinsCheckBoxChecked(index6));
        }


        // === Click action for the skin type guide ===
        LinearLayout linearLayout_SkinType_Guide_Title =
                (LinearLayout)view.findViewById(
                    R.id.ll_SkinType_Guide_Title
                );
        // The guide title gets a DispatchClickListener with code 1 and the root view, so the
        // listener can reach other views in the layout.
        if (linearLayout_SkinType_Guide_Title != null) {
            LinearLayout linearLayout_SkinType_Guide_Title1 = linearLayout_SkinType_Guide_Title;
            linearLayout_SkinType_Guide_Title1.setOnClickListener(
                new DispatchClickListener(1,view)
            );
        }
        // === End click action for the skin type guide ===
        if (
                Objects.equals(
                    getString(R.string.button_Code),"en")
                || Objects.equals(getString(R.string.button_Code),"pt")
        ) {
            // When the string resource button_Code is "en" or "pt", the English-language switch is
            // hidden. It is looked up again below, and its change listener is attached even when
            // it is hidden.
            Switch switchENGLanguage =
                    (Switch)view.findViewById(
                            R.id.switch_QuizENGLanguage
                    );

            switchENGLanguage.setVisibility(View.GONE);
        }

        // === English language switch action ===
        Switch switchENGLanguage =
                (Switch)view.findViewById(
                        R.id.switch_QuizENGLanguage
                );

        // QuizLanguageToggleListener receives the fragment and the root view.
        if (switchENGLanguage != null) {
            Switch switchENGLanguage1 = (Switch) switchENGLanguage;
            switchENGLanguage1.setOnCheckedChangeListener(
                    new QuizLanguageToggleListener(this, view)
            );
        }
        // === End English language switch action ===


        // ===  Click action for the calculateType_Button_Quiz button  ===
        MaterialButton button_calculateType_Quiz =
                (MaterialButton)view.findViewById(
                        R.id.button_calculateType_Quiz
                );

        // The calculate, palettes and back buttons each get a listener with its own numeric code
        // (4, 3 and 2) together with the fragment. The first two also receive the root view.
        if ( button_calculateType_Quiz != null) {
            MaterialButton button_calculateType_Quiz1 = (MaterialButton) button_calculateType_Quiz;
            button_calculateType_Quiz1.setOnClickListener(
                new ResultClickDispatcher(4,this, view)
            );
        }
        // === End click action for the calculateType_Button_Quiz button ===


        // ===  Click action for the Palettes_Button_Quiz_Footer button  ===
        MaterialButton button_palettes_Quiz =
                (MaterialButton)view.findViewById(
                        R.id.button_Palettes_Quiz_Footer
                );

        if ( button_palettes_Quiz != null) {
            MaterialButton button_palettes_Quiz1 = (MaterialButton) button_palettes_Quiz;
            button_palettes_Quiz1.setOnClickListener(
                new CardActionListener(3,this, view)
            );
        }
        // === End click action for the Palettes_Button_Quiz_Footer button ===


        // ===  Click action for the Back_Quiz button  ===
        MaterialButton button_back_Quiz =
            (MaterialButton)view.findViewById(
                R.id.button_Back_Quiz
            );

        if ( button_back_Quiz != null) {
            MaterialButton button_back_Quiz1 =
                (MaterialButton) button_back_Quiz;
            button_back_Quiz1.setOnClickListener(
                new NavigateClickListener(2,this)
            );
        }
        // === End click action for the Back_Quiz button ===


        // === The Hairs Radio questions ===
        int clickableIndex = 0;

        // Each hair row gets a RadioToggleListener with its list index and group 0. Eye rows use
        // group 1 and skin rows use group 2.
        for (Object item7: radioHairs) {
            int currentIndex = clickableIndex++;
            if (currentIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item7).setOnClickListener(new RadioToggleListener(currentIndex,0,this));
        }
        // === End Hairs Radio questions ===


        // === The Hairs Checkbox questions ===
        int checkboxClickIndex = 0;

        // The checkbox groups are numbered differently from the rows. Hair checkboxes pass 1, eye
        // checkboxes pass 2 and skin checkboxes pass 0 as the last QuizCheckBoxListener argument,
        // together with the index and the box itself.
        for (Object item8: checkBoxHairs) {
            int currentIndex8 = checkboxClickIndex++;
            if (currentIndex8 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CheckBox checkBox = (CheckBox)item8;
            checkBox.setOnClickListener(
                new QuizCheckBoxListener(this, currentIndex8, checkBox,1)
            );
        }
        // === End Hairs Checkbox questions ===


        // === The Eyes Radio questions ===
        int eyesClickIndex = 0;

        // Eye rows are wired with group 1. The index is the position in radioEyes, which is also
        // the character position in rEyes.
        for (Object item9: radioEyes) {
            int index9 = eyesClickIndex++;
            if (index9 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item9).setOnClickListener(new RadioToggleListener(index9,1,this));
        }
        // === End Eyes Radio questions  ===


        // === The Eyes Checkbox questions  ===
        int eyesCheckboxClickIndex = 0;

        // Eye checkboxes pass group 2 to QuizCheckBoxListener.
        for (Object item10: checkBoxEyes) {
            int index10 = eyesCheckboxClickIndex++;
            if (index10 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CheckBox checkBox = (CheckBox)item10;
            checkBox.setOnClickListener(
                new QuizCheckBoxListener(this, index10, checkBox,2)
            );
        }
        // === End The Eyes Checkbox questions  ===


        // === The Skins Radio questions  ===
        int skinsClickIndex = 0;

        // Skin rows are wired with group 2, and their indexes run from 0 to 6 to match rSkins.
        for (Object item11: radioSkins) {
            int index11 = skinsClickIndex++;
            if (index11 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LinearLayout)item11).setOnClickListener(new RadioToggleListener(index11,2,this));
        }
        // === End The Skins Radio questions ===


        // === The Skins Checkbox questions ===
        int skinsCheckboxClickIndex = 0;

        // Skin checkboxes pass group 0 to QuizCheckBoxListener, not 2.
        for (Object item12: checkBoxSkins) {
            int index12 = skinsCheckboxClickIndex++;
            if (index12 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CheckBox checkBox = (CheckBox)item12;
            checkBox.setOnClickListener(
                new QuizCheckBoxListener(this, index12, checkBox,0)
            );
        }
        // === End Skins Checkbox questions ===


    }

    // Setters
    public final void setHairsRadio(int id, boolean isChecked) {
        // retrieve shared preference of radio hairs
        final String rHairs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyRHairs, this.defaultRHairs);
        // set or reset radio hairs selection

        final String currentSelection =
                (rHairs != null) ? rHairs : this.defaultRHairs;

        // Replaces only position id with "1" or "0". For example, "000000000" with id 2 and
        // isChecked true gives "001000000". Other positions stay as they were, so any clearing of
        // other rows is left to the caller. The id must lie within the string, or replaceRange
        // throws IndexOutOfBoundsException.
        String newSelection = StringsKt.replaceRange(
                currentSelection,
                id,
                (id + 1),
                isChecked ? "1" : "0"
        ).toString();

        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // an isHairsRadioSelected call straight after sees the new character.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putString(this.keyRHairs, newSelection)
                .apply();
    }

    /**
     * Works the same way as setHairsRadio, but on the ten-character rEyes string. Valid ids run
     * from 0 to 9.
     */
    public final void setEyesRadio(int id, boolean isChecked) {
        // retrieve shared preference of radio eyes
        final String rEyes = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyREyes, this.defaultREyes);
        // set or reset radio eyes selection

        final String currentSelection =
                (rEyes != null) ? rEyes : this.defaultREyes;

        // For example, "0000000000" with id 9 and isChecked true gives "0000000001".
        String newSelection = StringsKt.replaceRange(
                currentSelection,
                id,
                (id + 1),
                isChecked ? "1" : "0"
        ).toString();

        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putString(this.keyREyes, newSelection)
                .apply();
    }

    /**
     * Works the same way as setHairsRadio, but on the seven-character rSkins string. Valid ids run
     * from 0 to 6.
     */
    public final void setSkinsRadio(int id, boolean isChecked) {
        // retrieve shared preference of radio skins
        final String rSkins = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyRSkins, this.defaultRSkins);
        // set or reset radio skins selection

        final String currentSelection =
                (rSkins != null) ? rSkins : this.defaultRSkins;

        // Passing isChecked false writes "0" at position id, which clears that row.
        String newSelection = StringsKt.replaceRange(
                currentSelection,
                id,
                (id + 1),
                isChecked ? "1" : "0"
        ).toString();

        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putString(this.keyRSkins, newSelection)
                .apply();
    }

    // Getters
    public final boolean isHairsRadioSelected(final int id) {
        // retrieve shared preference of radio hairs
        final String rHairs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyRHairs, this.defaultRHairs);
        // radio hairs selection default
        final String currentSelection =
                (rHairs != null) ? rHairs : this.defaultRHairs;

        // getString returns the default only when the key is missing, and the null check covers a
        // stored null. charAt throws StringIndexOutOfBoundsException when id is at or past the
        // string's length, so a stored string shorter than its view list fails here during
        // painting.
        return currentSelection.charAt(id) == '1';
    }

    /**
     * Reads position id of rEyes, falling back to ten zeros when nothing is stored.
     */
    public final boolean isEyesRadioSelected(final int id) {
        // retrieve shared preference of radio eyes
        final String rEyes = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyREyes, this.defaultREyes);
        // radio eyes selection default
        final String currentSelection =
                (rEyes != null) ? rEyes : this.defaultREyes;

        return currentSelection.charAt(id) == '1';
    }

    /**
     * Reads position id of rSkins, falling back to seven zeros.
     */
    public final boolean isSkinsRadioSelected(final int id) {
        // retrieve shared preference of radio skins
        final String rSkins = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyRSkins, this.defaultRSkins);
        // radio skins selection default
        final String currentSelection =
                (rSkins != null) ? rSkins : this.defaultRSkins;

        return currentSelection.charAt(id) == '1';
    }

    /**
     * Reads position id of the three-character cHairs string. Ids 0 to 2 match the three hair
     * checkboxes.
     */
    public final boolean isHairsCheckBoxChecked(final int id) {
        // retrieve shared preference of checkbox hairs
        final String cHairs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyCHairs, this.defaultCHairs);
        // checkbox hairs selection default
        final String currentSelection =
                (cHairs != null) ? cHairs : this.defaultCHairs;

        return currentSelection.charAt(id) == '1';
    }

    /**
     * Reads position id of cEyes. No setter for cEyes appears in this class, so this only reads
     * what is stored.
     */
    public final boolean isEyesCheckBoxChecked(final int id) {
        // retrieve shared preference of checkbox eyes
        final String cEyes = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyCEyes, this.defaultCEyes);
        // checkbox eyes selection default
        final String currentSelection =
                (cEyes != null) ? cEyes : this.defaultCEyes;

        return currentSelection.charAt(id) == '1';
    }

    /**
     * Reads position id of cSkins, falling back to ten zeros when nothing is stored.
     */
    public final boolean isSkinsCheckBoxChecked(final int id) {
        // retrieve shared preference of checkbox skins
        final String cSkins = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(this.keyCSkins, this.defaultCSkins);
        // checkbox skins selection default
        final String currentSelection =
                (cSkins != null) ? cSkins : this.defaultCSkins;

        return currentSelection.charAt(id) == '1';
    }

    /**
     * Clears viewCache after the superclass has torn down the view, so the map keeps no entries
     * between view creations.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

}
