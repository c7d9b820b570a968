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

import app.prefs.PrefsHelper;
import app.refs.SeasonLabel;

/**
 * Applies the chosen season: saves it, resets the stored pager index, logs it if analytics is on,
 * then replaces the running MainActivity.
 */
public final class SeasonSelectClickListener implements View.OnClickListener {
    public final SeasonInfoFragment fragment;
    public final SeasonLabel season;
    public final View view;

    public SeasonSelectClickListener(SeasonInfoFragment fragment, SeasonLabel season, View view) {
        this.fragment = fragment;
        this.season = season;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        SeasonInfoFragment fragment = this.fragment;
        SeasonLabel season = this.season;
        View view = this.view;
        // season.value must be a String here; it is read again as a CharSequence for the event
        // name.
        MainActivity.appSeason = (String) season.value;
        PrefsHelper.getPreferences(fragment.N()).edit().putString(fragment.appSeasonKey, MainActivity.appSeason).apply();
        PrefsHelper.getPreferences(fragment.N()).edit().putInt(fragment.pagerIndexKey, 0).apply();
        MainActivity.isSeasonSelected = true;
        if (MainActivity.analyticsEnabled) {
            Bundle bundle = new Bundle();
            StringBuilder builder = androidx.activity.result.a_2.n("L_");
            // Event name is the season name with whitespace replaced by underscores
            CharSequence seasonName = (CharSequence) season.value;
            Pattern pattern = Pattern.compile("\\s");
            // Every single whitespace character becomes one underscore, e.g. "Deep  Winter" with
            // two spaces gives "Deep__Winter".
            String normalized = pattern.matcher(seasonName).replaceAll("_");
            String eventName = builder.append(normalized).toString();
            bundle.putString("season_type", eventName);
            fragment.analytics.logEvent(eventName, bundle);
        }
        fragment.dialogShowing = true;
        ProgressNotifier progressNotifier = fragment.dialogHolder;
        SeasonInfoFragment seasonInfoFragment = fragment;
        if (progressNotifier != null) {
            progressNotifier.show(view.getContext(), view.getContext().getString(R.string.creating_palettes));
        }
        Activity mainActivity = seasonInfoFragment.M();
        Intent intent = new Intent((Context)mainActivity, MainActivity.class);
        Context context = seasonInfoFragment.e();
        // With no context, no activity is started, but the current activity is still finished
        // below.
        if (context != null) {
            context.startActivity(intent);
        }
        mainActivity.finish();
    }
}
