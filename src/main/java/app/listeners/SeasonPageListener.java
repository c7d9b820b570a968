/*
 * Writes the index of each newly selected pager page into the default shared preferences under the
 * holder's pagerIndexKey, so a later read of that key gets the last page chosen.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stores the selected season image page so the pager reopens on it.
 */
public final class SeasonPageListener extends ViewPager2.OnPageChangeCallback {

    public final InfoCardAdapter.SeasonViewHolder holder;
    public final View view;

    public SeasonPageListener(final View V, final InfoCardAdapter.SeasonViewHolder holder) {
        this.view = V;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        final Context ctx = view.getContext();
        // apply() writes asynchronously, so page changes do not wait on disk; the Context comes
        // from the view held since construction.
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putInt(holder.pagerIndexKey, position)
                .apply();
    }
}
