/*
 * Final, field-less marker class carrying no data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUPDSeconds {
}
