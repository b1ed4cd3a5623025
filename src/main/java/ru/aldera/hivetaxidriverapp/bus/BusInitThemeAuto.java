/*
 * Holds no state; it has only the implicit no-argument constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusInitThemeAuto {
}
