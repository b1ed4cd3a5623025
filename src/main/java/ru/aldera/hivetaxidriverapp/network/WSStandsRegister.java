/*
 * Registers the driver at one taxi stand with "TaxiStands.register", sending the stand id.
 * Handling the reply hides the progress indicator, and none of the reply's data is used here.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public final class WSStandsRegister extends WSMessage {

    public static void request(long standId) {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request(standId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request(long standId) {
            super("TaxiStands.register");
            this.params = new AParams(standId);
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsRegister.class;
        }

        public final static class AParams extends Params{
            /**
             * The Java field is standId but the JSON key is "taxiStandId", so renaming the field
             * leaves the wire format unchanged.
             */
            @SerializedName("taxiStandId")
            final long standId;

            public AParams(long standId) {
                this.standId = standId;
            }
        }
    }
}
