package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Central registry of fleets: the dispatcher addresses of an organisation code.
 */
public interface ApiCentral {
    @GET("/connections")
    void getConnectionsOrgCode(@Query("code") int code, Callback<CentralConnectionsResult> cb);
}
