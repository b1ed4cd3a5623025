/*
 * Field-less marker class; instances differ only by type, never by data.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDriverInfoChanged {
}
