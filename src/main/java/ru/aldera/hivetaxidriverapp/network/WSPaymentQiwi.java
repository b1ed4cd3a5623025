/*
 * Sends a Payment.QiwiWallet.toPerson request through the shared connector. Every reply hides
 * progress, and a reply without an error also posts a confirmation event on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiConfirmed;

public class WSPaymentQiwi extends WSMessage {

    public static void request(String phone, String amount) {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendRequest(new WSPaymentQiwiRequest(phone, amount));
    }

    @Override
    public void handle() {
        // Posted before the error check so the progress indicator closes on failed replies too.
        App.services.getBus().post(new BusHideProgress());
        if (error == null) {
            App.services.getBus().post(new BusPaymentQiwiConfirmed());
        }
        super.handle();
    }
}
