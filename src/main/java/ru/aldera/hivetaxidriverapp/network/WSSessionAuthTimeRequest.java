/*
 * Session.time request marked as part of the auth sequence; its reply goes to WSSessionAuthTime,
 * which continues with Session.auth.
 */
package ru.aldera.hivetaxidriverapp.network;

public final class WSSessionAuthTimeRequest extends WSRequest implements WSSessionAuthType {

    public WSSessionAuthTimeRequest() {
        super("Session.time");
        params = new WSRequestParams();
    }


    @Override
    public Class getHandlerClass() {
        return WSSessionAuthTime.class;
    }
}
