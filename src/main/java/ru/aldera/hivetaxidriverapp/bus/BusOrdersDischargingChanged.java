/*
 * Carries no state; every instance is equivalent.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrdersDischargingChanged {
}
