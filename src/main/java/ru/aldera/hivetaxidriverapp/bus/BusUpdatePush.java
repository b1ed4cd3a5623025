/*
 * Final, field-less class; only its type carries meaning.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdatePush {
}
