/*
 * Describes a makeup season by its title, six fixed drawable icon ids and a mutable expanded flag.
 * The constructor takes only the title and assigns every icon from the app's drawable resources,
 * so all instances share the same icons. As a result, equality and hashing depend in practice on
 * title and expanded alone, even though every field is compared.
 */
package app.model;

import com.bs.brilliantseasons2.R;
import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class SeasonMakeup {
    public final String title;
    public final int lipstickIcon, eyeshadowIcon, blushIcon, foundationIcon,
            eyePencilIcon, favoriteIcon;
    public boolean expanded;

    /**
     * Starts collapsed. The icons cannot be changed later because they are final.
     */
    public SeasonMakeup(String title) {
        this.title = title;
        lipstickIcon = R.drawable.avatar_lipstick;
        eyeshadowIcon = R.drawable.avatar_eyeshadow_2;
        blushIcon = R.drawable.avatar_blush;
        foundationIcon = R.drawable.avatar_eyebrows;
        eyePencilIcon = R.drawable.avatar_eyeliner_2;
        favoriteIcon = R.drawable.avatar_makeup_favorites;
        expanded = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeasonMakeup)) return false;
        var otherSeasonMakeup = (SeasonMakeup) other;
        if (!areEqual(title, otherSeasonMakeup.title)) return false;
        if (lipstickIcon != otherSeasonMakeup.lipstickIcon) return false;
        if (eyeshadowIcon != otherSeasonMakeup.eyeshadowIcon) return false;
        if (blushIcon != otherSeasonMakeup.blushIcon) return false;
        if (foundationIcon != otherSeasonMakeup.foundationIcon) return false;
        if (eyePencilIcon != otherSeasonMakeup.eyePencilIcon) return false;
        if (favoriteIcon != otherSeasonMakeup.favoriteIcon) return false;
        return expanded == otherSeasonMakeup.expanded;
    }

    @Override
    public final int hashCode() {
        // Icon ids are resource ints and are added directly. Since they match across instances,
        // two seasons with the same title differ in hash only through the final expanded term of 1
        // or 0.
        int hash = title.hashCode();
        hash = 31 * hash + lipstickIcon;
        hash = 31 * hash + eyeshadowIcon;
        hash = 31 * hash + blushIcon;
        hash = 31 * hash + foundationIcon;
        hash = 31 * hash + eyePencilIcon;
        hash = 31 * hash + favoriteIcon;
        hash = 31 * hash + (expanded ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        return "SeasonMakeup(title=" + title + ", lipstickIcon=" + lipstickIcon
                + ", eyeshadowIcon=" + eyeshadowIcon + ", blushIcon=" + blushIcon
                + ", foundationIcon=" + foundationIcon + ", eyePencilIcon=" + eyePencilIcon
                + ", favoriteIcon=" + favoriteIcon + ", expanded=" + expanded + ')';
    }
}
