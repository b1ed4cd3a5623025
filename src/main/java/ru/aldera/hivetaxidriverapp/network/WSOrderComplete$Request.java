package ru.aldera.hivetaxidriverapp.network;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.d.TariffState;

final public class WSOrderComplete$Request extends WSRequest {
    public WSOrderComplete$Request(long id, TariffState tariffState, TariffState contractorTaximeterState, BigDecimal costCorrection){
        // Calls Order.complete with version 2.1. Replies are handled by WSOrderComplete.
        super("Order.complete", "2.1");

        params = new WSOrderComplete$Request$RParams(id, tariffState, contractorTaximeterState, costCorrection);
    }

    @Override public Class getHandlerClass() {
        return WSOrderComplete.class;
    }
}
