/*
 * Shows a radio list of the twelve seasons and wires its buttons, keeping the chosen season in
 * static state that outlives any one fragment instance. onViewCreated first applies a pending
 * reset of seasonSelection. It then labels each radio child from a string array and attaches click
 * handlers. Only when MainActivity.seasonSelected is false does it wire the next and back buttons.
 * findCachedView memoises lookups under the current root view, and onDestroyView empties that
 * cache so a recreated view never gets views from the old one.
 */
package com.bs.brilliantseasons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.listeners.DispatchClickListener;
import app.listeners.NavigateClickListener;
import app.listeners.ResultClickDispatcher;

public final class SeasonListForSelectionFragment extends Fragment {
    public static String defaultSeasonName = "LIGHT SPRING";

    // When set, the season selection is reset once on the next view setup
    public static boolean resetSelectionPending;

    /**
     * One flag per season, in the same order as seasonNames; the starting state selects only index
     * 0.
     */
    public static boolean[] seasonSelection = {true, false, false, false, false, false, false, false, false, false, false, false};

    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public final String[] seasonNames = {
            "WARM SPRING", "CLEAR SPRING", "LIGHT SPRING", "COOL SUMMER", "LIGHT SUMMER", "SOFT SUMMER",
            "WARM AUTUMN", "DEEP AUTUMN", "SOFT AUTUMN", "COOL WINTER", "DEEP WINTER", "CLEAR WINTER"
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seasonlist, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // The flag is cleared right after use, so the reset happens once per request rather than
        // on every view creation.
        if (resetSelectionPending) {
            seasonSelection = new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false};
            resetSelectionPending = false;
        }

        RadioGroup radioGroup = view.findViewById(R.id.radioGroupSeasons);
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View child = radioGroup.getChildAt(i);
                if (child instanceof RadioButton) {
                    RadioButton rb = (RadioButton) child;
                    // Index i counts every child of the group, not just radio buttons, so the
                    // string array must have at least as many entries as the group has children.
                    rb.setText(getResources().getStringArray(R.array.array_season_names)[i].toUpperCase());
                    child.setOnClickListener(new ResultClickDispatcher(6, this, view));
                }
            }
        }
        if (!MainActivity.seasonSelected) {
            MaterialButton buttonSeasonListNext = (MaterialButton) findCachedView(R.id.button_SeasonListNext);
            if (buttonSeasonListNext != null) {
                buttonSeasonListNext.setOnClickListener(new DispatchClickListener(3, this));
            }
            TextView buttonBackSeasonList = (TextView) findCachedView(R.id.button_Back_SeasonList);
            if (buttonBackSeasonList != null) {
                buttonBackSeasonList.setOnClickListener(new NavigateClickListener(3, this));
            }
        }
    }

    // Looks up a view below the fragment's root view and caches it by id
    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        // A cached hit skips findViewById. A miss returns null while the fragment has no view, and
        // null results are never cached, so a later call tries again.
        if (view != null) return view;
        View rootView = getView();
        if (rootView == null) return null;
        View viewFind = rootView.findViewById(id);
        if (viewFind != null) viewCache.put(id, viewFind);
        return viewFind;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }
}
