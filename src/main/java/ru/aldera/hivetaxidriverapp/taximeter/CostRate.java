package ru.aldera.hivetaxidriverapp.taximeter;

/**
 * The price of one unit (a kilometre or a minute) of a tariff; the no-arg form charges nothing.
 */
public final class CostRate {
    private final float perUnit;

    public CostRate() {
        this(0f);
    }

    public CostRate(float perUnit) {
        this.perUnit = perUnit;
    }

    public double costOf(double units) {
        return units * perUnit;
    }
}
