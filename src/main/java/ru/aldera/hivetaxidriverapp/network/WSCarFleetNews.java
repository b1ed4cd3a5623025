/*
 * Sends CarFleet.news with an article count; handle turns the reply into one of two bus events,
 * BusErrorWSCarFleetNews with the server's error message or BusWSCarFleetNews with the article
 * list.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

/**
 * The fleet's latest news articles. An error goes to the news page, not to the crash box.
 */
public final class WSCarFleetNews extends WSMessage {

    public static void request(int count) {
        ServiceLocator.getWsConnector().sendRequest(new Request(count));
    }

    @SerializedName("result")
    ArrayList<WS_Article> result;

    @Override
    public void handle() {
        // super.handle is not called here, so whatever it does for other replies does not happen
        // for this one.
        if (error != null) {
            App.instance.getBus().post(new BusErrorWSCarFleetNews(error.message));
            return;
        }
        // A reply without result posts a null list.
        App.instance.getBus().post(new BusWSCarFleetNews(result));
    }

    public static final class Request extends WSRequest {
        public Request(int count) {
            super("CarFleet.news");
            this.params = new RParams(count);
        }

        @Override
        public Class getHandlerClass() {
            return WSCarFleetNews.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("count")
        final int count;

        RParams(int count) {
            this.count = count;
        }
    }
}
