package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Card payment service: looks up or adds the driver as a customer (to bind a card).
 */
public interface TinkoffRouteApi {
    @FormUrlEncoded
    @POST("/v2/GetCustomer")
    void getCustomer(@Field("TerminalKey") String terminalKey, @Field("CustomerKey") String customerKey,
                     @Field("Token") String token, Callback<ResponseAddCustomer> cb);

    @FormUrlEncoded
    @POST("/v2/AddCustomer")
    void initAddCustomer(@Field("TerminalKey") String terminalKey, @Field("CustomerKey") String customerKey,
                         @Field("Token") String token, Callback<ResponseAddCustomer> cb);
}
