package com.aldera.lib.tariff;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part of a taximeter fare: its kind and its amount.
 */
public final class ExplanationItem implements Serializable {
    private final ItemType type;
    private final BigDecimal amount;

    public ExplanationItem(ItemType type, BigDecimal amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemType getType() {
        return type;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
