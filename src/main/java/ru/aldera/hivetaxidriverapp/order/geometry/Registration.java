package ru.aldera.hivetaxidriverapp.order.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.network.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

/**
 * Полигоны
 */
public final class Registration {

    /**
     * Keyed by polygon id. Registering a geometry whose id is already present replaces the earlier
     * polygon.
     */
    private ConcurrentHashMap<Long, Polygon> polygons = new ConcurrentHashMap<>();

    /**
     * Запрос геометрии
     */
    public void requestGeometry(long categoryId) {
        WSTariffGetGeometry.request(categoryId);
    }

    /**
     * Добавление полигонов
     *
     * @param geometries список геометрий
     */
    public void register(List<WS_GeometryRequestResult> geometries) {

        for (WS_GeometryRequestResult geometry : geometries) {

            long polygonId = geometry.properties.polygonId;
            PolygonBuilder pb = new PolygonBuilder();

            // Only the first ring of coordinates is read. Any further rings are ignored.
            List<List<Double>> tPoints = geometry.geometry.coordinates.get(0);
            for (List<Double> point : tPoints) {
                //Преобразуем двойную точность до плавающей
                float px = (float) (double) point.get(1);
                float py = (float) (double) point.get(0);
                pb.addPoint(new Point(px, py));
            }

            // Throws if the ring has fewer than 3 points. Polygons put earlier in this loop stay
            // registered, and later ones in the list are not registered.
            Polygon polygon = pb.build();
            polygon.priority = geometry.properties.priority;

            polygons.put(polygonId, polygon);
        }
    }

    /**
     * Find the identifier of the polygon with the lowest priority value that contains the point
     *
     * @param x point x
     * @param y point y
     * @param polygonIds list of polygons
     * @return polygon ID, 0 if none was found
     */
    private long findPolygon(float x, float y, List<Long> polygonIds) {
        // Zero means not found. A polygon needs a priority below 1000 to be picked at all.
        long foundPolygon = 0;
        int foundPriority = 1000;

        for (Long polygonId : polygonIds) {
            // Ids that were never registered are skipped.
            Polygon polygon = polygons.get(polygonId);
            if (polygon != null) {
                // The comparison is strict, so on equal priority the earlier id in the list wins.
                // Priority is checked first so the containment test is skipped when it cannot win.
                if (polygon.priority < foundPriority) {
                    if (polygon.contains(new Point(x, y))) {
                        foundPriority = polygon.priority;
                        foundPolygon = polygonId;
                    }
                }
            }
        }

        return foundPolygon;
    }

    /**
     * Поиск подходящего идентификатора условий по координатам из списка
     *
     * @param x координата по вертикали
     * @param y координата по горизонтали
     * @param conditions список условий
     * @return id условий, 0 - если не нашли
     */
    public long findConditionId(float x, float y, WS_GeometryConditions[] conditions) {

        if (conditions == null) {
            return 0;
        }

        List<Long> polygonIds = new ArrayList<>();
        for (WS_GeometryConditions condition : conditions) {
            polygonIds.add(condition.props.polygonId);
        }

        long foundPolygon = findPolygon(x, y, polygonIds);
        if (foundPolygon == 0) {
            return 0;
        }

        // If several conditions share the found polygon id, the first one's id is returned.
        for (WS_GeometryConditions condition: conditions) {
            if (condition.props.polygonId == foundPolygon) {
                return condition.props.id;
            }
        }

        return 0;
    }
}
