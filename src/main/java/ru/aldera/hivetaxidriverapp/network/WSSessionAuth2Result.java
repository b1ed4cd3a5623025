/*
 * Gson model of the Session.auth result that WSSessionAuth2 copies into DriverState.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverShiftDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Worker;

public final class WSSessionAuth2Result {

    @SerializedName("organization")
    String organization;
    @SerializedName("employee")
    WS_Worker employee;
    @SerializedName("shift")
    WS_DriverShiftDto shift;
    @SerializedName("contacts")
    List<WS_Contact> contacts;
    @SerializedName("departments")
    List<WS_DriverDeparmentDto> departments;
}
