/*
 * Shows one screen of color swatches in a ViewPager2. Callers set the static colorPageType,
 * rangeStart, rangeEnd and initialPage before starting it. onCreate reads them to pick a palette
 * list from the current season's ColorCodes, or MainActivity's favorites, turns the index range
 * into ColorPage items and opens the pager at initialPage. onResume keeps two counters in the
 * default shared preferences, one per resume and one per period of more than four hours between
 * resumes, and sets window flags.
 */
package com.bs.brilliantseasons2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.MarginPageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import app.listeners.ColorPageAdapter;
import app.model.ColorCodes;
import app.model.ColorPage;

import data.CardRepository;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPageActivity extends AppCompatActivity {
    /**
     * Values 1 to 6 select base, trend, color-map, paired combination, favorite and neutral
     * colors; any other value leaves the pager empty.
     */
    public static int colorPageType;
    /**
     * Together with rangeEnd this forms an inclusive index range: 2 and 4 give three pages, and a
     * start above the end gives none.
     */
    public static int rangeStart;
    public static int rangeEnd;
    /**
     * Page shown first; setCurrentItem jumps there without animation.
     */
    public static int initialPage;
    public static int pageSetting;
    public FirebaseAnalytics firebaseAnalytics;
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Preference keys read and written by onResume.
     */
    public final String outfitRunNumberKey = "brilliantseasons.colorPageOutfitRunNumber";
    public final String runNumberPeriodKey = "brilliantseasons.colorPageRunNumberPeriod";
    public final String runNumberPeriodTimeKey = "brilliantseasons.colorPageRunNumberPeriodTime";

    // Always looks up the color pager, whatever id is passed
    public final View findCachedView(int id) {
        // Everything is cached under the pager id, so the first successful lookup serves every
        // later call.
        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(R.id.viewPager2_color);
        if (view == null) {
            view = findViewById(R.id.viewPager2_color);
            if (view != null) {
                linkedHashMap.put(R.id.viewPager2_color, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_page);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this)");
        // Stored for the analytics event at the end of onCreate.
        this.firebaseAnalytics = firebaseAnalytics;
        // Palettes are loaded on every onCreate and indexed by MainActivity.seasonIndex of the
        // current season.
        ArrayList seasonColors = CardRepository.loadPalettes();
        ArrayList arrayList = new ArrayList();
        switch (colorPageType) {
            case 1:
                int baseIndex = rangeStart;
                int baseLast = rangeEnd;
                // The loop tests for the last index before incrementing, so a rangeEnd of
                // Integer.MAX_VALUE cannot overflow the counter.
                if (baseIndex <= baseLast) {
                    while (true) {
                        new MainActivity();
                        Object codes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        // Each page carries one color and an empty second color.
                        arrayList.add(new ColorPage(((ColorCodes) codes).basePaletteColors.get(baseIndex), ""));
                        if (baseIndex == baseLast) {
                            break;
                        }
                        baseIndex++;
                    }
                }
                break;
            case 2:
                int trendIndex = rangeStart;
                int trendLast = rangeEnd;
                if (trendIndex <= trendLast) {
                    while (true) {
                        new MainActivity();
                        Object codes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        arrayList.add(new ColorPage(((ColorCodes) codes).trendPaletteColors.get(trendIndex), ""));
                        if (trendIndex == trendLast) {
                            break;
                        }
                        trendIndex++;
                    }
                }
                break;
            case 3:
                int mapIndex = rangeStart;
                int mapLast = rangeEnd;
                if (mapIndex <= mapLast) {
                    while (true) {
                        new MainActivity();
                        Object codes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        arrayList.add(new ColorPage(((ColorCodes) codes).colorMapColors.get(mapIndex), ""));
                        if (mapIndex == mapLast) {
                            break;
                        }
                        mapIndex++;
                    }
                }
                break;
            case 4:
                // Example: rangeStart 0 and rangeEnd 5 give last index 4 and pages (0,1), (2,3),
                // (4,5); each page also reads index + 1, so the combination list needs an element
                // after the last index.
                int comboIndex = rangeStart;
                // Last index reachable from the start in steps of two
                int comboLast = ProgressionUtilKt.getProgressionLastElement(comboIndex, rangeEnd, 2);
                if (comboIndex <= comboLast) {
                    while (true) {
                        new MainActivity();
                        Object codes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        String firstColor = ((ColorCodes) codes).combinationColors.get(comboIndex);
                        new MainActivity();
                        Object nextCodes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        arrayList.add(new ColorPage(firstColor, ((ColorCodes) nextCodes).combinationColors.get(comboIndex + 1)));
                        if (comboIndex == comboLast) {
                            break;
                        }
                        comboIndex += 2;
                    }
                }
                break;
            case 5:
                int favoriteIndex = rangeStart;
                int favoriteLast = rangeEnd;
                if (favoriteIndex <= favoriteLast) {
                    while (true) {
                        // Missing favorites are shown as a grey placeholder
                        if (favoriteIndex < MainActivity.favoriteColors.size()) {
                            String color = (String) MainActivity.favoriteColors.get(favoriteIndex);
                            arrayList.add(new ColorPage(color, ""));
                        } else {
                            arrayList.add(new ColorPage("#E6E6E6", ""));
                        }
                        if (favoriteIndex == favoriteLast) {
                            break;
                        }
                        favoriteIndex++;
                    }
                }
                break;
            case 6:
                int neutralIndex = rangeStart;
                int neutralLast = rangeEnd;
                if (neutralIndex <= neutralLast) {
                    while (true) {
                        new MainActivity();
                        Object codes = seasonColors.get(MainActivity.seasonIndex(MainActivity.appSeason));
                        arrayList.add(new ColorPage(((ColorCodes) codes).neutralPaletteColors.get(neutralIndex), ""));
                        if (neutralIndex == neutralLast) {
                            break;
                        }
                        neutralIndex++;
                    }
                }
                break;
            default:
                break;
        }
        // The pager gets the built list, opens at initialPage and keeps a 20 pixel margin between
        // pages via MarginPageTransformer.
        ColorPageAdapter colorPageAdapter = new ColorPageAdapter(arrayList);
        ((ViewPager2) findCachedView(R.id.viewPager2_color)).setAdapter(colorPageAdapter);
        ((ViewPager2) findCachedView(R.id.viewPager2_color)).setCurrentItem(initialPage, false);
        ((ViewPager2) findCachedView(R.id.viewPager2_color)).setPageTransformer(new MarginPageTransformer(20));
        if (MainActivity.analyticsEnabled) {
            Bundle eventParams = new Bundle();
            // The event name is Q_ followed by the type, e.g. Q_4 for combinations, and it also
            // serves as the parameter value.
            String eventName = new StringBuilder("Q_").append(colorPageType).toString();
            eventParams.putString("ColorPage", eventName);
            FirebaseAnalytics analytics = this.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent(eventName, eventParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        }
    }

    @Override
    public final void onResume() {
        try {
            Window window;
            super.onResume();
            // Counts every resume, including returns from other screens and apps, not only first
            // launches.
            int runNumber = PreferenceManager.getDefaultSharedPreferences(this).getInt(this.outfitRunNumberKey, 0) + 1;
            // apply saves in the background, but later reads in this process see the new value at
            // once.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(this.outfitRunNumberKey, runNumber).apply();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String periodKey = this.runNumberPeriodKey;
            String periodTimeKey = this.runNumberPeriodTimeKey;
            // Fallback period start for when no time is saved yet, so a first resume counts as a
            // new period.
            Date date = simpleDateFormat.parse("2020.01.01");
            Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(\"yyyy.MM.dd\").parse(\"2020.01.01\")");
            long savedTime = PreferenceManager.getDefaultSharedPreferences(this).getLong(periodTimeKey, 0L);
            // getLong returns 0 for a missing key, which is read as no period recorded.
            Date lastPeriodDate = savedTime > 0 ? new Date(savedTime) : date;
            long time = new Date(System.currentTimeMillis()).getTime();
            // Count a new period once more than four hours have passed
            if (TimeUnit.MILLISECONDS.toSeconds(time - lastPeriodDate.getTime()) > 14400) {
                int periodNumber = PreferenceManager.getDefaultSharedPreferences(this).getInt(periodKey, 0) + 1;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(periodKey, periodNumber).apply();
                // The new period starts at this resume, so periods follow usage rather than fixed
                // four-hour slots.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(periodTimeKey, new Date(System.currentTimeMillis()).getTime()).apply();
            }
            window = getWindow();
            if (window != null) {
                window.setFlags(1024, 1024);
            }
        } catch (Throwable throwable) {
            // Rethrows whatever failed, including the checked ParseException from parse, without
            // onResume declaring it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable leaves unchanged;
        // the method never returns, and its RuntimeException return type only lets callers put
        // throw in front of the call.
        throw (T) thrown;
    }
}
