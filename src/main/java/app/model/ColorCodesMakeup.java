/*
 * Groups five lists of color strings, one per makeup product palette, and compares them by
 * content. The no-argument constructor supplies five separate empty ArrayLists, so each slot can
 * be filled on its own without a null check. The five-argument constructor rejects any null list
 * and keeps each reference as given. There are no getters, so callers read and write the public
 * fields directly.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import java.util.ArrayList;
import java.util.List;

public final class ColorCodesMakeup {
    public List<String> lipstickPaletteColors,
            eyeshadowPaletteColors,
            blushPaletteColors,
            eyepencilPaletteColors,
            eyebrowPaletteColors;

    /**
     * Each slot gets its own ArrayList. If one instance were shared, adding a lipstick color would
     * also show up in the eyeshadow list.
     */
    public ColorCodesMakeup() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
    }

    public ColorCodesMakeup(List<String> lipstick_Palette_colors,
                            List<String> eyeshadow_Palette_colors,
                            List<String> blush_Palette_colors,
                            List<String> eyepencil_Palette_colors,
                            List<String> eyebrow_Palette_colors) {
        checkNotNullParameter(lipstick_Palette_colors, "lipstick_Palette_colors");
        checkNotNullParameter(eyeshadow_Palette_colors, "eyeshadow_Palette_colors");
        checkNotNullParameter(blush_Palette_colors, "blush_Palette_colors");
        checkNotNullParameter(eyepencil_Palette_colors, "eyepencil_Palette_colors");
        checkNotNullParameter(eyebrow_Palette_colors, "eyebrow_Palette_colors");
        // No copies are made, so two instances built from the same lists share them and stay equal
        // even as those lists change.
        this.lipstickPaletteColors = lipstick_Palette_colors;
        this.eyeshadowPaletteColors = eyeshadow_Palette_colors;
        this.blushPaletteColors = blush_Palette_colors;
        this.eyepencilPaletteColors = eyepencil_Palette_colors;
        this.eyebrowPaletteColors = eyebrow_Palette_colors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorCodesMakeup)) return false;
        var otherModel = (ColorCodesMakeup) other;
        if (!areEqual(lipstickPaletteColors, otherModel.lipstickPaletteColors)) return false;
        if (!areEqual(eyeshadowPaletteColors, otherModel.eyeshadowPaletteColors)) return false;
        if (!areEqual(blushPaletteColors, otherModel.blushPaletteColors)) return false;
        if (!areEqual(eyepencilPaletteColors, otherModel.eyepencilPaletteColors)) return false;
        return areEqual(eyebrowPaletteColors, otherModel.eyebrowPaletteColors);
    }

    @Override
    public final int hashCode() {
        // Seeds with the first list's hash and folds in the rest with 31. For five empty lists,
        // each list hash is 1, giving ((((1*31+1)*31+1)*31+1)*31+1) = 954305.
        int hash = lipstickPaletteColors.hashCode();
        hash = 31 * hash + eyeshadowPaletteColors.hashCode();
        hash = 31 * hash + blushPaletteColors.hashCode();
        hash = 31 * hash + eyepencilPaletteColors.hashCode();
        hash = 31 * hash + eyebrowPaletteColors.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ColorCodesMakeup(lipstick_Palette_colors=" + lipstickPaletteColors
                + ", eyeshadow_Palette_colors=" + eyeshadowPaletteColors
                + ", blush_Palette_colors=" + blushPaletteColors
                + ", eyepencil_Palette_colors=" + eyepencilPaletteColors
                + ", eyebrow_Palette_colors=" + eyebrowPaletteColors + ')';
    }
}
