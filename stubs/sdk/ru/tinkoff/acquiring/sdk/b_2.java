// Stand-in for the Tinkoff acquiring SDK's client (obfuscated name b_2): the bank is not reachable
// from this build, so the customer has no saved cards and there is none to remove.
package ru.tinkoff.acquiring.sdk;

public class b_2 {
    private static boolean debug;

    public b_2(String terminalKey, String password, String publicKey) {
    }

    /** Switches the client's debug logging. */
    public static void a(boolean isDebug) {
        debug = isDebug;
    }

    /** The customer's saved cards: none. */
    public i[] a(String customerKey) {
        return new i[0];
    }

    /** Removes a saved card; there is none, so nothing is removed. */
    public boolean a(String customerKey, String cardId) {
        return false;
    }
}
