package ru.aldera.hivetaxidriverapp.d;

/**
 * A named part of a tariff that TariffSnapshot keeps as JSON.
 */
public class MapBaseFragment {
    String name;

    public String getName() {
        return name;
    }
}
