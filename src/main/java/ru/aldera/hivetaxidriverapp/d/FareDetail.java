package ru.aldera.hivetaxidriverapp.d;

import java.math.BigDecimal;

/**
 * The fare a taximeter has counted so far and the distance it was counted over.
 */
public final class FareDetail {
    /** Null until the first calculation; TariffState.computeTotal then counts zero. */
    public Calculation calculation;
    /** Driven distance, m. */
    public float distance;

    public static final class Calculation {
        public Result result;
    }

    public static final class Result {
        BigDecimal totalAmount;

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }
    }
}
