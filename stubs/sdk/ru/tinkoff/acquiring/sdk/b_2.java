// Stand-in for the Tinkoff acquiring SDK's client (obfuscated name b_2): the customers' saved cards are kept in
// memory; there are none until a test saves one (the attach form stand-in attaches nothing).
package ru.tinkoff.acquiring.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
    private static boolean debug;
    /** Saved cards by customer key. */
    public static final Map<String, List<i>> cards = new ConcurrentHashMap<>();

    public b_2(String terminalKey, String password, String publicKey) {
    }

    /** Switches the client's debug logging. */
    public static void a(boolean isDebug) {
        debug = isDebug;
    }

    /** The customer's saved cards. */
    public i[] a(String customerKey) {
        return cards.getOrDefault(customerKey, Collections.emptyList()).toArray(new i[0]);
    }

    /** Removes a saved card of the customer; false when there is no such card. */
    public boolean a(String customerKey, String cardId) {
        return cards.computeIfAbsent(customerKey, k -> new CopyOnWriteArrayList<>()).removeIf(c -> c.b().equals(cardId));
    }
}
