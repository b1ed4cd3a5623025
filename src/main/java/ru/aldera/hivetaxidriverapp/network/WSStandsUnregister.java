/*
 * Removes the driver from a taxi stand with "TaxiStands.unregister". The request sets no stand id,
 * and handling the reply only hides the progress indicator before the default handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public final class WSStandsUnregister extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("TaxiStands.unregister");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsUnregister.class;
        }
    }
}
