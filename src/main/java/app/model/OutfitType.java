/*
 * The ordinals line up with those numbers, so inserting or reordering constants would shift every
 * later value; NONE holds ordinal 0.
 */
package app.model;

/**
 * The kinds of color page, numbered like ColorPageActivity.colorPageType (1 base palette ... 6
 * neutrals), followed by the outfit lists that ColorPageActivityOutfitPlus shows (ordinals 7..13).
 */
public enum OutfitType {
    NONE,
    BASE_PALETTE,
    TREND,
    COLOR_MAP,
    COMBINATIONS,
    FAVORITES,
    NEUTRALS,
    OUTFIT_BUSINESS_BASE,
    OUTFIT_BUSINESS_2,
    OUTFIT_BUSINESS_3,
    OUTFIT_FAMILY_BASE,
    OUTFIT_DATE_BASE,
    OUTFIT_WORK_BASE,
    OUTFIT_CUSTOM
}
