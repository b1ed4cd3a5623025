/*
 * Retrofit reverse geocoding: sends the fixed format=json query plus the geocode pair and delivers
 * the answer asynchronously as a YandexEnvelope.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface YaApi {
    /**
     * lonLat is "longitude,latitude".
     */
    @GET("/1.x/?format=json")
    void getReversGeocodingYa(@Query("geocode") String lonLat, Callback<YandexEnvelope> cb);
}
