package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.d.TariffState;

final public class WSOrderComplete extends WSMessage {
    /**
     * The last requested order id, read back in handle(). Only one id is held at a time.
     */
    private static long id;

    public static void request(long id, TariffState tariffState, TariffState contractorTaximeterState, BigDecimal costCorrection){
        WSOrderComplete.id = id;
        Order order = ServiceLocator.getAppState().orders.findById(id);
        // The order is marked finished locally before any reply arrives.
        if(order != null)
            order.finished = true;

        ServiceLocator.getWsConnector().sendRequest(new WSOrderComplete$Request(id, tariffState, contractorTaximeterState, costCorrection));
        // The order is released right after sending, without waiting for the server.
        ServiceLocator.getUserSession().releaseOrder(id);
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            App.instance.getBus().post(new BusUpdateOrderStatusResult("complete", id));
            // A successful completion also refreshes the account balance.
            WSAccountGetBalance.request();
        }
    }
}
