/*
 * Wraps one int image code with a title that starts as an empty string and changes only when the
 * public field is assigned.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class ImagePage {
    public String title = "";
    public int imageCode;

    public ImagePage(int imageCode) {
        this.imageCode = imageCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImagePage)) return false;
        var otherModel = (ImagePage) other;
        if (!areEqual(title, otherModel.title)) return false;
        return imageCode == otherModel.imageCode;
    }

    @Override
    public final int hashCode() {
        // The int code is added directly, which gives the same value Integer.hashCode would.
        int hash = title.hashCode();
        return 31 * hash + imageCode;
    }

    @Override
    public final String toString() {
        return "ImagePage(title=" + title + ", imageCode=" + imageCode + ')';
    }
}
