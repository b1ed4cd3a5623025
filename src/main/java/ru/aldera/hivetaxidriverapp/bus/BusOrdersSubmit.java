/*
 * Final, field-less class; it cannot be subclassed and carries no data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusOrdersSubmit {
}
