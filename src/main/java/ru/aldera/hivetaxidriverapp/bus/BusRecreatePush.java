/*
 * Carries no data beyond its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusRecreatePush {
}
