/*
 * Country and language lookups for the phone and flag display. Two code lists are filled on their
 * first call and then only searched, and a static map links country and language codes to flag
 * drawables. Country name, phone code and phone mask are rebuilt from
 * ServiceLocator.getCountries() on every call, so they always reflect the current list. Two text
 * helpers split a masked phone number into groups of digits and non-digits, and guess a country
 * from the dial prefix in a phone string.
 */
package ru.aldera.hivetaxidriverapp.order;

import androidx.collection.ArrayMap;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryInfo;

public abstract class CountryCodes
{
    /**
     * Filled once, on the first isLanguageSupported call while it is empty.
     */
    private static final ArrayList<String> languageCodes = new ArrayList<>();

    /**
     * ArrayList.contains uses equals, so matches are exact and case-sensitive: "ru" is supported,
     * but "RU" and "ru_RU" are not.
     */
    public static boolean isLanguageSupported(String locale) {
        if (languageCodes.isEmpty()) {
            languageCodes.add("ru");
            languageCodes.add("pl");
            languageCodes.add("ky");
            languageCodes.add("kg");
            languageCodes.add("az");
            languageCodes.add("be");
            languageCodes.add("en");
            languageCodes.add("uk");
            languageCodes.add("uz");
            languageCodes.add("tr");
            languageCodes.add("kk");
            languageCodes.add("md");
            languageCodes.add("am");
            languageCodes.add("iq");
            languageCodes.add("ka");
            languageCodes.add("ro");
            languageCodes.add("sys");
        }
        return languageCodes.contains(locale);
    }

    /**
     * Filled once, on the first isCountryCodeSupported call while it is empty.
     */
    private static final ArrayList<String> countryCodes = new ArrayList<>();

    public static boolean isCountryCodeSupported(String isoCountryCode) {
        if (countryCodes.isEmpty()) {
            countryCodes.add("aa");
            countryCodes.add("am");
            countryCodes.add("pl");
            countryCodes.add("az");
            countryCodes.add("by");
            countryCodes.add("ge");
            countryCodes.add("iq");
            countryCodes.add("kz");
            countryCodes.add("ru");
            countryCodes.add("tr");
            countryCodes.add("ua");
            countryCodes.add("uz");
            countryCodes.add("kg");
            countryCodes.add("ro");
            countryCodes.add("md");
            countryCodes.add("cy");
            countryCodes.add("ca");
        }
        return countryCodes.contains(isoCountryCode);
    }


    /**
     * Builds a fresh iso-code-to-name map on each call. If two countries share an iso code, the
     * later one overwrites the earlier.
     */
    private static ArrayMap<String, String> getCountryNameMap() {
        ArrayMap<String, String>  countryNames = new ArrayMap<>();
        List<CountryInfo> countries = ServiceLocator.getCountries();
        for (CountryInfo countryInfo: countries) {
            countryNames.put(countryInfo.isoCode, countryInfo.name);
        }
        return countryNames;
    }

    /**
     * An unknown code yields an empty string rather than null.
     */
    public static String getCountryName(String isoCountryCode) {
        String result = getCountryNameMap().get(isoCountryCode);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Returns null when the country list is null or the code is absent. Otherwise the stored phone
     * code gets a "+" in front, so a phone code of 7 gives "+7".
     */
    public static String getPhoneCode(String isoCountryCode) {
        ArrayMap<String, String> countryPhoneCode = new ArrayMap<>();
        List<CountryInfo> countries = ServiceLocator.getCountries();
        if (countries == null) {
            return null;
        }
        for (CountryInfo countryInfo: countries) {
            countryPhoneCode.put(countryInfo.isoCode, "+" + countryInfo.phoneCode);
        }

        if (!countryPhoneCode.containsKey(isoCountryCode)) return null;
        return countryPhoneCode.get(isoCountryCode);
    }

    /**
     * Holds country codes and language codes side by side, so "be" and "by" share one flag, and
     * "en" shares the "us" flag.
     */
    private static final ArrayMap<String, Integer> countryFlags = new ArrayMap<>();

    static {
        countryFlags.put("ru", R.drawable.ru);
        countryFlags.put("pl", R.drawable.pl);
        countryFlags.put("ua", R.drawable.ua);
        countryFlags.put("by", R.drawable.by);
        countryFlags.put("be", R.drawable.by);
        countryFlags.put("kz", R.drawable.kz);
        countryFlags.put("kk", R.drawable.kz);
        countryFlags.put("us", R.drawable.us);
        countryFlags.put("en", R.drawable.us);
        countryFlags.put("tr", R.drawable.tr);
        countryFlags.put("az", R.drawable.az);
        countryFlags.put("uz", R.drawable.uz);
        countryFlags.put("md", R.drawable.md);
        countryFlags.put("am", R.drawable.am);
        countryFlags.put("iq", R.drawable.iq);
        countryFlags.put("ge", R.drawable.ge);
        countryFlags.put("ka", R.drawable.ge);
        countryFlags.put("ro", R.drawable.ro);
        countryFlags.put("kg", R.drawable.kg);
        countryFlags.put("ca", R.drawable.ca);
    }

    /**
     * Returns null for any code not in the map; no default flag is substituted.
     */
    public static Integer getFlagResource(String isoCountryCode) {
        return countryFlags.get(isoCountryCode);
    }


    /**
     * Each "x" in a server mask becomes "#". Countries with a null mask are skipped. An unknown
     * code gives twenty "#", and a known mask gets " ##########" appended, so "(xxx) xxx" becomes
     * "(###) ### ##########".
     */
    public static String getPhoneMask(String isoCountryCode) {
        ArrayMap<String, String> countryPhoneMask = new ArrayMap<>();
        List<CountryInfo> countries = ServiceLocator.getCountries();
        for (CountryInfo countryInfo: countries) {
            String mask = countryInfo.phoneMask;
            if (mask !=null)
                countryPhoneMask.put(countryInfo.isoCode, mask.replace("x", "#"));

        }
        String result = countryPhoneMask.get(isoCountryCode);
        if (result==null) result = "####################";
        else {
            result+=" ##########";
        }
        return result;
    }

    /**
     * Inserts a space wherever the text switches between digit and non-digit. For example,
     * "+7(999)" gives "+ 7 ( 999 )". The input must not be empty, because chars[0] is read before
     * the loop.
     */
    public static String separateDigitGroups(String phoneNumberMasked) {
        char[] chars = phoneNumberMasked.toCharArray();
        StringBuilder result = new StringBuilder("" + chars[0]);
        int previousDigit = -1, currentDigit;
        for (int i = 0; i < chars.length; i++) {
            // тут получаем то тип символа
            try {
                // Any character that parseInt rejects counts as a non-digit, and its stack trace
                // is printed each time.
                Integer.parseInt("" + chars[i]);
                currentDigit = 1;
            } catch (Exception e) {
                e.printStackTrace();
                currentDigit = -1;
            }
            // The first character is already in the builder, so only its type is recorded here.
            if (i == 0) { // первый символ
                previousDigit = currentDigit;
                continue;
            }

            // тут по типу символа определяем что за символ и добавляем
            if (previousDigit * currentDigit < 0) {
                // symbol signs must be always differ
                result.append(" ");
            }
            result.append(chars[i]);
            previousDigit = currentDigit;
        }
        return result.toString();
    }


    /**
     * Matches substrings anywhere in the text, in this order. The "+7(7" check must come before
     * "+7", so "+7(701)…" gives "kz" while "+7(999)…" gives "ru". Returns null when nothing
     * matches.
     */
    public static String getCountryByPhone(String phone) {
        if (phone.contains("+7(7")) return "kz";
        if (phone.contains("+7")) return "ru";
        if (phone.contains("+375")) return "by";
        if (phone.contains("+1")) return "ca";
        if (phone.contains("+90")) return "tr";
        if (phone.contains("+994")) return "az";
        if (phone.contains("+380")) return "ua";
        if (phone.contains("+998")) return "uz";
        if (phone.contains("+60")) return "my";
        if (phone.contains("+373")) return "md";
        if (phone.contains("+374")) return "am";
        if (phone.contains("+964")) return "iq";
        if (phone.contains("+995")) return "ge";
        if (phone.contains("+40")) return "ro";
        if (phone.contains("+996")) return "kg";
        if (phone.contains("+357")) return "cy";
        else return null;
    }
}
