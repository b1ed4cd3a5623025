/*
 * Carries a single final flag telling receivers whether an error occurred.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusCarOptionUpdated {
    public final boolean isError;

    public BusCarOptionUpdated(boolean isError) {
        this.isError = isError;
    }
}
