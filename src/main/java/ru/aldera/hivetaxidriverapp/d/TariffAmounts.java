package ru.aldera.hivetaxidriverapp.d;

/**
 * Slot for amounts kept with a TariffState (TariffState.amounts); nothing in the app fills or
 * reads it.
 */
public final class TariffAmounts {
}
