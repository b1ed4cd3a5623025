/*
 * Base type for request params; the protected constructor limits direct creation to subclasses and
 * same-package code.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSRequestParams {
    protected WSRequestParams() {
    }
}
