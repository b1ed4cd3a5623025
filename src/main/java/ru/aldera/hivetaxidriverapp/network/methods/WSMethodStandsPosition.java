/*
 * Applies a pushed stand-queue position: handle() copies the message's "params" into the shared
 * app state, then posts BusStandsPositionChanged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

/**
 * The driver's place in a taxi stand queue changed (id -1: he stands nowhere).
 */
public final class WSMethodStandsPosition extends WSMessage {

    @SerializedName("params")
    WS_StandsPosition params;

    @Override
    public void handle() {
        super.handle();

        // Values are copied into the existing state object, not swapped for params, so holders of
        // it see them; the copy ends before the event, so subscribers read updated data.
        WS_StandsPosition position = ServiceLocator.getAppState().standPosition;
        position.id = params.id;
        position.name = params.name;
        position.position = params.position;
        position.queueSize = params.queueSize;
        App.instance.getBus().post(new BusStandsPositionChanged());
    }
}
