/*
 * Holds a pair of color code strings for one page, with a title that the constructor always sets
 * to "Color1". equals, hashCode and toString cover all three fields.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ColorPage {
    public String title, colorCode, secondColorCode;

    /**
     * Both codes must be non-null. Because the title is fixed, two pages built from the same pair
     * are equal unless one title is later reassigned.
     */
    public ColorPage(String colorCode, String colorCode2) {
        checkNotNullParameter(colorCode, "colorCode");
        checkNotNullParameter(colorCode2, "colorCode2");
        this.title = "Color1";
        this.colorCode = colorCode;
        this.secondColorCode = colorCode2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorPage)) return false;
        var otherColorPage = (ColorPage) other;
        if (!areEqual(title, otherColorPage.title)) return false;
        if (!areEqual(colorCode, otherColorPage.colorCode)) return false;
        return areEqual(secondColorCode, otherColorPage.secondColorCode);
    }

    @Override
    public final int hashCode() {
        int hash = title.hashCode();
        hash = 31 * hash + colorCode.hashCode();
        hash = 31 * hash + secondColorCode.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // The label colorCode2 is the constructor's parameter name, not the field name
        // secondColorCode.
        return "ColorPage(title=" + title
                + ", colorCode=" + colorCode
                + ", colorCode2=" + secondColorCode + ')';
    }
}
