// Stand-in for the Tinkoff acquiring SDK's card attach result listener (obfuscated name bc).
package ru.tinkoff.acquiring.sdk;

public interface bc {
    /** The card was attached. */
    void a(String cardId);

    /** Attaching failed. */
    void a(Exception e);

    /** The user cancelled. */
    void a();
}
