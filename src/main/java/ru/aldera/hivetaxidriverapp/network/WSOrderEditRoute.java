package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.Order;

public class WSOrderEditRoute extends WSMessage {

    static long requestedOrderId;

    public static void request(long orderId, List<WS_Address> routeModern){
        Log.d("hghgb", "routeModern = " + new Gson().toJson(routeModern));
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        // An unknown order id is dropped with no request and no bus event.
        if(order == null) {
            return;
        }
       // Each new edit request overwrites requestedOrderId.
       requestedOrderId = orderId;
        ServiceLocator.getWsConnector().sendRequest(new WSOrderEditRoute$Request(orderId, routeModern));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // The outcome is always posted after progress is hidden, and it is true only when no error
        // came back.
        App.instance.getBus().post(new BusOrderEditRoute(error == null));
    }

}
