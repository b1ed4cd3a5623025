// Stand-in for the Tinkoff acquiring SDK's cells of the card attach form (obfuscated name a.a.c).
package ru.tinkoff.acquiring.sdk.a.a;

public enum c {
    TITLE, DESCRIPTION, PAYMENT_CARD_REQUISITES, ATTACH_BUTTON, EMPTY_FLEXIBLE_SPACE, SECURE_LOGOS
}
