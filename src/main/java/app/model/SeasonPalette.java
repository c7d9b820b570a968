/*
 * Holds one season's six outfit color lists. PaletteRepository builds one instance per season, and
 * the constructor only stores the lists it is given, so each field refers to the caller's own
 * list.
 */
package app.model;

import java.util.List;

/**
 * The outfit color lists of one season, "#RRGGBB" strings. outfit_business_3 holds pairs: entries
 * 2k and 2k + 1 are worn together.
 */
public final class SeasonPalette {
    public final List<String> outfit_business_base;
    public final List<String> outfit_business_2;
    public final List<String> outfit_business_3;
    public final List<String> outfit_family_base;
    public final List<String> outfit_date_base;
    public final List<String> outfit_work_base;

    /**
     * All six parameters have the same type, so only the argument order ties each list to its
     * field. PaletteRepository.season passes them in exactly this order.
     */
    public SeasonPalette(List<String> outfit_business_base, List<String> outfit_business_2,
                         List<String> outfit_business_3, List<String> outfit_family_base,
                         List<String> outfit_date_base, List<String> outfit_work_base) {
        this.outfit_business_base = outfit_business_base;
        this.outfit_business_2 = outfit_business_2;
        this.outfit_business_3 = outfit_business_3;
        this.outfit_family_base = outfit_family_base;
        this.outfit_date_base = outfit_date_base;
        this.outfit_work_base = outfit_work_base;
    }
}
