package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderArrived extends WSMessage {

    public static void request(long orderId){
        ServiceLocator.getWsConnector().sendRequest(new WSOrderArrived$Request(orderId));
    }

    @Override
    public void handle() {
        // Progress is hidden first, so it clears on error too.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // Success posts a status result with a null status and order id 0, not the arrived order's
        // id.
        if (error == null)
            App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }

}
