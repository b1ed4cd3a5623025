/*
 * Empty marker class; only its type distinguishes it.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusHideProgress {
}
