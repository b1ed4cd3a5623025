/*
 * Mutable per-segment record kept by TariffState. getOrCreateSegment zeroes its package fields and
 * getTotalTime sums duration, while the four cost totals start at zero.
 */
package ru.aldera.hivetaxidriverapp.d;

import java.math.BigDecimal;

/**
 * Accrued values for one tariff segment.
 */
public final class TariffSegment {
    long segmentId;
    float rate;
    long startTime;
    float amount;
    float ratio;
    long duration;

    public BigDecimal dayCost   = BigDecimal.ZERO;
    public BigDecimal nightCost = BigDecimal.ZERO;
    public BigDecimal waitCost  = BigDecimal.ZERO;
    public BigDecimal extraCost = BigDecimal.ZERO;
}
