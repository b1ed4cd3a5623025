// Stand-in for the Tinkoff acquiring SDK's money amount (obfuscated name az), kept in kopecks.
package ru.tinkoff.acquiring.sdk;

public class az {
    private final long coins;

    private az(long coins) {
        this.coins = coins;
    }

    /** An amount in rubles. */
    public static az a(double rubles) {
        return new az(Math.round(rubles * 100));
    }
}
