/*
 * Keeps one process-wide map of taximeters by name, reached through getInstance. CostCalculator's
 * constructor is package-private, so calculators are built through create, and
 * CostCalculator.release drops its own entry through remove. Every read and write of the map goes
 * through a method synchronized on the registry, so any thread may create, look up or clear.
 */
package ru.aldera.hivetaxidriverapp.d;

import java.util.HashMap;
import java.util.Map;

import ru.aldera.hivetaxidriverapp.taximeter.TariffInfo;

/**
 * The running taximeters by name: Order.getBaseName() for the order's tariff, getContName() for
 * the contractor's.
 */
public final class CalculatorRegistry {
    private static final CalculatorRegistry INSTANCE = new CalculatorRegistry();

    private final Map<String, CostCalculator> calculators = new HashMap<>();

    public static CalculatorRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized CostCalculator get(String name) {
        return calculators.get(name);
    }

    /**
     * Alias of get; an unknown name gives null.
     */
    public CostCalculator getCalculator(String name) {
        return get(name);
    }

    /**
     * A calculator already under this name is replaced.
     */
    public synchronized CostCalculator create(String name, TariffInfo tariffInfo) {
        CostCalculator calculator = new CostCalculator(name, tariffInfo);
        calculators.put(name, calculator);
        return calculator;
    }

    synchronized void remove(String name) {
        calculators.remove(name);
    }

    public synchronized void clear() {
        calculators.clear();
    }

    public void reset() {
        clear();
    }
}
