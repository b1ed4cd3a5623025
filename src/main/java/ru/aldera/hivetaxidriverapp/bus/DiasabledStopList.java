package ru.aldera.hivetaxidriverapp.bus;

/**
 * Posted when installed stop-list apps were found; the list itself is App.instance.blockedApps.
 */
public final class DiasabledStopList {
}
