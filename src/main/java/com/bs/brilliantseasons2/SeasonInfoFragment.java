/*
 * Inflates the season info layout, then wires it in onViewCreated. The name left in
 * SeasonListForSelectionFragment.defaultSeasonName becomes one index through
 * MainActivity.seasonIndex. That index picks the uppercase display name and the season whose two
 * big images fill the pager. The select listener receives this fragment, which owns dialogShowing
 * and dialogHolder, and onStop closes that dialog if it is still showing.
 */
package com.bs.brilliantseasons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.listeners.DispatchClickListener;
import app.listeners.ImagePagerAdapter;
import app.listeners.PagerFlipListener;
import app.listeners.ProgressNotifier;
import app.listeners.SeasonSelectClickListener;
import app.model.ImagePage;
import app.model.Season;
import data.CardRepository;
import kotlin.jvm.internal.Ref;

/**
 * First run, after "set season manually": shows the season chosen in the list with its two big
 * images, and lets the user select it or go back to the list.
 */
public final class SeasonInfoFragment extends Fragment {
    /**
     * Default page when the preference key is missing. It is public and static, so a change made
     * anywhere alters the first page for every later view.
     */
    public static int zeroValue = 0;
    public final String appSeasonKey = "brilliantseasons.appseason";
    /**
     * Preference key whose stored int picks which of the two images is shown first.
     */
    public final String pagerIndexKey = "brilliantseasons.seasonImageViewPager2DefaultIndex";
    public FirebaseAnalytics analytics;
    public boolean dialogShowing = false;
    public ProgressNotifier dialogHolder = new ProgressNotifier();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seasoninfo, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        analytics = FirebaseAnalytics.getInstance(requireContext());
        String seasonName = SeasonListForSelectionFragment.defaultSeasonName;
        // The same index reads both the season names array and CardRepository's seasons, so both
        // must follow seasonIndex order.
        int index = MainActivity.seasonIndex(seasonName);

        TextView nameText = view.findViewById(R.id.textView_SeasonInfo_Name);
        nameText.setText(getResources().getStringArray(R.array.array_season_names)[index].toUpperCase());

        Season season = CardRepository.getSeasons().get(index);
        List<ImagePage> pages = new ArrayList<>();
        // The season needs at least two big images, or get(1) throws.
        pages.add(new ImagePage(season.imageBig.get(0)));
        pages.add(new ImagePage(season.imageBig.get(1)));
        ViewPager2 pager = view.findViewById(R.id.viewPager2_SeasonInfo);
        pager.setAdapter(new ImagePagerAdapter(pages));
        // The season list resets this index to 0 before it opens this screen.
        pager.setCurrentItem(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(pagerIndexKey, zeroValue), false);

        view.findViewById(R.id.button_Flip_SeasonInfo).setOnClickListener(new PagerFlipListener(pager, 1));
        // The name travels in a Kotlin Ref.ObjectRef holder, the form SeasonSelectClickListener's
        // constructor takes.
        Ref.ObjectRef<String> seasonRef = new Ref.ObjectRef<>();
        seasonRef.element = seasonName;
        view.findViewById(R.id.button_Select_SeasonInfo).setOnClickListener(new SeasonSelectClickListener(this, seasonRef, view));
        view.findViewById(R.id.button_Back_SeasonInfo).setOnClickListener(new DispatchClickListener(2, this));
    }

    // Dismisses the "creating palettes" dialog that Select opened.
    @Override
    public final void onStop() {
        // The flag guards the dismiss, so nothing is closed when no dialog was opened. Resetting
        // it keeps a later onStop from dismissing a second time.
        if (dialogShowing) {
            dialogHolder.getDialog().dismiss();
            dialogShowing = false;
        }
        super.onStop();
    }
}
