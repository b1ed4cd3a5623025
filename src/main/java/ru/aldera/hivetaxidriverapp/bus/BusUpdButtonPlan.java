/*
 * Final empty class; only its type is meaningful.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdButtonPlan {
}
