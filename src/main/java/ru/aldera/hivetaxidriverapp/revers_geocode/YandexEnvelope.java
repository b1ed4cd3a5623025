/*
 * Outermost Gson model of a Yandex reply, unwrapped by YandexCallback.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

public final class YandexEnvelope {

    @SerializedName("response") public YandexResponseBody response;
}
