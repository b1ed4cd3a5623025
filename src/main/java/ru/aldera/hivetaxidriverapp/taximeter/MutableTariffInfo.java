package ru.aldera.hivetaxidriverapp.taximeter;

/**
 * The TariffInfo that Order.buildTariffInfo fills field by field.
 */
public final class MutableTariffInfo extends TariffInfo {
}
