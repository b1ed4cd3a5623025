/*
 * Range params for Report.payments; begin and end are sent as given, with no format or ordering
 * check.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

final class WSReportPaymentsRequestParams extends WSRequestParams {

    @SerializedName("begin")
    final String begin;
    @SerializedName("end")
    final String end;

    WSReportPaymentsRequestParams(String begin, String end) {
        this.begin = begin;
        this.end = end;
    }
}
