package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Params for Order.editRoute. route is the full new address list, stored as the passed reference.
 */
public class WSOrderEditRoute$Request$AParams extends WSRequest.Params {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("route")
    public List<WS_Address> route;

    public WSOrderEditRoute$Request$AParams(long orderId, List<WS_Address> route) {
        this.orderId = orderId;
        this.route = route;
    }
}
