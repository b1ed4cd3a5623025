/*
 * Sends Address.findAddress with the query text, tariff id and position as JSON params; when the
 * reply comes, handle posts its address list on the bus as BusAddressFindAddress. Until the
 * session is signed in the request waits in the connector's queue.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

/**
 * Address search by text for a tariff; results near the given position come first.
 */
public final class WSAddressFindAddress extends WSMessage {

    public static void request(String query, long tariffId, WS_Position position) {
        ServiceLocator.getWsConnector().sendRequest(new Request(query, tariffId, position));
    }

    @SerializedName("result")
    List<WS_Address> result;

    @Override
    public void handle() {
        super.handle();
        // On error nothing is posted, so subscribers get no event for a failed search.
        if (error != null) return;

        // The list goes on as deserialized; a reply without a result field gives null, not an
        // empty list.
        App.instance.getBus().post(new BusAddressFindAddress(result));
    }

    public static final class Request extends WSRequest {
        public Request(String query, long tariffId, WS_Position position) {
            super("Address.findAddress");
            this.params = new RParams(query, tariffId, position);
        }

        @Override
        public Class getHandlerClass() {
            return WSAddressFindAddress.class;
        }
    }

    /**
     * Gson serializes these final fields under the annotated names; a null position is left out,
     * as a default Gson drops null fields.
     */
    static final class RParams extends WSRequest.Params {
        @SerializedName("query")
        final String query;
        @SerializedName("tariffId")
        final long tariffId;
        @SerializedName("position")
        final WS_Position position;

        RParams(String query, long tariffId, WS_Position position) {
            this.query = query;
            this.tariffId = tariffId;
            this.position = position;
        }
    }
}
