/*
 * Final empty marker; it cannot be subclassed and holds no state.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdateOptionDrawer {
}
