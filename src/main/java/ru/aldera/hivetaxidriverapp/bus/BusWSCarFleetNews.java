/*
 * Bus event that WSCarFleetNews posts with the article list of a reply carrying no error.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

public final class BusWSCarFleetNews {
    public final ArrayList<WS_Article> result;

    public BusWSCarFleetNews(ArrayList<WS_Article> result) {
        this.result = result;
    }
}
