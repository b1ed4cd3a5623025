/*
 * Stateless marker class with only the implicit constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOnOptionButtonPressed {
}
