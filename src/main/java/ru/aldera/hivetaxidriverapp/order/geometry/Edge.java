/*
 * Stores one side of a polygon between two points and, when built, works out its line as y = slope
 * * x + intercept, or marks it vertical if both points share the same x.
 */
package ru.aldera.hivetaxidriverapp.order.geometry;

//Ребро полигона
public final class Edge {

    private final Point start;
    private final Point end;

    private float slope = Float.NaN;
    private float intercept = Float.NaN;
    private boolean vertical = false;

    Edge(Point start, Point end) {
        this.start = start;
        this.end = end;

        // Equal x values leave slope and intercept as NaN and set vertical instead.
        if (end.x - start.x != 0) {
            slope = (end.y - start.y) / (end.x - start.x);
            intercept = start.y - slope * start.x;
        } else {
            vertical = true;
        }
    }

    public Point getStart() {
        return start;
    }

    @Override
    public String toString() {
        return String.format("%s-%s", start.toString(), end.toString());
    }
}
