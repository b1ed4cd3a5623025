/*
 * Request for Payment.QiwiWallet.toOrg; getHandlerClass ties its reply to
 * WSPaymentQiwiWalletToOrg.
 */
package ru.aldera.hivetaxidriverapp.network;

class WSPaymentQiwiWalletToOrgRequest extends WSRequest {

    public WSPaymentQiwiWalletToOrgRequest(String phone, String amount) {
        super("Payment.QiwiWallet.toOrg");
        params = new WSPaymentQiwiWalletToOrgRequestParams(phone, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwiWalletToOrg.class;
    }

}
