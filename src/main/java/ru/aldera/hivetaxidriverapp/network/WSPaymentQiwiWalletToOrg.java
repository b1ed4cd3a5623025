/*
 * Same flow as the toPerson payment but for Payment.QiwiWallet.toOrg. It sends through the shared
 * connector, hides progress on every reply and posts BusPaymentQiwiWalletToOrg only when the reply
 * has no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;

public class WSPaymentQiwiWalletToOrg extends WSMessage {

    public static void request(String phone, String amount) {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendRequest(new WSPaymentQiwiWalletToOrgRequest(phone, amount));
    }

    @Override
    public void handle() {
        App.services.getBus().post(new BusHideProgress());
        if (error == null) {
            App.services.getBus().post(new BusPaymentQiwiWalletToOrg());
        }
        super.handle();
    }
}
