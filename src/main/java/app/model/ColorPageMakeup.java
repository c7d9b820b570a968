/*
 * Holds a single color code for a makeup page, plus a title always set to "Color1", and compares
 * and hashes by both.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ColorPageMakeup {
    public String title, colorCode;

    public ColorPageMakeup(String colorCode) {
        checkNotNullParameter(colorCode, "colorCode");
        this.title = "Color1";
        this.colorCode = colorCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorPageMakeup)) return false;
        var otherColorPageMakeup = (ColorPageMakeup) other;
        if (!areEqual(title, otherColorPageMakeup.title)) return false;
        return areEqual(colorCode, otherColorPageMakeup.colorCode);
    }

    @Override
    public final int hashCode() {
        // With the title fixed, the hash is 31 times the hash of "Color1" plus the code's hash, so
        // two pages differ in hash only through colorCode unless a title is reassigned.
        int hash = title.hashCode();
        hash = 31 * hash + colorCode.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ColorPageMakeup(title=" + title + ", colorCode=" + colorCode + ')';
    }
}
