/*
 * Confirms a pending transfer by its id with Payment.transfer.confirm. Every reply hides progress,
 * and BusPaymentTransferConfirmCome is posted only when error is null.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;

public final class WSPaymentTransferConfirm extends WSMessage {

    /**
     * transferId is passed on as given, with no null or empty check here.
     */
    public static void request(String transferId) {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendRequest(new WSPaymentTransferConfirmRequest(transferId));
    }

    @Override
    public void handle() {
        App.services.getBus().post(new BusHideProgress());
        if (error == null) {
            App.services.getBus().post(new BusPaymentTransferConfirmCome());
        }
        super.handle();
    }

}
