/*
 * Declares an empty package-private class with no members or behavior.
 */
package ru.aldera.hivetaxidriverapp.services;

class EmptyHolder {

}
