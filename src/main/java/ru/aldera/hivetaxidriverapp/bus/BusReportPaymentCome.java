/*
 * Pairs a list of WS_ReportDriverPayments with an int id. Both fields are final, but the list is
 * shared with the caller rather than copied, so its contents can still change.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

/**
 * Данные с сервера на список операций водителя
 */
public final class BusReportPaymentCome {
    public final List<WS_ReportDriverPayments> report;
    public final int id;

    public BusReportPaymentCome(List<WS_ReportDriverPayments> report, int id) {
        this.report = report;
        this.id = id;
    }
}
