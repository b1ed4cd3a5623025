/*
 * Field-less class; every instance is interchangeable with any other.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusErrorFatal {
}
