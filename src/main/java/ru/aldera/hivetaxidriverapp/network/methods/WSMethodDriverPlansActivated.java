/*
 * Handles the server's reply that driver plans were activated. handle always clears the progress
 * indicator first. On success it stores the activation info in app state and posts
 * BusDriverPlansActivated with the same object.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public final class WSMethodDriverPlansActivated extends WSMessage {
    public WSMethodDriverPlansActivated() {
    }

    @SerializedName("params")
    private WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();

        // Posted before the error check, so the progress indicator also closes when activation
        // failed.
        App.instance.getBus().post(new BusHideProgress());

        if (this.error != null)
            return;

        // The info is stored before the event is posted, so subscribers can read it from app
        // state.
        ServiceLocator.getAppState().activationInfo = result;
        App.instance.getBus().post(new BusDriverPlansActivated(result));
    }
}
