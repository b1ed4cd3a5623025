/*
 * Empty marker class with no fields or explicit constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrdersListChanged {
}
