/*
 * Axis-aligned box of a polygon; all four limits start at negative infinity.
 */
package ru.aldera.hivetaxidriverapp.order.geometry;

//Рамка
final class Bounds {

    float maxX = Float.NEGATIVE_INFINITY;
    float minX = Float.NEGATIVE_INFINITY;
    float maxY = Float.NEGATIVE_INFINITY;
    float minY = Float.NEGATIVE_INFINITY;

}
