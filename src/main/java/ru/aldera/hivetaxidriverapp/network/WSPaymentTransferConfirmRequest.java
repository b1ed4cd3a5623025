/*
 * Payment.transfer.confirm request with a single transferId parameter, answered by
 * WSPaymentTransferConfirm.
 */
package ru.aldera.hivetaxidriverapp.network;

class WSPaymentTransferConfirmRequest extends WSRequest {

    public WSPaymentTransferConfirmRequest(String transferId) {
        super("Payment.transfer.confirm");
        params = new WSPaymentTransferConfirmRequestParams(transferId);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferConfirm.class;
    }
}
