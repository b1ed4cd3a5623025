/*
 * Pairs a cash amount with a bonus amount as BigDecimal values, set once; neither is checked for
 * null or sign, and their sum is not checked.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.math.BigDecimal;

public final class BusChangeBonusPayment {
    public final BigDecimal cashCost;
    public final BigDecimal bonusCost;

    public BusChangeBonusPayment(BigDecimal cashCost, BigDecimal bonusCost) {
        this.cashCost = cashCost;
        this.bonusCost = bonusCost;
    }
}
