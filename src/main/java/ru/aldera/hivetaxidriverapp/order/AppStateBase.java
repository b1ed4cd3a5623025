package ru.aldera.hivetaxidriverapp.order;

/**
 * The synced-clock view of the driver state; implemented by DriverSettings (DriverState.settings).
 */
public interface AppStateBase {
    long getCurrentTime();
}
