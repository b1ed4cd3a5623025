/*
 * Handles the server's reply that driver plans were deactivated. handle always hides the progress
 * indicator. Only when there is no error does it post BusDriverPlansDeactivated with the received
 * activation info. Unlike activation, nothing is written to app state here.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public final class WSMethodDriverPlansDeactivated extends WSMessage {

    /* Data */

    @SerializedName("params")
    WS_ActivationInfo result;

    /* Instance */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodDriverPlansDeactivated() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        // Runs before the error check, so the progress indicator closes on failure too.
        App.instance.getBus().post(new BusHideProgress());

        if (error != null)
            return;

        App.instance.getBus().post(new BusDriverPlansDeactivated(result));
    }
}
