/*
 * Session.auth request pinned to version "2.1" whose params are built at construction;
 * WSSessionAuth2 handles its replies.
 */
package ru.aldera.hivetaxidriverapp.network;

public final class WSSessionAuth2Request extends WSRequest implements WSSessionAuthType {

    public WSSessionAuth2Request() {
        super("Session.auth", "2.1");
        params = new WSSessionAuth2RequestParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuth2.class;
    }
}
