/*
 * Final class with no state; it is identified only by its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUPD30Seconds {
}
