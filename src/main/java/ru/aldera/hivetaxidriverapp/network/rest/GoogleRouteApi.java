package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * Route service; the app only declares a field of this type.
 */
public interface GoogleRouteApi {
}
