/*
 * Switches the quiz screen's hair, eyes and skin labels between fixed English text and the app's
 * string resources, depending on a checkbox's state. When checked, every label, radio option text,
 * checkbox option and skin-guide entry is found by id under the stored root view and given a
 * literal English string. When unchecked, the same ids are set from R.string resources, which
 * resolve against the context's current locale. Only the English branch reports to Firebase
 * Analytics, and only when MainActivity.analyticsEnabled is true; the event name depends on the
 * fragment's button_Code string.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.QuizFragment;
import com.bs.brilliantseasons2.R;

/**
 * Holds the fragment and root view given at construction and reuses them on every toggle. Each
 * call rewrites every text it handles, so calling it twice with the same state leaves the screen
 * as one call would. The only state-dependent part that differs between calls is the analytics
 * event, which is logged again on every switch to English.
 */
public final class QuizLanguageToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used only in the checked branch, for resolving R.string.button_Code and for reaching its
     * firebaseAnalytics field when logging.
     */
    public final QuizFragment fragment;
    /**
     * Root of the quiz layout that every findViewById call searches; the ids below must be in its
     * hierarchy for their text to change.
     */
    public final View view;

    /**
     * Neither argument is checked for null; a null view would fail with a NullPointerException at
     * the first findViewById when the box is toggled, not here.
     */
    public QuizLanguageToggleListener(QuizFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Called by the CompoundButton whenever its checked state changes, including programmatic
     * setChecked calls. True selects the English literals plus optional analytics; false restores
     * the resource-based text and logs nothing. The two branches cover the same set of ids, so any
     * id added to one branch needs a matching line in the other or that label stays in one
     * language after switching back.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Local copies of the final fields; both branches read only these.
        QuizFragment f = this.fragment;
        View v = this.view;
        // Checked means show the English literals; the text is set before analytics so the screen
        // updates even if logging fails.
        if (isChecked) {
            // One TextView variable is reused for every label lookup; each assignment replaces the
            // previous result.
            TextView tv;
            // Hair parameter
            tv = v.findViewById(R.id.textView_HairTitle);
            // findViewById returns null when the id is not under this view, so every set is
            // guarded and a layout lacking a given label is skipped silently instead of crashing.
            if (tv != null) {
                tv.setText("Hair");
            }
            tv = v.findViewById(R.id.textView_HairRadio_Instruction);
            if (tv != null) {
                tv.setText("Select your natural hair color");
            }
            tv = v.findViewById(R.id.tv_Hair_01);
            if (tv != null) {
                // Radio option texts tv_Hair_01 to tv_Hair_09 are set in numeric order; the
                // position of each string must match the option order in the layout and the
                // resource order used in the else branch.
                tv.setText("warm-toned light blonde or very light hair");
            }
            tv = v.findViewById(R.id.tv_Hair_02);
            if (tv != null) {
                tv.setText("blonde");
            }
            tv = v.findViewById(R.id.tv_Hair_03);
            if (tv != null) {
                tv.setText("light brown");
            }
            tv = v.findViewById(R.id.tv_Hair_04);
            if (tv != null) {
                tv.setText("gray with yellow tone");
            }
            tv = v.findViewById(R.id.tv_Hair_05);
            if (tv != null) {
                tv.setText("medium to dark brown or black");
            }
            tv = v.findViewById(R.id.tv_Hair_06);
            if (tv != null) {
                tv.setText("warm red-toned strawberry blonde");
            }
            tv = v.findViewById(R.id.tv_Hair_07);
            if (tv != null) {
                tv.setText("warm red-toned auburn");
            }
            tv = v.findViewById(R.id.tv_Hair_08);
            if (tv != null) {
                tv.setText("ash gray or ash blonde");
            }
            tv = v.findViewById(R.id.tv_Hair_09);
            if (tv != null) {
                tv.setText("ash brown, black-brown");
            }
            tv = v.findViewById(R.id.textView_HairCheckBoxInstruction);
            if (tv != null) {
                // The same instruction sentence is reused for the hair, eyes and skin checkbox
                // sections in English, while the else branch uses three separate resources.
                tv.setText("Additional parameters (multiple options can be selected)");
            }
            // CheckBox extends TextView, so setText works the same way; a separate variable keeps
            // the inferred findViewById type for the checkbox ids.
            CheckBox cb;
            cb = v.findViewById(R.id.checkboxHair01);
            if (cb != null) {
                // Hair has three checkbox options, checkboxHair01 to checkboxHair03, against nine
                // radio labels.
                cb.setText("Have warm, golden tones");
            }
            cb = v.findViewById(R.id.checkboxHair02);
            if (cb != null) {
                cb.setText("Have ash or cool tone");
            }
            cb = v.findViewById(R.id.checkboxHair03);
            if (cb != null) {
                cb.setText("Have soft grayish, blondish tone");
            }
            // Eyes parameter
            tv = v.findViewById(R.id.textView_EyesTitle);
            if (tv != null) {
                // Eyes section: ten radio labels, tv_Eyes_01 to tv_Eyes_10, and ten checkboxes,
                // checkboxEyes01 to checkboxEyes10, all following the same lookup-then-guarded-set
                // pattern.
                tv.setText("Eyes");
            }
            tv = v.findViewById(R.id.textView_EyesRadio_Instruction);
            if (tv != null) {
                tv.setText("Select your eye color");
            }
            tv = v.findViewById(R.id.tv_Eyes_01);
            if (tv != null) {
                tv.setText("gray");
            }
            tv = v.findViewById(R.id.tv_Eyes_02);
            if (tv != null) {
                tv.setText("blue");
            }
            tv = v.findViewById(R.id.tv_Eyes_03);
            if (tv != null) {
                tv.setText("green");
            }
            tv = v.findViewById(R.id.tv_Eyes_04);
            if (tv != null) {
                tv.setText("brown");
            }
            tv = v.findViewById(R.id.tv_Eyes_05);
            if (tv != null) {
                tv.setText("black or deep brown");
            }
            tv = v.findViewById(R.id.tv_Eyes_06);
            if (tv != null) {
                tv.setText("topaz");
            }
            tv = v.findViewById(R.id.tv_Eyes_07);
            if (tv != null) {
                tv.setText("hazel");
            }
            tv = v.findViewById(R.id.tv_Eyes_08);
            if (tv != null) {
                tv.setText("amber");
            }
            tv = v.findViewById(R.id.tv_Eyes_09);
            if (tv != null) {
                tv.setText("light or soft brown");
            }
            tv = v.findViewById(R.id.tv_Eyes_10);
            if (tv != null) {
                tv.setText("other or hard to identify");
            }
            tv = v.findViewById(R.id.textView_EyesCheckBoxInstruction);
            if (tv != null) {
                tv.setText("Additional parameters (multiple options can be selected)");
            }
            // Only the checkbox label text changes here; the checked state of each option is left
            // as it was, so the user's answers survive a language switch.
            cb = v.findViewById(R.id.checkboxEyes01);
            if (cb != null) {
                cb.setText("Notable contrast between the white area and the iris color with lighter eyes");
            }
            cb = v.findViewById(R.id.checkboxEyes02);
            if (cb != null) {
                cb.setText("Eyes with soft and muted color");
            }
            cb = v.findViewById(R.id.checkboxEyes03);
            if (cb != null) {
                cb.setText("Have pale eyes with lighter tone");
            }
            cb = v.findViewById(R.id.checkboxEyes04);
            if (cb != null) {
                cb.setText("Notable contrast with darker eyes");
            }
            cb = v.findViewById(R.id.checkboxEyes05);
            if (cb != null) {
                cb.setText("Have light eyes");
            }
            cb = v.findViewById(R.id.checkboxEyes06);
            if (cb != null) {
                cb.setText("Have dark eyes");
            }
            cb = v.findViewById(R.id.checkboxEyes07);
            if (cb != null) {
                cb.setText("Dark eyebrows and eyelashes");
            }
            cb = v.findViewById(R.id.checkboxEyes08);
            if (cb != null) {
                cb.setText("Reddish or blonde eyelashes");
            }
            cb = v.findViewById(R.id.checkboxEyes09);
            if (cb != null) {
                cb.setText("Have pale eyelashes");
            }
            cb = v.findViewById(R.id.checkboxEyes10);
            if (cb != null) {
                cb.setText("Have darker, purple area under the eyes");
            }
            // Skin parameter
            tv = v.findViewById(R.id.textView_SkinTitle);
            if (tv != null) {
                // Skin section: seven radio labels, ten checkboxes, then a guide made of a title,
                // six type names and six descriptions.
                tv.setText("Skin");
            }
            tv = v.findViewById(R.id.textView_SkinRadio_Instruction);
            if (tv != null) {
                tv.setText("Select your (natural) skin color");
            }
            tv = v.findViewById(R.id.tv_Skin_01);
            if (tv != null) {
                tv.setText("porcelain");
            }
            tv = v.findViewById(R.id.tv_Skin_02);
            if (tv != null) {
                tv.setText("beige");
            }
            tv = v.findViewById(R.id.tv_Skin_03);
            if (tv != null) {
                tv.setText("olive, light brown");
            }
            tv = v.findViewById(R.id.tv_Skin_04);
            if (tv != null) {
                tv.setText("ivory");
            }
            tv = v.findViewById(R.id.tv_Skin_05);
            if (tv != null) {
                tv.setText("peachy");
            }
            tv = v.findViewById(R.id.tv_Skin_06);
            if (tv != null) {
                tv.setText("brown, dark brown");
            }
            tv = v.findViewById(R.id.tv_Skin_07);
            if (tv != null) {
                tv.setText("very dark");
            }
            tv = v.findViewById(R.id.textView_SkinCheckBoxInstruction);
            if (tv != null) {
                tv.setText("Additional parameters (multiple options can be selected)");
            }
            cb = v.findViewById(R.id.checkboxSkin01);
            if (cb != null) {
                cb.setText("Burns easily in the sun");
            }
            cb = v.findViewById(R.id.checkboxSkin02);
            if (cb != null) {
                cb.setText("Tan easily");
            }
            cb = v.findViewById(R.id.checkboxSkin03);
            if (cb != null) {
                cb.setText("Tend to blush easily");
            }
            cb = v.findViewById(R.id.checkboxSkin04);
            if (cb != null) {
                // A long label is set as a single string; any wrapping is left to the checkbox's
                // own layout.
                cb.setText("Have cool, blue, pinkish or ebony undertone usually with blue or purple veins on the wrist");
            }
            cb = v.findViewById(R.id.checkboxSkin05);
            if (cb != null) {
                cb.setText("Have silver or ashy tone");
            }
            cb = v.findViewById(R.id.checkboxSkin06);
            if (cb != null) {
                cb.setText("Have warm or golden tone usually with green or olive veins on the wrist");
            }
            cb = v.findViewById(R.id.checkboxSkin07);
            if (cb != null) {
                cb.setText("Light to very light tone");
            }
            cb = v.findViewById(R.id.checkboxSkin08);
            if (cb != null) {
                cb.setText("Have freckles");
            }
            cb = v.findViewById(R.id.checkboxSkin09);
            if (cb != null) {
                cb.setText("Have only a little contrast between the color of hair, eyes and skin");
            }
            cb = v.findViewById(R.id.checkboxSkin10);
            if (cb != null) {
                cb.setText("Have darker tones");
            }
            tv = v.findViewById(R.id.tv_SkinGuide);
            if (tv != null) {
                // The guide title string ends with an ellipsis character, not three periods.
                tv.setText("Guide to finding your skin type…");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType01);
            if (tv != null) {
                // Guide type names 01 to 05 repeat the first five radio labels word for word; in
                // the else branch they share the same resources, quiz_skin_type_01 to
                // quiz_skin_type_05.
                tv.setText("porcelain");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType02);
            if (tv != null) {
                tv.setText("beige");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType03);
            if (tv != null) {
                tv.setText("olive, light brown");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType04);
            if (tv != null) {
                tv.setText("ivory");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType05);
            if (tv != null) {
                tv.setText("peachy");
            }
            tv = v.findViewById(R.id.tv_SkinGuideType06);
            if (tv != null) {
                // The guide has six entries against seven radio options: its sixth type covers
                // both "brown, dark brown" and "very dark" under one label.
                tv.setText("dark brown, very dark");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText01);
            if (tv != null) {
                // Guide texts 01 to 06 pair by number with guide types 01 to 06, for example text
                // 01 describes type 01, porcelain.
                tv.setText("pale skin, with pinkish tone, the lightest type, burns very easily, never tans");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText02);
            if (tv != null) {
                tv.setText("mostly warm-neutral toned, burns on occasion and tans with difficulty");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText03);
            if (tv != null) {
                tv.setText("with warm or neutral undertones, lighter olive types usually have cooler tones, rarely burns, tans easily");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText04);
            if (tv != null) {
                tv.setText("pale skin, often with a neutral yellow undertone, burns easily and rarely tans");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText05);
            if (tv != null) {
                tv.setText("with warm yellow or golden undertones, usually burns, tans with difficulty");
            }
            tv = v.findViewById(R.id.tv_SkinGuideText06);
            if (tv != null) {
                tv.setText("usually tan quickly, almost never burns in the sun");
            }
            // Analytics
            if (MainActivity.analyticsEnabled) {
                // button_Code is resolved through the fragment's resources, so its value follows
                // the locale of the resources in use, not the English labels just set.
                String country = f.getString(R.string.button_Code);
                Bundle bundle_EN;

                // A String switch: only "de", "pl" and "es" log an event; any other code falls
                // through with nothing logged. Each case builds its own Bundle, so no parameters
                // carry over between calls.
                switch (country) {
                    case "de":
                        bundle_EN = new Bundle();
                        // The bundle holds one key whose value is the event name itself, for
                        // example key quiz_lng_en_from_de with value QuizLngENFromDE.
                        bundle_EN.putString("quiz_lng_en_from_de", "QuizLngENFromDE");
                        // Assumes the fragment's firebaseAnalytics field is set whenever
                        // analyticsEnabled is true; nothing here checks it.
                        f.firebaseAnalytics.logEvent("QuizLngENFromDE", bundle_EN);
                        break;
                    case "pl":
                        bundle_EN = new Bundle();
                        bundle_EN.putString("quiz_lng_en_from_pl", "QuizLngENFromPL");
                        f.firebaseAnalytics.logEvent("QuizLngENFromPL", bundle_EN);
                        break;
                    case "es":
                        bundle_EN = new Bundle();
                        bundle_EN.putString("quiz_lng_en_from_es", "QuizLngENFromES");
                        f.firebaseAnalytics.logEvent("QuizLngENFromES", bundle_EN);
                        break;
                }
            }
        } else {
            // Mirrors the checked branch id for id and in the same section order: hair, eyes,
            // skin, skin guide.
            TextView tv;
            // Hair parameter
            tv = v.findViewById(R.id.textView_HairTitle);
            if (tv != null) {
                // Section titles use season_parameter_* resources rather than quiz_* ones, so the
                // same strings presumably serve elsewhere in the app and edits to them are not
                // local to the quiz.
                tv.setText(R.string.season_parameter_hair);
            }
            tv = v.findViewById(R.id.textView_HairRadio_Instruction);
            if (tv != null) {
                tv.setText(R.string.quiz_question_hair);
            }
            tv = v.findViewById(R.id.tv_Hair_01);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_01);
            }
            tv = v.findViewById(R.id.tv_Hair_02);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_02);
            }
            tv = v.findViewById(R.id.tv_Hair_03);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_03);
            }
            tv = v.findViewById(R.id.tv_Hair_04);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_04);
            }
            tv = v.findViewById(R.id.tv_Hair_05);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_05);
            }
            tv = v.findViewById(R.id.tv_Hair_06);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_06);
            }
            tv = v.findViewById(R.id.tv_Hair_07);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_07);
            }
            tv = v.findViewById(R.id.tv_Hair_08);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_08);
            }
            tv = v.findViewById(R.id.tv_Hair_09);
            if (tv != null) {
                tv.setText(R.string.quiz_hair_type_09);
            }
            tv = v.findViewById(R.id.textView_HairCheckBoxInstruction);
            if (tv != null) {
                // Each section restores its own checkbox instruction resource,
                // quiz_question_options_hair here, where the English branch uses one shared
                // sentence.
                tv.setText(R.string.quiz_question_options_hair);
            }
            CheckBox cb;
            cb = v.findViewById(R.id.checkboxHair01);
            if (cb != null) {
                // Checkbox options map by number to quiz_hair_opt_01 to quiz_hair_opt_03, the same
                // order as the English literals above.
                cb.setText(R.string.quiz_hair_opt_01);
            }
            cb = v.findViewById(R.id.checkboxHair02);
            if (cb != null) {
                cb.setText(R.string.quiz_hair_opt_02);
            }
            cb = v.findViewById(R.id.checkboxHair03);
            if (cb != null) {
                cb.setText(R.string.quiz_hair_opt_03);
            }
            // Eyes parameter
            tv = v.findViewById(R.id.textView_EyesTitle);
            if (tv != null) {
                tv.setText(R.string.season_parameter_eyes);
            }
            tv = v.findViewById(R.id.textView_EyesRadio_Instruction);
            if (tv != null) {
                tv.setText(R.string.quiz_question_eyes);
            }
            tv = v.findViewById(R.id.tv_Eyes_01);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_01);
            }
            tv = v.findViewById(R.id.tv_Eyes_02);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_02);
            }
            tv = v.findViewById(R.id.tv_Eyes_03);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_03);
            }
            tv = v.findViewById(R.id.tv_Eyes_04);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_04);
            }
            tv = v.findViewById(R.id.tv_Eyes_05);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_05);
            }
            tv = v.findViewById(R.id.tv_Eyes_06);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_06);
            }
            tv = v.findViewById(R.id.tv_Eyes_07);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_07);
            }
            tv = v.findViewById(R.id.tv_Eyes_08);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_08);
            }
            tv = v.findViewById(R.id.tv_Eyes_09);
            if (tv != null) {
                tv.setText(R.string.quiz_eyes_type_09);
            }
            tv = v.findViewById(R.id.tv_Eyes_10);
            if (tv != null) {
                // The tenth eye option maps to quiz_eyes_type_10, matching the "other or hard to
                // identify" position in the English branch.
                tv.setText(R.string.quiz_eyes_type_10);
            }
            tv = v.findViewById(R.id.textView_EyesCheckBoxInstruction);
            if (tv != null) {
                tv.setText(R.string.quiz_question_options_eyes);
            }
            cb = v.findViewById(R.id.checkboxEyes01);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_01);
            }
            cb = v.findViewById(R.id.checkboxEyes02);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_02);
            }
            cb = v.findViewById(R.id.checkboxEyes03);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_03);
            }
            cb = v.findViewById(R.id.checkboxEyes04);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_04);
            }
            cb = v.findViewById(R.id.checkboxEyes05);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_05);
            }
            cb = v.findViewById(R.id.checkboxEyes06);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_06);
            }
            cb = v.findViewById(R.id.checkboxEyes07);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_07);
            }
            cb = v.findViewById(R.id.checkboxEyes08);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_08);
            }
            cb = v.findViewById(R.id.checkboxEyes09);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_09);
            }
            cb = v.findViewById(R.id.checkboxEyes10);
            if (cb != null) {
                cb.setText(R.string.quiz_eyes_opt_10);
            }
            // Skin parameter
            tv = v.findViewById(R.id.textView_SkinTitle);
            if (tv != null) {
                tv.setText(R.string.season_parameter_skin);
            }
            tv = v.findViewById(R.id.textView_SkinRadio_Instruction);
            if (tv != null) {
                tv.setText(R.string.quiz_question_skin);
            }
            tv = v.findViewById(R.id.tv_Skin_01);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_01);
            }
            tv = v.findViewById(R.id.tv_Skin_02);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_02);
            }
            tv = v.findViewById(R.id.tv_Skin_03);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_03);
            }
            tv = v.findViewById(R.id.tv_Skin_04);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_04);
            }
            tv = v.findViewById(R.id.tv_Skin_05);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_05);
            }
            tv = v.findViewById(R.id.tv_Skin_06);
            if (tv != null) {
                // Skin options 06 and 07 use the _V2 resources, while 01 to 05 use the plain
                // names.
                tv.setText(R.string.quiz_skin_type_06_V2);
            }
            tv = v.findViewById(R.id.tv_Skin_07);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_07_V2);
            }
            tv = v.findViewById(R.id.textView_SkinCheckBoxInstruction);
            if (tv != null) {
                tv.setText(R.string.quiz_question_options_skin);
            }
            cb = v.findViewById(R.id.checkboxSkin01);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_01);
            }
            cb = v.findViewById(R.id.checkboxSkin02);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_02);
            }
            cb = v.findViewById(R.id.checkboxSkin03);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_03);
            }
            cb = v.findViewById(R.id.checkboxSkin04);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_04);
            }
            cb = v.findViewById(R.id.checkboxSkin05);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_05);
            }
            cb = v.findViewById(R.id.checkboxSkin06);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_06);
            }
            cb = v.findViewById(R.id.checkboxSkin07);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_07);
            }
            cb = v.findViewById(R.id.checkboxSkin08);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_08);
            }
            cb = v.findViewById(R.id.checkboxSkin09);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_09);
            }
            cb = v.findViewById(R.id.checkboxSkin10);
            if (cb != null) {
                cb.setText(R.string.quiz_skin_opt_10);
            }
            tv = v.findViewById(R.id.tv_SkinGuide);
            if (tv != null) {
                // The guide title comes from quiz_guide_title, while the guide entries below reuse
                // skin type resources and per-type description resources.
                tv.setText(R.string.quiz_guide_title);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType01);
            if (tv != null) {
                // Guide types 01 to 05 reuse the radio label resources, so changing
                // quiz_skin_type_01 to quiz_skin_type_05 changes both the radio option and the
                // guide entry.
                tv.setText(R.string.quiz_skin_type_01);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType02);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_02);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType03);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_03);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType04);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_04);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType05);
            if (tv != null) {
                tv.setText(R.string.quiz_skin_type_05);
            }
            tv = v.findViewById(R.id.tv_SkinGuideType06);
            if (tv != null) {
                // The sixth guide type uses quiz_skin_type_067_V2, a single resource for the
                // merged entry that matches the combined English label.
                tv.setText(R.string.quiz_skin_type_067_V2);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText01);
            if (tv != null) {
                // Description resources are named by type, porcelain through darkbrown, and follow
                // the same numeric order as the guide type names above.
                tv.setText(R.string.quiz_guide_porcelain_text);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText02);
            if (tv != null) {
                tv.setText(R.string.quiz_guide_beige_text);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText03);
            if (tv != null) {
                tv.setText(R.string.quiz_guide_olive_text);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText04);
            if (tv != null) {
                tv.setText(R.string.quiz_guide_ivory_text);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText05);
            if (tv != null) {
                tv.setText(R.string.quiz_guide_peachy_text);
            }
            tv = v.findViewById(R.id.tv_SkinGuideText06);
            if (tv != null) {
                // This is the last label restored; nothing is logged when switching back from
                // English.
                tv.setText(R.string.quiz_guide_darkbrown_text);
            }
        }
    }
}
