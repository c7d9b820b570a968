/*
 * Bundles what one season shows: a title, three integer lists, three card icon codes and five
 * color strings, plus a mutable expanded flag. The twelve-argument constructor builds each
 * instance and starts every season collapsed. All fields except expanded are final, but the lists
 * are held by reference, so their contents can still change. equals and hashCode cover every
 * field, including expanded, and the getters return fields unchanged.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import java.util.ArrayList;
import java.util.List;

public final class Season {
    public final String title, baseColor, statBarColor;
    public final List<Integer> imageBig, imageSeasonList, flipButton;
    public final int baseCardIcon, colorMapCardIcon, combinationCardIcon;
    public final String textColor1, textColor2, navBarColor;
    public boolean expanded;

    public Season() {
        throw null;
    }

    /**
     * No argument is null-checked here, yet hashCode calls hashCode on every reference field, so
     * each string and list must be non-null for a season to be hashed.
     */
    public Season(String title, ArrayList<Integer> imageBig, ArrayList<Integer> imageSeasonList,
        ArrayList<Integer> flipButton, int baseCardIcon, int colorMapCardIcon, int combinationCardIcon,
      String baseColor, String textColor1, String textColor2, String navBarColor, String statBarColor) {
        this.title = title;
        // The ArrayLists are kept by reference, so the final modifier fixes which list is held,
        // not what it contains.
        this.imageBig = imageBig;
        this.imageSeasonList = imageSeasonList;
        this.flipButton = flipButton;
        this.baseCardIcon = baseCardIcon;
        this.colorMapCardIcon = colorMapCardIcon;
        this.combinationCardIcon = combinationCardIcon;
        this.baseColor = baseColor;
        this.textColor1 = textColor1;
        this.textColor2 = textColor2;
        this.navBarColor = navBarColor;
        this.statBarColor = statBarColor;
        // Set explicitly so a freshly built season is collapsed; the flag can be changed later
        // through the public field.
        expanded = false;
    }

    public final int getBaseCardIcon() {
        return baseCardIcon;
    }

    // The neutrals card has no icon of its own; it shows the base card icon, as in CardsFragment.
    public final int getNeutralsCardIcon() {
        return baseCardIcon;
    }

    public final String getNavBarColor() {
        return navBarColor;
    }

    public final String getStatBarColor() {
        return statBarColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Season)) return false;
        var otherSeason = (Season) other;
        if (!areEqual(title, otherSeason.title)) return false;
        if (!areEqual(imageBig, otherSeason.imageBig)) return false;
        if (!areEqual(imageSeasonList, otherSeason.imageSeasonList)) return false;
        if (!areEqual(flipButton, otherSeason.flipButton)) return false;
        if (baseCardIcon != otherSeason.baseCardIcon) return false;
        if (colorMapCardIcon != otherSeason.colorMapCardIcon) return false;
        if (combinationCardIcon != otherSeason.combinationCardIcon) return false;
        if (!areEqual(baseColor, otherSeason.baseColor)) return false;
        if (!areEqual(textColor1, otherSeason.textColor1)) return false;
        if (!areEqual(textColor2, otherSeason.textColor2)) return false;
        if (!areEqual(navBarColor, otherSeason.navBarColor)) return false;
        if (!areEqual(statBarColor, otherSeason.statBarColor)) return false;
        return expanded == otherSeason.expanded;
    }

    @Override
    public final int hashCode() {
        int hash = title.hashCode();
        hash = 31 * hash + imageBig.hashCode();
        hash = 31 * hash + imageSeasonList.hashCode();
        hash = 31 * hash + flipButton.hashCode();
        // Int icon codes are folded in directly, the same as Integer.hashCode, while references
        // contribute their own hashCode.
        hash = 31 * hash + baseCardIcon;
        hash = 31 * hash + colorMapCardIcon;
        hash = 31 * hash + combinationCardIcon;
        hash = 31 * hash + baseColor.hashCode();
        hash = 31 * hash + textColor1.hashCode();
        hash = 31 * hash + textColor2.hashCode();
        hash = 31 * hash + navBarColor.hashCode();
        hash = 31 * hash + statBarColor.hashCode();
        // Since expanded is mutable and hashed, flipping it changes the hash of a season that is
        // already a HashMap key or a HashSet member, so it will no longer be found there.
        hash = 31 * hash + (expanded ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        return "Season(title=" + title + ", imageBig=" + imageBig
                + ", imageSeasonList=" + imageSeasonList + ", flipButton=" + flipButton
                + ", baseCardIcon=" + baseCardIcon + ", colorMapCardIcon=" + colorMapCardIcon
                + ", combinationCardIcon=" + combinationCardIcon
                + ", baseColor=" + baseColor + ", textColor1=" + textColor1
                + ", textColor2=" + textColor2 + ", navBarColor=" + navBarColor
                + ", statBarColor=" + statBarColor + ", expanded=" + expanded + ')';
    }
}
