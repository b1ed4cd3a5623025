/*
 * Payment.transfer.new request; callsign and amount go into params unchanged, and
 * WSPaymentTransferNew handles the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

final class WSPaymentTransferNewRequest extends WSRequest {

    public WSPaymentTransferNewRequest(long callsign, float amount) {
        super("Payment.transfer.new");
        params = new WSPaymentTransferNewRequestParams(callsign, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferNew.class;
    }

}
