/*
 * Final, stateless class; every instance is interchangeable.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusShowProgress {
}
