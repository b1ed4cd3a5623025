// Stand-in for the Tinkoff acquiring SDK's card check type on attach (obfuscated name v).
package ru.tinkoff.acquiring.sdk;

public enum v {
    NO, HOLD, THREE_DS, THREE_DS_HOLD
}
