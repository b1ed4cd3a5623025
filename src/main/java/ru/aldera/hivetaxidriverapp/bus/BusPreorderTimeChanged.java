/*
 * Empty marker class with no state.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusPreorderTimeChanged {
}
