package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

final public class WSMethodOrdersGetTariffs extends WSMessage {
    @SerializedName("result")
    List<WS_ClientTariff> result;

    @Override
    public void handle() {
        super.handle();
        // A reply without a result stops here, and nothing is requested or posted.
        if (result == null) {
            return;
        }
        // On every reply with a result, the active plan is requested before the tariffs are
        // posted.
        WSDriverPlansGetActive.request();
        App.instance.getBus().post(new BusMethodOrdersGetTariffs(result));
    }

    public static void request() {

        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersGetTariffs$Request());
    }

}
