/*
 * Empty class with no fields; only its type matters.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOnBackPressed {
}
