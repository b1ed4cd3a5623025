/*
 * Reports the device position to the server as a hidden request, with no reply handling in this
 * class. It then stores the send time on the GPS listener and posts an update event.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDWSSendLocation;

public final class WSSendLocation extends WSMessage {

    public static void request(double latitude, double longitude) {
        // A latitude of exactly 0 sends nothing, leaves lastServerSendTime unchanged and posts no
        // update event.
        if (latitude == 0) {
            return;
        }

        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendHiddenRequest(new WSSendLocationRequest(latitude, longitude));
        ServiceLocator.getGpsListener().lastServerSendTime = App.services.getCurrentTime();
        App.services.getBus().post(new BusUPDWSSendLocation());
    }
}
