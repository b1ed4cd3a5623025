/*
 * Modes that say whether, and in which direction, an order's cost may change.
 */
package ru.aldera.hivetaxidriverapp.order;

public enum CostChangeMode
{
    NO,
    YES,
    ONLY_MORE,
    ONLY_LESS
}
