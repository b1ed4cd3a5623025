/*
 * Gson model of two address type codes, boxed so that a missing key stays null.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

public final class AddressTypes {

    @SerializedName("aliasType") public Integer aliasType;

    @SerializedName("pointType") public Integer pointType;
}
