/*
 * Lists plate layouts used to build RegionInfo options. Each constant ties a country code to an
 * input pattern, a display pattern, a plate image, a flag and a keyboard layout resource.
 * getOptionsForCountry picks every constant with a given code and wraps it in a RegionInfo, so the
 * order of declaration here is the order in which options come out.
 */
package ru.aldera.hivetaxidriverapp.order;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;

public enum PlateFormat {
    /**
     * A country can have several constants; these share the code and flag and differ in patterns,
     * image and, for 643, keyboard resource.
     */
    AZ_0(31, "nn ll nnn", "##-UU-###", R.drawable.az_0, R.drawable.az, R.xml.en_all),
    AM_0(51, "nn aa nnn", "## UU ###", R.drawable.am_0, R.drawable.am, R.xml.am_kbd),
    AM_1(51, "nnn aa nn", "### UU ##", R.drawable.am_1, R.drawable.am, R.xml.am_kbd),
    BY_0(112, "n TlX nnnn", "# TUX ####", R.drawable.by_0, R.drawable.by, R.xml.en_all),
    BY_1(112, "nnnn ll nn", "#### UU-##", R.drawable.by_1, R.drawable.by, R.xml.en_all),
    GE_0(268, "ll nnn ll", "UU-###-UU", R.drawable.ge_0, R.drawable.ge, R.xml.en_all),
    GE_1(268, "lll nnn", "UUU-###", R.drawable.ge_1, R.drawable.ge, R.xml.en_all),
    KZ_0(398, "l nnn ll", "U ### UU", R.drawable.kz_0, R.drawable.kz, R.xml.en_all),
    KZ_1(398, "l nnn lll", "U ### UUU", R.drawable.kz_1, R.drawable.kz, R.xml.en_all),
    KZ_2(398, "nnn ll nn", "### UU ##", R.drawable.kz_2, R.drawable.kz, R.xml.en_all),
    KZ_3(398, "nnn lll nn", "### UUU ##", R.drawable.kz_3, R.drawable.kz, R.xml.en_all),
    KG_0(417, "nn nnn ll", "## ### UU", R.drawable.kg_0, R.drawable.kg, R.xml.en_all),
    KG_1(417, "nn nnn lll", "## ### UUU", R.drawable.kg_1, R.drawable.kg, R.xml.en_all),
    KG_2(417, "nnn ll", "### UU", R.drawable.kg_2, R.drawable.kg, R.xml.en_all),
    KG_3(417, "nnnn ll", "#### UU", R.drawable.kg_3, R.drawable.kg, R.xml.en_all),
    KG_4(417, "l nnnn l", "U #### U", R.drawable.kg_4, R.drawable.kg, R.xml.en_all),
    KG_5(417, "l nnnn ll", "U #### UU", R.drawable.kg_5, R.drawable.kg, R.xml.en_all),
    MD_0(498, "lll nnn", "UUU ###", R.drawable.md_0, R.drawable.md, R.xml.en_all),
    RUS_0(643, "r nnn rr nn", "U ### UU ##", R.drawable.rus_0, R.drawable.ru, R.xml.rus_kbd),
    RUS_1(643, "r nnn rr nnn", "U ### UU ###", R.drawable.rus_1, R.drawable.ru, R.xml.rus_kbd),
    RUS_2(643, "nn nn sss", "##-## UUU", R.drawable.rus_2, R.drawable.ru, R.xml.rus_full_kbd),
    RUS_3(643, "s nnnn ss", "U #### UU", R.drawable.rus_3, R.drawable.ru, R.xml.rus_full_kbd),
    TR_0(792, "nn l nnnn", "## U ####", R.drawable.tr_0, R.drawable.tr, R.xml.en_all),
    TR_1(792, "nn l nnnnn", "## U #####", R.drawable.tr_1, R.drawable.tr, R.xml.en_all),
    TR_2(792, "nn ll nnnn", "## UU ####", R.drawable.tr_2, R.drawable.tr, R.xml.en_all),
    TR_3(792, "nn lll nn", "## UUU ##", R.drawable.tr_3, R.drawable.tr, R.xml.en_all),
    TR_4(792, "nn lll nnn", "## UUU ###", R.drawable.tr_4, R.drawable.tr, R.xml.en_all),
    UA_0(804, "ll nnnn ll", "UU #### UU", R.drawable.ua_0, R.drawable.ua, R.xml.en_all),
    UA_1(804, "ll nnnn l", "UU #### U", R.drawable.ua_1, R.drawable.ua, R.xml.en_all),
    UA_2(804, "nnn nn ll", "### ## UU", R.drawable.ua_2, R.drawable.ua, R.xml.en_all),
    UZ_0(860, "nn nnn lll", "## ### UUU", R.drawable.uz_0, R.drawable.uz, R.xml.en_all),
    UZ_1(860, "nn l nnn ll", "## U ### UU", R.drawable.uz_1, R.drawable.uz, R.xml.en_all),;

    /**
     * Matched exactly by getOptionsForCountry; it is not unique across constants.
     */
    private final int countryCode;
    /**
     * Both pattern strings are passed to RegionInfo unchanged; this enum never interprets them.
     */
    private final String pattern;
    private final String displayPattern;
    private final int plateImageRes;
    private final int flagRes;
    private final int keyboardRes;

    PlateFormat(final int countryCode, final String pattern, final String displayPattern, final int plateImageRes, final int flagRes, final int keyboardRes) {
        this.countryCode = countryCode;
        this.pattern = pattern;
        this.displayPattern = displayPattern;
        this.plateImageRes = plateImageRes;
        this.flagRes = flagRes;
        this.keyboardRes = keyboardRes;
    }

    /**
     * Scans all constants in order of declaration; e.g. 643 yields RUS_0 to RUS_3 in that order
     * and 498 yields MD_0 alone. An unknown code gives an empty list, never null, and countryName
     * is copied into each option as given.
     */
    public static List<RegionInfo> getOptionsForCountry(final int countryCode, final String countryName) {
        final List<RegionInfo> options = new ArrayList<>();
        for(final PlateFormat value: PlateFormat.values()) {
            if (value.countryCode == countryCode) {
                // RegionInfo takes the flag before the plate image, the reverse of this enum's
                // constructor order, so keep this argument order when editing.
                options.add(new RegionInfo(countryName, value.displayPattern, value.countryCode, value.flagRes, value.plateImageRes, value.pattern, value.keyboardRes));
            }
        }
        return options;
    }
}
