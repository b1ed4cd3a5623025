/*
 * Fluent holder that pairs route points with their Address2 items. create starts it, and the
 * setters store the given lists by reference and return the builder for chaining. The getters hand
 * back those same lists.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.order.Address2;

final class RouteBuilder {
   private ArrayList<LatLng> points;
   private ArrayList<Address2> items;

    ArrayList<Address2> getItems() {
        return items;
    }

    static RouteBuilder create(){
        return new RouteBuilder();
    }

    RouteBuilder setPoints(ArrayList<LatLng> points) {
        this.points = points;
        return this;
    }

    ArrayList<LatLng> getPoints() {
        return points;
    }

    RouteBuilder setItems(ArrayList<Address2> items) {
        this.items = items;
        return this;
    }
}
