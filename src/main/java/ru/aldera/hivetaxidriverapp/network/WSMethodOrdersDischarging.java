package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;

public class WSMethodOrdersDischarging extends WSMessage {

    @Override
    public void handle() {
        // The change event is posted whether or not an error came back.
        super.handle();
        App.instance.getBus().post(new BusOrdersDischargingChanged());
    }

    /**
     * on is sent as the set flag.
     */
    public static void request(boolean on) {
        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersDischarging$Request(on));
    }
}
