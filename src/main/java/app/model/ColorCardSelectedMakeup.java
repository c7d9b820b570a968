/*
 * Describes one makeup color card: a season name, int codes for image, title, layout and type, a
 * first and last color number, and an expanded flag. The six-argument constructor forwards to the
 * seven-argument one with expanded false. firstColorNumber is never taken as an argument. It
 * starts at 0 and changes only through the public field.
 */
package app.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ColorCardSelectedMakeup {
    public String season;
    public int imageCard, cardTitle, cardLayout, cardTypeCode,
            firstColorNumber, lastColorNumber;
    public boolean expanded;
    // Text of the card's info dialog; not part of equals or hashCode.
    public String infoText;

    public ColorCardSelectedMakeup(String season, int imageCard, int cardTitle,
                                   int cardLayout, int cardTypeCode, int lastColorNumber) {
        this(season, imageCard, cardTitle, cardLayout, cardTypeCode, lastColorNumber, false);
    }

    public ColorCardSelectedMakeup(String season, int imageCard, int cardTitle,
                                   int cardLayout, int cardTypeCode, int lastColorNumber,
                                   boolean expanded) {
        // Only season is checked before assignment; the int fields need no check, and infoText
        // stays null until it is set directly.
        checkNotNullParameter(season, "season");
        this.season = season;
        this.imageCard = imageCard;
        this.cardTitle = cardTitle;
        this.cardLayout = cardLayout;
        this.cardTypeCode = cardTypeCode;
        // Fixed at 0 by both constructors, so a card built with lastColorNumber 12 holds the pair
        // (0, 12) until firstColorNumber is reassigned.
        this.firstColorNumber = 0;
        this.lastColorNumber = lastColorNumber;
        this.expanded = expanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorCardSelectedMakeup)) return false;
        var otherModel = (ColorCardSelectedMakeup) other;
        if (!areEqual(season, otherModel.season)) return false;
        if (imageCard != otherModel.imageCard) return false;
        if (cardTitle != otherModel.cardTitle) return false;
        if (cardLayout != otherModel.cardLayout) return false;
        if (cardTypeCode != otherModel.cardTypeCode) return false;
        if (firstColorNumber != otherModel.firstColorNumber) return false;
        if (lastColorNumber != otherModel.lastColorNumber) return false;
        return expanded == otherModel.expanded;
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals. Because expanded and firstColorNumber are public
        // and mutable, changing either after the object is stored in a hash-based set, or used as
        // a map key, changes its hash and the lookup no longer finds it.
        int hash = season.hashCode();
        hash = 31 * hash + Integer.hashCode(imageCard);
        hash = 31 * hash + Integer.hashCode(cardTitle);
        hash = 31 * hash + Integer.hashCode(cardLayout);
        hash = 31 * hash + Integer.hashCode(cardTypeCode);
        hash = 31 * hash + Integer.hashCode(firstColorNumber);
        hash = 31 * hash + Integer.hashCode(lastColorNumber);
        hash = 31 * hash + (expanded ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        return "ColorCardSelectedMakeup(season=" + season + ", imageCard0=" + imageCard
                + ", cardTitle=" + cardTitle + ", cardLayout=" + cardLayout
                + ", cardTypeCode=" + cardTypeCode + ", firstColorNumber=" + firstColorNumber
                + ", lastColorNumber=" + lastColorNumber + ", expanded=" + expanded + ')';
    }
}
