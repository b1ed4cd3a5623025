/*
 * Empty marker class carrying no data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderLateArrival {
}
