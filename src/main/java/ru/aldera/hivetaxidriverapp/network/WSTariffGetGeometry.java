/*
 * Loads the geometry for one tariff with "Tariff.getGeometry". On success the returned list goes
 * to the registration object in app state.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

public final class WSTariffGetGeometry extends WSMessage {
    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    public static void request(long tariffId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(tariffId));
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            // Registration runs only when super.handle leaves error null, so a failed reply never
            // calls register.
            ServiceLocator.getAppState().registration.register(result);
        }
    }

    public static final class Request extends WSRequest {
        public Request(long tariffId) {
            // This request passes the version "1.0" to WSRequest along with the method name, which
            // the other requests here do not.
            super("Tariff.getGeometry", "1.0");
            this.params = new AParams(tariffId);
        }

        @Override
        public Class getHandlerClass() {
            return WSTariffGetGeometry.class;
        }

        public final static class AParams extends Params {
            @SerializedName("tariffId")
            public long tariffId;

            public AParams(long tariffId) {
                this.tariffId = tariffId;
            }
        }
    }

}
