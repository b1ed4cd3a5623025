package ru.aldera.hivetaxidriverapp.order.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Построитель полигона
 */
public final class PolygonBuilder {

    //Список вершин полигона
    private List<Point> points = new ArrayList<>();
    //Список сторон полигона
    private final List<Edge> edges = new ArrayList<>();
    //Рамки полигона
    private Bounds bounds = null;
    private boolean first = true;
    private boolean closed = false;

    /**
     * Add a point to the polygon
     */
    PolygonBuilder addPoint(Point p) {
        //если полигон когда-то закрывался, начинаем новый
        if (closed) {
            points = new ArrayList<>();
            closed = false;
        }

        updateBounds(p);
        points.add(p);
        // n points give n-1 edges here, and build adds the closing one. If the last point repeats
        // the first, the closing edge has zero length and does not change the winding number.
        if (points.size() > 1) {
            Edge edge = new Edge(points.get(points.size() - 2), p);
            edges.add(edge);
        }

        return this;
    }

    // Closes the polygon with an edge from the last point to the first one and creates the polygon object.
    public Polygon build() {
        // Checked before points.get(0), so fewer than 3 points throws RuntimeException rather than
        // an index error.
        validate();
        //если полигон не закрыт
        if (!closed) {
            //замыкаем его
            edges.add(new Edge(points.get(points.size() - 1), points.get(0)));
        }

        // The polygon holds this same edges list, so points added to the builder afterwards would
        // change it.
        return new Polygon(edges, bounds);
    }

    // Bounds used to select hits in a geographic location.
    private void updateBounds(Point p) {
        // Points (1,1), (4,0), (2,3) give x from 1 to 4 and y from 0 to 3. The else-if is enough
        // because min never exceeds max.
        if (first) {
            bounds = new Bounds();
            bounds.maxX = p.x;
            bounds.minX = p.x;
            bounds.maxY = p.y;
            bounds.minY = p.y;
            first = false;
        } else {
            if (p.x > bounds.maxX) {
                bounds.maxX = p.x;
            } else if (p.x < bounds.minX) {
                bounds.minX = p.x;
            }

            if (p.y > bounds.maxY) {
                bounds.maxY = p.y;
            } else if (p.y < bounds.minY) {
                bounds.minY = p.y;
            }
        }
    }

    // A polygon needs at least 3 points.
    private void validate() {
        if (points.size() < 3) {
            throw new RuntimeException("Polygon must have at least 3 points");
        }
    }
}
