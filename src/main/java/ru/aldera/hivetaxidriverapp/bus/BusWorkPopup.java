/*
 * Empty bus event: posting an instance is the whole message.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusWorkPopup {
}
