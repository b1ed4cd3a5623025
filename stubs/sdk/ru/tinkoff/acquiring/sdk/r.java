// Stand-in for the Tinkoff acquiring SDK's card status (obfuscated name r).
package ru.tinkoff.acquiring.sdk;

public enum r {
    ACTIVE, INACTIVE, DELETED
}
