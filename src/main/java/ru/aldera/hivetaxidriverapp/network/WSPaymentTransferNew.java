/*
 * Starts a transfer to the driver with the given callsign using Payment.transfer.new. The reply's
 * result object is parsed into the result field. When error is null, that result goes to
 * subscribers inside BusPaymentTransferNewCome, and progress is hidden either way.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;

public final class WSPaymentTransferNew extends WSMessage {

    @SerializedName("result")
    WSPaymentTransferNew$Result result;

    public static void request(long callsign, float amount) {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendRequest(new WSPaymentTransferNewRequest(callsign, amount));
    }

    @Override
    public void handle() {
        App.services.getBus().post(new BusHideProgress());
        if (error == null) {
            // result is forwarded as parsed and stays null if the reply carried no result object.
            App.services.getBus().post(new BusPaymentTransferNewCome(result));
        }
        super.handle();
    }

}
