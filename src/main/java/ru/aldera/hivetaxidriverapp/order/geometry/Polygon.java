/*
 * Tests whether a point lies inside a closed polygon given as an ordered list of edges. It first
 * rejects points outside the polygon's box, then counts a winding number from the quadrant of each
 * vertex around the point. Registration sets priority after construction.
 */
package ru.aldera.hivetaxidriverapp.order.geometry;

import java.util.List;

//Полигон
public final class Polygon {

    private final List<Edge> edges;
    private final Bounds bounds;
    int priority;

    Polygon(List<Edge> edges, Bounds bounds) {
        this.edges = edges;
        this.bounds = bounds;
    }

    /**
     * Point within polygon
     * Wn polygon winding number algorithm
     */
    public boolean contains(Point p) {
        if (!isInBounds(p)) {
            return false;
        }

        // Numbers a vertex's quadrant around p counterclockwise: 0 when both offsets are ≥ 0, 1
        // when only x is negative, 2 when both are negative, 3 when only y is negative.
        int[][] hash = {
                {0, 1},
                {3, 2}
        };
        int wn = 0;

        int xdir;
        int ydir;
        int hdir;
        int ldir;
        float lx;
        float ly;

        if (edges.size() < 3) {
            return false;
        }

        // Starts from the last edge's start, so the first loop step covers the closing edge back
        // to the first vertex.
        Edge last = edges.get(edges.size() - 1);
        float ex = last.getStart().x - p.x;
        float ey = last.getStart().y - p.y;
        xdir = ex < 0 ? 1 : 0;
        ydir = ey < 0 ? 1 : 0;
        hdir = hash[ydir][xdir];

        for (Edge edge : edges) {
            lx = ex;
            ly = ey;
            ex = edge.getStart().x - p.x;
            ey = edge.getStart().y - p.y;

            xdir = ex < 0 ? 1 : 0;
            ydir = ey < 0 ? 1 : 0;
            ldir = hdir;
            hdir = hash[ydir][xdir];

            // Only moves between quadrants 3 and 0 change wn, and ±1 steps are ignored. For ±2 the
            // vertex skipped a quadrant, so the cross-product sign decides which side of p it
            // passed. Example: going from (1,-1), quadrant 3, to (1,1), quadrant 0, gives -3, so
            // wn becomes 1.
            switch (hdir - ldir) {
                case -3:
                    wn++;
                    break;
                case -2:
                    if ((lx * ey) >= (ly * ex)) {
                        wn++;
                    }
                    break;
                case 2:
                    if (!(lx * ey >= ly * ex)) {
                        wn--;
                    }
                    break;
                case 3:
                    wn--;
                    break;
            }

        }

        return (wn != 0);
    }

    private boolean isInBounds(Point p) {
        return !(p.x < bounds.minX) &&
                !(p.x > bounds.maxX) &&
                !(p.y < bounds.minY) &&
                !(p.y > bounds.maxY);
    }
}
