/*
 * Field-less class; only its type carries meaning.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderTryTake {
}
