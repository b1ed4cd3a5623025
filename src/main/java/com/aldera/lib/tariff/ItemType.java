package com.aldera.lib.tariff;

/**
 * Kinds of the parts a taximeter fare is made of.
 */
public enum ItemType {
    /** Boarding cost. */
    INITIAL_COST,
    /** Kilometres at the per-km rate. */
    TRAVEL_DISTANCE_UNIT_COST,
    /** Minutes at the per-minute rate. */
    TRAVEL_TIME_UNIT_COST,
    /** Idle minutes at the idle rate. */
    TRAVEL_IDLE_UNIT_COST,
    /** What is added to lift the fare to the minimum cost. */
    MINIMAL_COST
}
