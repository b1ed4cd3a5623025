// Stand-in for the Tinkoff acquiring SDK's payment result listener (obfuscated name be).
package ru.tinkoff.acquiring.sdk;

public interface be {
    /** The payment went through. */
    void a(long paymentId);

    /** The payment failed. */
    void a(Exception e);

    /** The user cancelled. */
    void a();
}
