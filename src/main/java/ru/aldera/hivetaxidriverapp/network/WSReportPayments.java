/*
 * Requests the driver payments report for a begin/end range and returns the id of the sent
 * request. The reply's list is posted in BusReportPaymentCome with that same id, so a subscriber
 * can match the report to the call that asked for it.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

public final class WSReportPayments extends WSMessage {

    @SerializedName("result")
    List<WS_ReportDriverPayments> result;

    public static int request(String begin, String end) {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        return wsConnector.sendRequest(new WSReportPaymentsRequest(begin, end)).id;
    }

    @Override
    public void handle() {
        App.services.getBus().post(new BusHideProgress());
        super.handle();
        // Progress hides and super.handle runs on every reply; only a reply that carries a result
        // list is forwarded.
        if (result == null) return;

        App.services.getBus().post(new BusReportPaymentCome(result, id));
    }

}
