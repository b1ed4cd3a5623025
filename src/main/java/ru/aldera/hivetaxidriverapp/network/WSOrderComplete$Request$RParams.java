package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.d.TariffState;

final public class WSOrderComplete$Request$RParams extends WSRequest.Params{
    @SerializedName("id")
    long id;
    @SerializedName("time")
    WS_TimeDto time;
    @SerializedName("taximeter")
    WSOrderComplete$DtoTaximeter taximeter;
    @SerializedName("route")
    WS_RouteDto route;
    @SerializedName("costCorrection")
    BigDecimal costCorrection;
    @SerializedName("bonuses")
    Float bonuses;

    /**
     * tariffState must be non-null, but contractorTaximeterState may be null.
     */
    public WSOrderComplete$Request$RParams(long id, TariffState tariffState, TariffState contractorTaximeterState, BigDecimal costCorrection){
        this.id = id;
        // Milliseconds are truncated to whole seconds: 125999 ms gives 125.
        int totalSecond = (int)(tariffState.getTotalTime()/1000L);
        // Under one second, time stays null.
        if(totalSecond > 0) {
            time = new WS_TimeDto(totalSecond);

        }
        taximeter = new WSOrderComplete$DtoTaximeter();
        taximeter.ordinary = tariffState.meterState.getTracker().toList();
        // contractor is filled only when a contractor state is passed.
        if(contractorTaximeterState != null) {
            taximeter.contractor = contractorTaximeterState.meterState.getTracker().toList();
        }
        this.costCorrection = costCorrection;
        // The tariff surcharge is sent as bonuses.
        bonuses = tariffState.surcharge;
    }
}
