/*
 * Bus event holding the payments model of WSPaymentGetCredentials; the constructor stores the
 * given reference without copying it.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;

public final class PaymentCredentialsCome {
    public final WSPaymentGetCredentials.Payments payments;

    public PaymentCredentialsCome(WSPaymentGetCredentials.Payments payments) {
        this.payments = payments;
    }
}
