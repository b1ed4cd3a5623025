package ru.aldera.hivetaxidriverapp.bus;

/**
 * В какой мы были стоянке
 */
public final class BusStandsPositionChanged {
}
