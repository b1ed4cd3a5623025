package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithDispatcher$Request extends WSRequest {
    /**
     * Builds the call from the contact's id, so wsContact must be non-null.
     */
    public WSConnectWithDispatcher$Request(WS_Contact wsContact, long orderId) {
        super("CTI.call.connectDispatcher");

        params = new WSConnectWithDispatcher$Request$ConnectWithDispatcherParams();
        ((WSConnectWithDispatcher$Request$ConnectWithDispatcherParams)params).contactId = wsContact.id;
    }

    /**
     * Pairs this request with the WSMessage subclass that parses its reply.
     */
    @Override
    public Class getHandlerClass() {
        return WSConnectWithDispatcher.class;
    }
}
