/*
 * Groups five lists of color strings, one per palette kind, and compares them by content. The
 * no-argument constructor fills every slot with a fresh empty ArrayList, so no list starts null.
 * The five-argument constructor rejects null for each list and keeps the given references rather
 * than copying them. Three of the lists have getters, and all five are also reachable as public
 * fields.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import java.util.ArrayList;
import java.util.List;

public final class ColorCodes {
    public List<String> trendPaletteColors;
    public List<String> basePaletteColors;
    public List<String> neutralPaletteColors;
    public List<String> colorMapColors;
    public List<String> combinationColors;

    public ColorCodes() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
    }

    /**
     * The lists are checked in argument order, so with two nulls the error names the first one,
     * and no field is assigned until all five checks pass.
     */
    public ColorCodes(List<String> trend_Palette_colors, List<String> base_Palette_colors,
                      List<String> neutral_Palette_colors, List<String> color_Map_colors,
                      List<String> combination_colors) {
        checkNotNullParameter(trend_Palette_colors, "trend_Palette_colors");
        checkNotNullParameter(base_Palette_colors, "base_Palette_colors");
        checkNotNullParameter(neutral_Palette_colors, "neutral_Palette_colors");
        checkNotNullParameter(color_Map_colors, "color_Map_colors");
        checkNotNullParameter(combination_colors, "combination_colors");
        // Stored by reference: a caller that keeps a list and adds to it later changes this
        // object's contents, its equals result and its hashCode.
        this.trendPaletteColors = trend_Palette_colors;
        this.basePaletteColors = base_Palette_colors;
        this.neutralPaletteColors = neutral_Palette_colors;
        this.colorMapColors = color_Map_colors;
        this.combinationColors = combination_colors;
    }

    public final List<String> getNeutralPaletteColors() {
        return neutralPaletteColors;
    }

    public final List<String> getColorMapColors() {
        return colorMapColors;
    }

    public final List<String> getCombinationColors() {
        return combinationColors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorCodes)) return false;
        var otherModel = (ColorCodes) other;
        // List equality is element by element and depends on order, so ["a","b"] and ["b","a"] in
        // the same slot make the two objects unequal.
        if (!areEqual(trendPaletteColors, otherModel.trendPaletteColors)) return false;
        if (!areEqual(basePaletteColors, otherModel.basePaletteColors)) return false;
        if (!areEqual(neutralPaletteColors, otherModel.neutralPaletteColors)) return false;
        if (!areEqual(colorMapColors, otherModel.colorMapColors)) return false;
        return areEqual(combinationColors, otherModel.combinationColors);
    }

    @Override
    public final int hashCode() {
        int hash = trendPaletteColors.hashCode();
        hash = 31 * hash + basePaletteColors.hashCode();
        hash = 31 * hash + neutralPaletteColors.hashCode();
        hash = 31 * hash + colorMapColors.hashCode();
        hash = 31 * hash + combinationColors.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ColorCodes(trend_Palette_colors=" + trendPaletteColors
                + ", base_Palette_colors=" + basePaletteColors
                + ", neutral_Palette_colors=" + neutralPaletteColors
                + ", color_Map_colors=" + colorMapColors
                + ", combination_colors=" + combinationColors + ')';
    }
}
