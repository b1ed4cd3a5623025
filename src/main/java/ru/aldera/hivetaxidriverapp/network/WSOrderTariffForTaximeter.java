package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * The taximeter tariffs of an assigned order. request() returns the request id, which the caller
 * keeps in the order, so the reply is applied to the orders holding that id.
 */
public final class WSOrderTariffForTaximeter extends WSMessage {

    public static int request(long orderId) {
        return ServiceLocator.getWsConnector().sendRequest(new Request(orderId)).id;
    }

    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        super.handle();
        if (error != null || result == null) return;

        ServiceLocator.getAppState().applyTariffsToOrder(result.tariff, result.secondTariff, id, result.secondTariffForced);
    }

    static final class Result {
        @SerializedName("tariff")
        WS_TariffDTO tariff;
        /** The contractor's tariff, if any. */
        @SerializedName("secondTariff")
        WS_TariffDTO secondTariff;
        @SerializedName("secondTariffForced")
        Boolean secondTariffForced;
    }

    public static final class Request extends WSRequest {
        public Request(long orderId) {
            super("Order.tariffForTaximeter");
            this.params = new RParams(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderTariffForTaximeter.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("id")
        final long orderId;

        RParams(long orderId) {
            this.orderId = orderId;
        }
    }
}
