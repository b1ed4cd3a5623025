/*
 * Holds no fields; only its type carries meaning.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusPushLeft {
}
