/*
 * Handles the buttons of dialogs shown by AboutActivity, with the integer given at construction
 * choosing one of three actions. Action 0 turns off analytics sharing and stores that choice.
 * Action 1 empties the five makeup favorite lists, and any other value empties the outfit favorite
 * list. After emptying, each clearing action writes the now-empty joined string to default shared
 * preferences, then disables and grays out the matching clear button. The lists and the analytics
 * flag are static fields of MainActivity, while the preference keys and analytics instance come
 * from the AboutActivity passed in. The stored strings only match the in-memory lists because
 * every clear is followed by a write.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.bs.brilliantseasons2.AboutActivity;
import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is made per dialog button. onClick runs entirely on the activity it holds, and the
 * DialogInterface and button index it receives are never read.
 */
public final class AboutDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 disables analytics, 1 clears makeup favorites, and every other value, e.g. 2 or -1, clears
     * outfit favorites.
     */
    public final int action;
    public final AboutActivity activity;

    public AboutDialogListener(AboutActivity aboutActivity, int i) {
        this.action = i;
        this.activity = aboutActivity;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        if (action == 0) {
            AboutActivity aboutActivity = this.activity;
            int defaultValue = AboutActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
            // The flag is cleared before the write so that false is what gets stored. The opt-out
            // event is still logged afterwards, because logEvent below is called directly rather
            // than behind another flag check.
            if (MainActivity.analyticsEnabled) {
                MainActivity.analyticsEnabled = false;
                // Persists false under the key held in aboutActivity.privacyApproval; apply()
                // writes asynchronously and does not report failure.
                PreferenceManager.getDefaultSharedPreferences(aboutActivity).edit().putBoolean(aboutActivity.privacyApproval, MainActivity.analyticsEnabled).apply();
                Bundle bundle = new Bundle();
                bundle.putString("PPAppr_R", "PPApprR");
                FirebaseAnalytics firebaseAnalytics = aboutActivity.firebaseAnalytics;
                // firebaseAnalytics is a late-initialized property, so reaching this point before
                // it is set throws UninitializedPropertyAccessException instead of skipping the
                // event.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("PPApprR", bundle);
            }
            // The toast appears even when analytics was already off. The duration 1 equals
            // Toast.LENGTH_LONG.
            Toast.makeText(aboutActivity, aboutActivity.getString(R.string.about_privacy_share_title) + " - " + aboutActivity.getString(R.string.about_privacy_share_disabled), 1).show();
        } else if (action == 1) {
            AboutActivity aboutActivity2 = this.activity;
            int defaultValue = AboutActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(aboutActivity2, "this$0");
            // The event is logged before the lists are cleared, and only while analytics is
            // enabled.
            if (MainActivity.analyticsEnabled) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("ClearFav_nr", "ClearFavNr");
                FirebaseAnalytics firebaseAnalytics2 = aboutActivity2.firebaseAnalytics;
                if (firebaseAnalytics2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics2.logEvent("ClearFavNr", bundle2);
            }
            new MainActivity();
            // All five lists are emptied before any write, so each joinColors call below
            // serializes an empty list.
            MainActivity.favoriteMakeupLsColors.clear();
            MainActivity.favoriteMakeupEsColors.clear();
            MainActivity.favoriteMakeupEpColors.clear();
            MainActivity.favoriteMakeupBlColors.clear();
            MainActivity.favoriteMakeupFoColors.clear();
            // Each list is written under its own key field of AboutActivity through a separate
            // editor, giving five independent apply() calls rather than one batched commit.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(aboutActivity2).edit();
            String str = aboutActivity2.favoriteMakeupLsColors;
            new MainActivity();
            edit.putString(str, MainActivity.joinColors(MainActivity.favoriteMakeupLsColors)).apply();
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(aboutActivity2).edit();
            String str2 = aboutActivity2.favoriteMakeupEsColors;
            new MainActivity();
            edit2.putString(str2, MainActivity.joinColors(MainActivity.favoriteMakeupEsColors)).apply();
            SharedPreferences.Editor edit3 = PreferenceManager.getDefaultSharedPreferences(aboutActivity2).edit();
            String str3 = aboutActivity2.favoriteMakeupEpColors;
            new MainActivity();
            edit3.putString(str3, MainActivity.joinColors(MainActivity.favoriteMakeupEpColors)).apply();
            SharedPreferences.Editor edit4 = PreferenceManager.getDefaultSharedPreferences(aboutActivity2).edit();
            String str4 = aboutActivity2.favoriteMakeupBlColors;
            new MainActivity();
            edit4.putString(str4, MainActivity.joinColors(MainActivity.favoriteMakeupBlColors)).apply();
            SharedPreferences.Editor edit5 = PreferenceManager.getDefaultSharedPreferences(aboutActivity2).edit();
            String str5 = aboutActivity2.favoriteMakeupFoColors;
            new MainActivity();
            edit5.putString(str5, MainActivity.joinColors(MainActivity.favoriteMakeupFoColors)).apply();
            ((TextView) aboutActivity2.findCachedView(R.id.button_ClearMakeupFav)).setEnabled(false);
            // Disabling and graying the button shows there is nothing left to clear. The view is
            // looked up twice through findCachedView, once for each change.
            TextView textView = (TextView) aboutActivity2.findCachedView(R.id.button_ClearMakeupFav);
            textView.setTextColor(ContextCompat.getColor(aboutActivity2, R.color.colorGray));
            Toast.makeText(aboutActivity2.getApplicationContext(), aboutActivity2.getString(R.string.about_favorites_removed), 1).show();
        } else {
            // Covers every action other than 0 and 1.
            AboutActivity aboutActivity3 = this.activity;
            int defaultValue = AboutActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(aboutActivity3, "this$0");
            if (MainActivity.analyticsEnabled) {
                Bundle bundle3 = new Bundle();
                // This uses the same event name as the makeup clear, so analytics cannot tell the
                // two clears apart.
                bundle3.putString("ClearFav_nr", "ClearFavNr");
                FirebaseAnalytics firebaseAnalytics3 = aboutActivity3.firebaseAnalytics;
                if (firebaseAnalytics3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics3.logEvent("ClearFavNr", bundle3);
            }
            new MainActivity();
            MainActivity.favoriteColors.clear();
            new MainActivity();
            String joinColors = MainActivity.joinColors(MainActivity.favoriteColors);
            // The emptied outfit list is stored under the key in aboutActivity3.favoriteColors,
            // which is distinct from the static list of the same name on MainActivity.
            PreferenceManager.getDefaultSharedPreferences(aboutActivity3).edit().putString(aboutActivity3.favoriteColors, joinColors).apply();
            ((TextView) aboutActivity3.findCachedView(R.id.button_ClearOutfitFav)).setEnabled(false);
            TextView textView2 = (TextView) aboutActivity3.findCachedView(R.id.button_ClearOutfitFav);
            textView2.setTextColor(ContextCompat.getColor(aboutActivity3, R.color.colorGray));
            Toast.makeText(aboutActivity3.getApplicationContext(), aboutActivity3.getString(R.string.about_favorites_removed), 1).show();
        }
    }
}
