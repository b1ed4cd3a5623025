/*
 * Stateless class; every instance behaves the same.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusRecreate {
}
