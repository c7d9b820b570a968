/*
 * Builds a swipeable pager of color swatches from three static fields that must be set before the
 * activity starts: outfitType picks the color source, selectedCount is the last index read, and
 * initialPage is the page shown first. Colors come from the current season's palette in
 * PaletteRepository or, in one case, from MainActivity's three custom color lists. Each is wrapped
 * in a ColorPage and handed to ColorPageAdapter. onResume then sets light system bars and
 * fullscreen each time the activity returns to the foreground.
 */
package com.bs.brilliantseasons2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.listeners.ColorPageAdapter;
import app.model.ColorPage;
import app.model.OutfitType;
import app.model.SeasonPalette;
import data.PaletteRepository;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPageActivityOutfitPlus extends AppCompatActivity {
    /**
     * Inclusive upper index of the colors read; a single-color case makes selectedCount + 1 pages,
     * so 3 reads indexes 0 to 3 and needs at least four entries in the list.
     */
    public static int selectedCount;
    /**
     * Index of the page shown first, applied once the adapter is attached.
     */
    public static int initialPage;
    public static int secondaryIndex;
    public static int tertiaryIndex;
    public static int quaternaryIndex;
    /**
     * onCreate branches on this value's ordinal; only ordinals 7 to 13 add pages, and any other
     * leaves the pager with no pages.
     */
    public static OutfitType outfitType = OutfitType.OUTFIT_BUSINESS_BASE;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_page);
        View findViewById = findViewById(R.id.viewPager2_color);
        viewPager = (ViewPager2) findViewById;

        // Every read below takes the palette at MainActivity.seasonIndex(MainActivity.appSeason),
        // so the pages follow the app's current season.
        ArrayList p = PaletteRepository.palettes();
        ArrayList arrayList = new ArrayList<>();
        // There is no default branch, so an ordinal outside 7 to 13 skips straight to the adapter
        // with an empty list.
        switch (outfitType.ordinal()) {
            case 7: {
                int i2 = selectedCount;
                // A negative selectedCount skips the loop and adds nothing; otherwise the loop
                // stops only on equality, so it runs from 0 to selectedCount inclusive.
                if (i2 >= 0) {
                    int i = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_business_base.get(i);
                        arrayList.add(new ColorPage(str, ""));
                        if (i == i2) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
            case 8: {
                int i3 = selectedCount;
                // Same inclusive walk as the case above, reading outfit_business_2 instead.
                if (i3 >= 0) {
                    int i = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_business_2.get(i);
                        arrayList.add(new ColorPage(str, ""));
                        if (i == i3) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
            case 9: {
                // Colors come in pairs: each entry takes two consecutive values.
                int last = ProgressionUtilKt.getProgressionLastElement(0, selectedCount, 2);
                if (last >= 0) {
                    int i4 = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_business_3.get(i4);
                        new MainActivity();
                        String str2 = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_business_3.get(i4 + 1);
                        arrayList.add(new ColorPage(str, str2));
                        // The loop stops on equality and steps by two, which is why the even end
                        // point is computed first; an odd selectedCount would never be hit.
                        if (i4 == last) {
                            break;
                        }
                        i4 += 2;
                    }
                }
                break;
            }
            case 10: {
                int i5 = selectedCount;
                if (i5 >= 0) {
                    // Inclusive walk over outfit_family_base, one color per page.
                    int i = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_family_base.get(i);
                        arrayList.add(new ColorPage(str, ""));
                        if (i == i5) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
            case 11: {
                int i6 = selectedCount;
                if (i6 >= 0) {
                    // Inclusive walk over outfit_date_base, one color per page.
                    int i = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_date_base.get(i);
                        arrayList.add(new ColorPage(str, ""));
                        if (i == i6) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
            case 12: {
                int i7 = selectedCount;
                if (i7 >= 0) {
                    // Inclusive walk over outfit_work_base, one color per page.
                    int i = 0;
                    while (true) {
                        new MainActivity();
                        String str = (String) ((SeasonPalette) p.get(MainActivity.seasonIndex(MainActivity.appSeason))).outfit_work_base.get(i);
                        arrayList.add(new ColorPage(str, ""));
                        if (i == i7) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
            case 13: {
                // Three groups of six custom colors; missing ones fall back to light gray.
                int i8 = selectedCount;
                if (i8 >= 0) {
                    int i = 0;
                    while (true) {
                        if (i >= 0 && i < 6) {
                            if (i < MainActivity.firstCustomColors.size()) {
                                arrayList.add(new ColorPage((String) MainActivity.firstCustomColors.get(i), ""));
                            } else {
                                arrayList.add(new ColorPage("#f4f4f4", ""));
                            }
                        } else if (6 <= i && i < 12) {
                            // Example: i = 8 falls in the second group and reads index 2 of
                            // secondCustomColors.
                            int i9 = i - 6;
                            if (i9 < MainActivity.secondCustomColors.size()) {
                                arrayList.add(new ColorPage((String) MainActivity.secondCustomColors.get(i9), ""));
                            } else {
                                arrayList.add(new ColorPage("#f4f4f4", ""));
                            }
                        } else if (12 <= i && i < 18) {
                            int i10 = i - 12;
                            if (i10 < MainActivity.thirdCustomColors.size()) {
                                arrayList.add(new ColorPage((String) MainActivity.thirdCustomColors.get(i10), ""));
                            } else {
                                arrayList.add(new ColorPage("#f4f4f4", ""));
                            }
                        }
                        if (i == i8) {
                            break;
                        }
                        i++;
                    }
                }
                break;
            }
        }
        // ColorPageAdapter draws a pair of colors on page type 4 and one color on the others
        ColorPageActivity.colorPageType = outfitType == OutfitType.OUTFIT_BUSINESS_3 ? 4 : 0;
        ColorPageAdapter adapter = new ColorPageAdapter(arrayList);
        ViewPager2 viewPager2 = viewPager;
        // findViewById returns null when the layout lacks the view, and Intrinsics then throws an
        // error naming that view id.
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2_color");
            throw null;
        }
        viewPager2.setAdapter(adapter);
        ViewPager2 viewPager22 = viewPager;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2_color");
            throw null;
        }
        // Passing false jumps straight to the page without a scroll animation.
        viewPager22.setCurrentItem(initialPage, false);
        ViewPager2 viewPager23 = viewPager;
        if (viewPager23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager2_color");
            throw null;
        }
        // MarginPageTransformer takes pixels, so pages are separated by a 20 px gap while swiping.
        viewPager23.setPageTransformer(new MarginPageTransformer(20));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getWindow();
        // On API 34 and below the navigation bar is painted white here.
        if (Build.VERSION.SDK_INT <= 34) {
            window.setNavigationBarColor(getColor(R.color.white));
        }
        // Both this branch and the API 30+ one request dark status bar icons through the insets
        // controller.
        if (Build.VERSION.SDK_INT > 34) {
            View decorView = window.getDecorView();
            WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
        } else if (Build.VERSION.SDK_INT >= 30) {
            View decorView2 = window.getDecorView();
            WindowCompat.getInsetsController(window, decorView2).setAppearanceLightStatusBars(true);
        } else {
            // The first call replaces all visibility flags with the light status bar; the second
            // reads them back and ORs in the light navigation bar so both stay set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; using it as both value and mask
            // sets that flag and leaves the others untouched.
            window2.setFlags(1024, 1024);
        }
    }
}
