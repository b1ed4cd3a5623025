/*
 * Turns a server logout notification into a BusOnLogOut event that carries the server's message
 * text. No app state is touched here. Whatever acts on the logout is left to that event's
 * subscribers.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnLogOut extends WSMessage {
    /* Service */

    static class OnLogOut {
        /* Data */

        String message;

        private OnLogOut() {
        }
    }

    /* Data */

    @SerializedName("params")
    OnLogOut params;

    /* Life cycle */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnLogOut() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();
        // The message string is passed on as received, whether or not it is null.
        App.instance.getBus().post(new BusOnLogOut(params.message));
    }
}
