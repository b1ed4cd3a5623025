/*
 * Location.update request whose params hold the position as a Point; replies go to WSSendLocation.
 */
package ru.aldera.hivetaxidriverapp.network;

public final class WSSendLocationRequest extends WSRequest {

    public WSSendLocationRequest(double latitude, double longitude) {
        super("Location.update");
        params = new WSSendLocationRequestParams(latitude, longitude);
    }

    @Override
    public Class getHandlerClass() {
        return WSSendLocation.class;
    }
}
