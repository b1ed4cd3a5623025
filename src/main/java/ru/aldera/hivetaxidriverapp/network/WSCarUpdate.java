/*
 * Sends Car.update to set one option of a car on or off and, whatever the reply, posts
 * BusCarOptionUpdated on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;

/**
 * Switches one option of the driver's car.
 */
public final class WSCarUpdate extends WSMessage {

    public static void request(long carId, long optionId, boolean state) {
        ServiceLocator.getWsConnector().sendRequest(new Request(carId, optionId, state));
    }

    @Override
    public void handle() {
        super.handle();
        // The event is posted on success and on error alike; its flag is true exactly when the
        // reply carried an error.
        App.instance.getBus().post(new BusCarOptionUpdated(error != null));
    }

    public static final class Request extends WSRequest {
        public Request(long carId, long optionId, boolean state) {
            super("Car.update");
            this.params = new RParams(carId, optionId, state);
        }

        @Override
        public Class getHandlerClass() {
            return WSCarUpdate.class;
        }
    }

    /**
     * carId, optionId and the wanted state go out as JSON params under these names.
     */
    static final class RParams extends WSRequest.Params {
        @SerializedName("carId")
        final long carId;
        @SerializedName("optionId")
        final long optionId;
        @SerializedName("state")
        final boolean state;

        RParams(long carId, long optionId, boolean state) {
            this.carId = carId;
            this.optionId = optionId;
            this.state = state;
        }
    }
}
