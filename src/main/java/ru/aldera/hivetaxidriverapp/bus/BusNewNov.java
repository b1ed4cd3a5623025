/*
 * Field-less marker class; it carries no data beyond its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusNewNov {
}
