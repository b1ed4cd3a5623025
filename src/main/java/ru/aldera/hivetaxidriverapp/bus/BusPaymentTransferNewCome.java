/*
 * Wraps one WSPaymentTransferNew$Result object by reference in a public field; a null result is
 * accepted.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew$Result;

public class BusPaymentTransferNewCome {
    public WSPaymentTransferNew$Result result;

    public BusPaymentTransferNewCome(WSPaymentTransferNew$Result result) {
        this.result = result;
    }
}
