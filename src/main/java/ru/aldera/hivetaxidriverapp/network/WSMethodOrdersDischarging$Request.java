package ru.aldera.hivetaxidriverapp.network;

public class WSMethodOrdersDischarging$Request extends WSRequest {
    /**
     * Switches discharging on the server. Replies go to WSMethodOrdersDischarging.
     */
    public WSMethodOrdersDischarging$Request(boolean on) {
        super("Orders.discharging");

        params = new WSMethodOrdersDischarging$Request$RParams(on);
    }

    @Override public Class getHandlerClass() {
        return WSMethodOrdersDischarging.class;
    }
}
