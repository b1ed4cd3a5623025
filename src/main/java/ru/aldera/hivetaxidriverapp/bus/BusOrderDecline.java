/*
 * Holds no fields; receivers tell it apart only by its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderDecline {
}
