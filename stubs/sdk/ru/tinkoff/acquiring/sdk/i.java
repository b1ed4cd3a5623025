// Stand-in for the Tinkoff acquiring SDK's saved card (obfuscated name i).
package ru.tinkoff.acquiring.sdk;

public class i {
    private String pan;
    private String cardId;
    private r status;

    public i(String pan, String cardId, r status) {
        this.pan = pan;
        this.cardId = cardId;
        this.status = status;
    }

    /** Masked card number. */
    public String a() {
        return pan;
    }

    public String b() {
        return cardId;
    }

    public r c() {
        return status;
    }
}
