package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderDecline;
import ru.aldera.hivetaxidriverapp.order.Order;

public class WSOrderDecline extends WSMessage {

    public static void request(long orderId){
        // The order is marked as searching before the decline is sent and stays so if the call
        // fails.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if(order != null)
            order.isSearching = true;

        ServiceLocator.getWsConnector().sendRequest(new WSOrderDecline$Request(orderId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // BusOrderDecline is posted only on success, but progress is hidden in every case.
        if (error == null)
            App.instance.getBus().post(new BusOrderDecline());
    }
}
