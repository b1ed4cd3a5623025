/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusErrorExitGPS {
}
