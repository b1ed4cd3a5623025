/*
 * Builds the toPerson request with phone and amount params and names WSPaymentQiwi as the class
 * that handles its reply.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSPaymentQiwiRequest extends WSRequest {

    public WSPaymentQiwiRequest(String phone, String amount) {
        super("Payment.QiwiWallet.toPerson");
        params = new WSPaymentQiwiRequestParams(phone, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwi.class;
    }

}
