package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TrackInput;

import java.util.List;

/**
 * Track points for both meters. contractor stays null when there is no contractor meter.
 */
class WSOrderComplete$DtoTaximeter {

    @SerializedName("ordinary")
   List<TrackInput> ordinary;
    @SerializedName("contractor")
    List<TrackInput> contractor;
}
