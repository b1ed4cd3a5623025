package ru.aldera.hivetaxidriverapp.taximeter;

/**
 * The rates a taximeter bills with in one geozone (tariff condition).
 */
public class TariffInfo {
    /** The geozone (tariff condition) these rates belong to. */
    public long conditionId;
    /** Boarding cost; it covers initialDistance km and initialTime minutes. */
    public float initialCost;
    public float initialDistance;
    public float initialTime;
    /** Per km. */
    public CostRate distanceCost;
    /** Per minute. */
    public CostRate timeCost;
    /** Per idle minute. */
    public float idleCost;
    /** 0: every ride minute is billed (time tariff); 1: km above speedLimit, minutes at or below it. */
    public int calcMode;
    /** km/h. */
    public float speedLimit;
    /** The fare never goes below it. */
    public float minimalCost;
    /** 0 route-cost mode, 1 server type 0, 2 other server types; every type keeps the minimum. */
    public int minimalCostType;
}
