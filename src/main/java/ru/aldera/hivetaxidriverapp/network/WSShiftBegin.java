/*
 * Starts a shift for the car held in app state, using "Shift.begin". On the reply it hides the
 * progress indicator and chains requests for the session auth time and the active driver plans.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public final class WSShiftBegin extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        // These two requests go out before super.handle and without looking at error, so they are
        // sent even for an error reply.
        WSSessionAuthTime.request();
        WSDriverPlansGetActive.request();
        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("Shift.begin");
            this.params = new ShiftBeginParams();
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftBegin.class;
        }

        public static final class ShiftBeginParams extends Params {
            @SerializedName("carId")
            public long carId;

            ShiftBeginParams() {
                this.carId = ServiceLocator.getAppState().currentCarId;
            }
        }
    }
}
