/*
 * Applies a shift status pushed by the server, usually the answer to a status change the driver
 * requested. handle writes statusId into the shared shiftStatus. It then posts two events: one to
 * hide the progress indicator and one to signal the changed status.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftStatusSet extends WSMessage {
    /* Service */

    public static class ShiftParams {
        /* Data */

        @SerializedName("statusId")
        public int statusId;
    }

    /* Params */
    @SerializedName("params")
    public WSMethodOnShiftStatusSet.ShiftParams params;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnShiftStatusSet() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        // Overwrites shiftStatus without checking the value, so a -1 here would also stop
        // taximeter tariff requests.
        ServiceLocator.getAppState().shiftStatus = params.statusId;

        // The progress indicator is hidden before the status event is posted.
        App.instance.getBus().post(new BusHideProgress());
        App.instance.getBus().post(new BusShiftStatusChanged());
    }
}
