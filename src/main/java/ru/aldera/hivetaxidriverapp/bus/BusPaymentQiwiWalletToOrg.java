/*
 * Carries no data; it has only the implicit no-argument constructor.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusPaymentQiwiWalletToOrg {
}
