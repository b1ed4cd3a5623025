/*
 * Retrofit declaration of the OSM reverse lookup, with a fixed JSON format plus lat and lon query
 * parameters, answered asynchronously.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface OSMApi {
    @GET("/reverse?format=json")
    void getReversGeocodingOSM(@Query(value = "lat") double lat, @Query(value = "lon") double lon, Callback<OsmResult> cb);
}
