/*
 * Final marker class; all instances are equivalent.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUPDWSSendLocation {
}
