/*
 * Mutable holder for a country's ISO code, name and dial code. Each with-method assigns one field
 * and returns this, so the calls can be chained.
 */
package ru.aldera.hivetaxidriverapp.order;

public final class CountryData {
    public String isoCode;
    public String name;
    public String dialCode;


    public CountryData withIsoCode(String isoCode) {
        this.isoCode = isoCode;
        return this;
    }

    public CountryData withName(String name) {
        this.name = name;
        return this;
    }

    public CountryData withDialCode(String dialCode) {
        this.dialCode = dialCode;
        return this;
    }

}
