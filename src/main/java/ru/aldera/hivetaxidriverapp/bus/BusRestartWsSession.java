package ru.aldera.hivetaxidriverapp.bus;

/**
 * Нужно рестартануть сессию ws
 */
public final class BusRestartWsSession {
}
