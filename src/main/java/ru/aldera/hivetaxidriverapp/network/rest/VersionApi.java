package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The current published version of an app.
 */
public interface VersionApi {
    @GET("/version")
    VersionResult getCurrentVersion(@Query("package") String packageName);
}
