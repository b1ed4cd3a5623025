package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * Route service; the first commit only declares a field of this type.
 */
public interface GoogleRouteApi {
}
