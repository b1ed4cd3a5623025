package ru.aldera.hivetaxidriverapp.order.geometry;

/**
 * A polygon vertex or a tested position (x = longitude, y = latitude).
 */
public final class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
