/*
 * Final marker class; it carries no data and cannot be extended.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusShowFMapAddEditAddress {
}
