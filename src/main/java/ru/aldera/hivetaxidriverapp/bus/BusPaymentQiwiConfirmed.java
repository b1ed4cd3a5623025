/*
 * Empty class; receivers distinguish it only by type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusPaymentQiwiConfirmed {
}
