/*
 * Holds one selectable color card: a title, a season name, two int codes and an expanded flag,
 * with value equality over all five fields. The four-argument constructor passes expanded as false
 * to the five-argument one, so a new card starts collapsed. All fields are public and mutable,
 * including those that equals and hashCode read.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ColorCardSelected {
    public String title, season;
    public int imageCard, cardTypeCode;
    public boolean expanded;

    public ColorCardSelected(String title, String season, int imageCard, int cardTypeCode) {
        this(title, season, imageCard, cardTypeCode, false);
    }

    /**
     * Only season is null-checked, and the check runs before any field is assigned, so a failed
     * construction leaves nothing half set.
     */
    public ColorCardSelected(String title, String season, int imageCard, int cardTypeCode, boolean expanded) {
        checkNotNullParameter(season, "season");
        this.title = title;
        this.season = season;
        this.imageCard = imageCard;
        this.cardTypeCode = cardTypeCode;
        this.expanded = expanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorCardSelected)) return false;
        var otherModel = (ColorCardSelected) other;
        if (!areEqual(title, otherModel.title)) return false;
        if (!areEqual(season, otherModel.season)) return false;
        if (imageCard != otherModel.imageCard) return false;
        if (cardTypeCode != otherModel.cardTypeCode) return false;
        return expanded == otherModel.expanded;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier, h =
        // 31*(31*(31*(31*t+s)+i)+c)+e, where e is 1 when expanded and 0 otherwise.
        int hash = title.hashCode();
        hash = 31 * hash + season.hashCode();
        hash = 31 * hash + Integer.hashCode(imageCard);
        hash = 31 * hash + Integer.hashCode(cardTypeCode);
        hash = 31 * hash + (expanded ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        return "ColorCardSelected(title=" + title + ", season=" + season
                + ", imageCard0=" + imageCard + ", cardTypeCode=" + cardTypeCode
                + ", expanded=" + expanded + ')';
    }
}
