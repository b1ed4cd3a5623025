package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfoOption;

final public class WSDriverPlansGetActive extends WSMessage {
    @SerializedName("result")
    WS_ActivationInfoOption result;

    /**
     * No call is made while the driver id (employeeId) is -1.
     */
    public static void request() {
        if (ServiceLocator.getAppState().employeeId == -1) {
            return;
        }
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansGetActive$Request());
    }

    @Override
    public void handle() {
        // Progress is hidden before the base handler runs, so it clears on success and error
        // alike.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            // result is dereferenced, so a successful reply must carry a result object.
            App.instance.getBus().post(new BusDriverPlansGetActive(result.plan));
        }
    }

}
