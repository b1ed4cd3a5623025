/*
 * Report.payments request that wraps the begin and end strings and routes its reply to
 * WSReportPayments.
 */
package ru.aldera.hivetaxidriverapp.network;

final class WSReportPaymentsRequest extends WSRequest {
    WSReportPaymentsRequest(String begin, String end) {
        super("Report.payments");
        params = new WSReportPaymentsRequestParams(begin, end);
    }

    @Override
    public Class getHandlerClass() {
        return WSReportPayments.class;
    }
}
