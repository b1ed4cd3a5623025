/*
 * Same Session.time method as the auth variant, but routed to WSSessionTime and not marked as an
 * auth request.
 */
package ru.aldera.hivetaxidriverapp.network;

public final class WSSessionTimeRequest extends WSRequest {

    public WSSessionTimeRequest() {
        super("Session.time");
        params = new WSRequestParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionTime.class;
    }
}
