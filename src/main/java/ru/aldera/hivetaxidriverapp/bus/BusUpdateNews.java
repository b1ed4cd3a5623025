/*
 * Final class without fields; it carries no data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdateNews {
}
