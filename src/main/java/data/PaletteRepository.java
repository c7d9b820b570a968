/*
 * Builds the outfit palettes of all twelve seasons on every call to palettes(). Each season is
 * written as six strings of six space-separated colors. The season helper turns each string into a
 * list with list and wraps the six lists in a SeasonPalette. The palettes are appended in the
 * order the season comments show, so the position of each add call is the season's index. Each
 * call makes a new list and new SeasonPalette objects, so changes a caller makes to one result
 * never reach a later call.
 */
package data;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.SeasonPalette;

/**
 * Outfit palettes of the twelve seasons, in MainActivity.seasonIndex order. Each season gives, in
 * this order: business base, business 2, business 3 (three pairs), family, date and work colors.
 */
public final class PaletteRepository {
    /**
     * Only static methods are used, and the private constructor blocks instances.
     */
    private PaletteRepository() {
    }

    public static ArrayList<SeasonPalette> palettes() {
        // Twelve add calls follow, starting at index 0 with WARM SPRING. DEEP AUTUMN, for example,
        // is the eighth block and lands at index 7. Moving, removing or inserting a block shifts
        // every later season's index.
        ArrayList<SeasonPalette> palettes = new ArrayList<>();
        // WARM SPRING
        palettes.add(season(
                "#595149 #7B6D57 #A18E68 #AAA597 #C7C2B0 #EAE8DD",
                "#CA352D #3439E2 #5ADA73 #D21FD8 #41D5B5 #E69A4E",
                "#595149 #DC7A5F #A18E68 #39C1E3 #EAE8DD #6EDF71",
                "#82DADD #ADEA93 #D8A76F #E5AC7A #D59AE4 #65E1B2",
                "#D86D50 #E85E7A #D337A4 #E49444 #DEA369 #29E05D",
                "#A78868 #5B8590 #A7A35C #BC8E5F #7078B8 #B3ADA6"));
        // CLEAR SPRING
        palettes.add(season(
                "#2F2B27 #594E3E #8E7A52 #A09A8A #C6C1AD #F3F2EA",
                "#B21625 #0A32E7 #33E672 #9E08C0 #1AD6CA #F68424",
                "#2F2B27 #E7463B #8E7A52 #0A9FEF #F3F2EA #51EA6D",
                "#64CDE4 #90F37E #DFB049 #EF8959 #C787EA #3BEDC3",
                "#E43225 #F73B7D #C818AE #F56314 #E9AD49 #09D762",
                "#9A7E4F #426375 #8C9444 #BB703D #526DB7 #ACA69E"));
        // LIGHT SPRING
        palettes.add(season(
                "#A0968B #B2A795 #C4B9A4 #CAC7BE #DBD8CD #EFEEE7",
                "#D98485 #8B93E4 #9FE1B0 #D77CE0 #92DDD1 #E7BF99",
                "#A0968B #E2ACA2 #C4B9A4 #8ECEE4 #EFEEE7 #AAE5B0",
                "#BEE4E8 #D2F0C9 #E4D1B4 #ECCFBB #E4CBED #B0E8D6",
                "#E0A59A #E9A2B5 #DB8CC8 #E6B894 #E4C9A7 #85E2A5",
                "#C5B7A6 #9BB2BB #C5C59F #D1B7A1 #AAB1CF #CFCBC7"));
        // COOL SUMMER
        palettes.add(season(
                "#424850 #545D6F #677393 #8E93A3 #AAADBE #D6D7E2",
                "#9D4A78 #4F72B7 #6CB9AA #6743A4 #578DAF #C06F65",
                "#424850 #BB708D #677393 #5375B9 #D6D7E2 #7CC1A8",
                "#8CA0C4 #9CD2AC #B3BC7C #C98790 #A9A0CE #76B1C1",
                "#B56383 #C572B5 #8F50AA #BC5C66 #BCBF78 #48B1A5",
                "#91936D #60697B #788E65 #A26A6A #7785A2 #9EA4AC"));
        // LIGHT SUMMER
        palettes.add(season(
                "#979FAA #A1A9B8 #AEB5C6 #C2C5CD #D0D2DB #E6E6ED",
                "#D09BB5 #A2B4D9 #B0DACF #B197D4 #A6C6D5 #DDB5AC",
                "#979FAA #DBB2BF #AEB5C6 #A4B8DA #E6E6ED #B8DECE",
                "#CAD5E4 #D3EBD9 #DEE0C2 #E6C8CA #DAD5E9 #C0DDE2",
                "#D8ACBA #E0B3D4 #C7A2D3 #DCA8AA #DDDCB6 #9DD7CD",
                "#C6C5B2 #A9B0BC #B9C4AD #CEB2B0 #B6BECD #CACDD2"));
        // SOFT SUMMER
        palettes.add(season(
                "#4C535D #5C6575 #6D7892 #8C91A1 #A3A6B7 #C8C9D5",
                "#905F74 #677BA2 #7BA899 #775B95 #6C909E #AC8377",
                "#4C535D #AA7E8A #6D7892 #6A81A4 #C8C9D5 #87B09C",
                "#95A5B6 #A2C3A8 #ADAE89 #B99293 #ADA4C1 #86ADB1",
                "#A47581 #B181A2 #90659A #A87271 #AEAB84 #619E90",
                "#8D8B78 #6A717B #7F8971 #977B77 #808999 #999FA8"));
        // WARM AUTUMN
        palettes.add(season(
                "#312D28 #50473B #75684D #898270 #A8A188 #CDC9B3",
                "#83312C #2B2FA3 #3CB153 #87258B #349A84 #BB7632",
                "#312D28 #B5573E #75684D #2D8FA8 #CDC9B3 #45C049",
                "#59BBBF #86CF67 #B88347 #C88850 #B66FC7 #3DC28F",
                "#A85139 #C93653 #913174 #B1702F #BE8041 #299949",
                "#786450 #435A60 #747148 #8C6A48 #535A8D #92897F"));
        // DEEP AUTUMN
        palettes.add(season(
                "#161512 #2F2A23 #4C4433 #5F5B4E #7E775D #A59F78",
                "#521E20 #1F286B #2B7842 #4F1957 #25655D #7E4F25",
                "#161512 #7B372D #4C4433 #20586F #A59F78 #31873B",
                "#3B8691 #52AC3A #826535 #985A34 #8742A3 #2E896F",
                "#703229 #8A2845 #5E2251 #774522 #836030 #1D6337",
                "#4F4436 #2B373B #4A4B30 #5D4532 #3A415F #696159"));
        // SOFT AUTUMN
        palettes.add(season(
                "#5D554C #746A5A #8E8269 #9B9585 #B0AC9A #CCC9BA",
                "#91595D #5D68A4 #70A782 #8B5495 #629E99 #AC8A6B",
                "#5D554C #A97873 #8E8269 #608FA5 #CCC9BA #7CAE83",
                "#8BAEB4 #9EC096 #AD9D80 #B89888 #B299BD #7CB1A3",
                "#A4706B #B17488 #995E8F #A97F66 #AC9879 #599E75",
                "#8A8072 #67747A #85876C #967F6F #787F96 #A29A91"));
        // COOL WINTER
        palettes.add(season(
                "#1A1C1F #303643 #44506E #6D7386 #898EAB #BBBDD5",
                "#811C54 #1848A9 #29BB9E #3F1489 #236F9E #C8311D",
                "#1A1C1F #C12B64 #44506E #194BAF #BBBDD5 #30D196",
                "#4577CD #57DE7F #AEC134 #D9394E #7861D4 #28A9CD",
                "#AF275B #DB1FB5 #702092 #BB1B2B #C5CD2D #169C8D",
                "#737544 #374257 #536F3C #8D3B3B #475F8F #7E8691"));
        // DEEP WINTER
        palettes.add(season(
                "#0E1011 #1D2128 #2B3243 #444753 #51556F #636799",
                "#4A152E #152F62 #206E57 #2D114F #1B495C #752C19",
                "#0E1011 #722138 #2B3243 #163466 #636799 #247C54",
                "#2E5788 #2AA244 #777A29 #90262A #513399 #227581",
                "#671E33 #801B63 #481955 #6D1718 #797523 #135A4C",
                "#46452C #232934 #364227 #542C28 #2F3D56 #4E545B"));
        // CLEAR WINTER
        palettes.add(season(
                "#202327 #363F4F #495980 #7B8093 #9A9EB9 #D2D3E5",
                "#A1114B #054AD3 #19E69E #5C04AE #159BC4 #F94706",
                "#202327 #E71F4E #495980 #065EDB #D2D3E5 #34E98C",
                "#4A99E2 #61F376 #DEDB30 #F0403D #976BE8 #21E0EE",
                "#D91744 #F91DAC #9E13B6 #EA1106 #E9D62D #05C491",
                "#8B8446 #3A4E69 #68863C #AB4736 #456BAB #8E959F"));
        // The returned list is a plain mutable ArrayList of twelve entries, and nothing here keeps
        // a reference to it.
        return palettes;
    }

    // Each argument is one list of space-separated colors
    private static SeasonPalette season(String businessBase, String business2, String business3,
                                        String familyBase, String dateBase, String workBase) {
        // The six strings reach SeasonPalette in the same order. The third string becomes
        // outfit_business_3, where entries 0 and 1, 2 and 3, and 4 and 5 form its three pairs, so
        // each of those strings must keep an even count.
        return new SeasonPalette(list(businessBase), list(business2), list(business3),
                list(familyBase), list(dateBase), list(workBase));
    }

    private static ArrayList<String> list(String colors) {
        // String.split on a single space keeps an empty entry wherever two spaces meet, so the
        // strings above use exactly one space between colors, and each yields six entries. Copying
        // into a new ArrayList gives a resizable list, unlike the fixed-size view Arrays.asList
        // returns.
        return new ArrayList<>(Arrays.asList(colors.split(" ")));
    }
}
