/*
 * Field-less marker class; instances are interchangeable.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusPaymentTransferConfirmCome {
}
