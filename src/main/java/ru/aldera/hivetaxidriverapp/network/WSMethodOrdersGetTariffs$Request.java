package ru.aldera.hivetaxidriverapp.network;

final public class WSMethodOrdersGetTariffs$Request extends WSRequest {
    /**
     * Orders.getTariffs takes no params. Replies are parsed into WSMethodOrdersGetTariffs.
     */
    public WSMethodOrdersGetTariffs$Request() {
        super("Orders.getTariffs");
    }

    @Override public Class getHandlerClass() {
        return WSMethodOrdersGetTariffs.class;
    }
}
