/*
 * Applies the season chosen on the info screen and restarts the main screen. On click it stores
 * the Ref's current string as MainActivity.appSeason and in default SharedPreferences, resets the
 * stored pager index to 0 and sets MainActivity.seasonSelected. With analytics on it also logs an
 * event named from the season, then shows the palette-creation progress dialog, starts a new
 * MainActivity and finishes the current activity. The Ref is read at click time, so any later
 * change to it before the tap is what gets applied.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bs.brilliantseasons2.MainActivity;
import com.bs.brilliantseasons2.R;
import com.bs.brilliantseasons2.SeasonInfoFragment;

import java.util.regex.Pattern;

import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Ref;

public final class SeasonSelectClickListener implements View.OnClickListener {
    public final SeasonInfoFragment fragment;
    public final Ref.ObjectRef<String> season;
    public final View view;

    public SeasonSelectClickListener(SeasonInfoFragment fragment, Ref.ObjectRef<String> season, View view) {
        this.fragment = fragment;
        this.season = season;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        SeasonInfoFragment fragment = this.fragment;
        Ref.ObjectRef<String> season = this.season;
        View view = this.view;
        MainActivity.appSeason = (String) season.element;
        // apply() updates the in-memory preferences at once, so the new MainActivity sees the
        // season and the reset index even before the disk write ends.
        PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString(fragment.appSeasonKey, MainActivity.appSeason).apply();
        PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putInt(fragment.pagerIndexKey, 0).apply();
        MainActivity.seasonSelected = true;
        if (MainActivity.analyticsEnabled) {
            Bundle bundle = new Bundle();
            // Example: "Warm Autumn" becomes "L_Warm_Autumn"; each single whitespace character
            // turns into one underscore, and that name is both the event name and the season_type
            // value.
            StringBuilder builder = new StringBuilder("L_");
            // Event name is the season name with whitespace replaced by underscores
            CharSequence seasonName = (CharSequence) season.element;
            Pattern pattern = Pattern.compile("\\s");
            String normalized = pattern.matcher(seasonName).replaceAll("_");
            String eventName = builder.append(normalized).toString();
            bundle.putString("season_type", eventName);
            fragment.analytics.logEvent(eventName, bundle);
        }
        fragment.dialogShowing = true;
        ProgressNotifier progressNotifier = fragment.dialogHolder;
        SeasonInfoFragment seasonInfoFragment = fragment;
        if (progressNotifier != null) {
            // Without a dialog holder the restart still goes ahead, just with no progress message.
            progressNotifier.show(view.getContext(), view.getContext().getString(R.string.creating_palettes));
        }
        Activity mainActivity = seasonInfoFragment.requireActivity();
        Intent intent = new Intent((Context)mainActivity, MainActivity.class);
        Context context = seasonInfoFragment.getActivity();
        if (context != null) {
            context.startActivity(intent);
        }
        // The current activity is finished after the new one is started, so the fresh MainActivity
        // replaces it.
        mainActivity.finish();
    }
}
