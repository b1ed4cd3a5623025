/*
 * Empty final class with no members, fields or methods.
 */
package ru.aldera.hivetaxidriverapp;

public final class EmptyHolder {
}
